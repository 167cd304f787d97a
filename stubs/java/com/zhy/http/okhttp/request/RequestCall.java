// Stand-in for okhttputils' com.zhy.http.okhttp.request.RequestCall (library not served here):
// called members only. execute sends the POST through OkHttp and tells the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestCall {
    private final Request.Builder builder;
    private final RequestBody body;
    private final int id;

    public RequestCall(Request.Builder builder, RequestBody body, int id) {
        this.builder = builder;
        this.body = body;
        this.id = id;
    }

    /**
     * Unlike okhttputils, the callback only ever gets onResponse or onError; no onBefore, onAfter
     * or inProgress call is made.
     */
    public void execute(final StringCallback callback) {
        final Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.post(new CountingRequestBody(body)).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(callback, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(callback, c, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    final String text = response.body().string();
                    OkHttpUtils.getInstance().deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(text, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(callback, c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendError(final StringCallback callback, final Call call, final Exception e) {
        OkHttpUtils.getInstance().deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
