/*
 * Reports whether the system has an active network, using the Context stored by AppContext, so
 * AppContext.init must have run.
 */
package com.like.worldnews.net.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {


    //判断网络是否可用。
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the presence of an active network is tested; its connected state is not checked.
        return activeNetworkInfo != null;
    }
}
