// Stand-in for okhttputils' com.zhy.http.okhttp.callback.StringCallback (library not served here):
// called members only. The reply body is handed over as a String.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
