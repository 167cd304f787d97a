/*
 * Sets up one shared HTTP client for the OkHttpUtils library and uses it to upload a user avatar.
 * The constructor builds an OkHttpClient with HeaderInterceptor, which adds device headers and
 * signs requests, and installs it globally. From then on, every OkHttpUtils request in the process
 * passes through that interceptor. uploadAvatar sends a multipart POST, and UploadCallback passes
 * success or failure on to the callback field, so setCallback must be called before a result
 * arrives.
 */
package com.like.worldnews.net.cache;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ApiClient2 {
    private static volatile ApiClient2 instance;

    private ResponseCallback callback;

    private ApiClient2(Context context) {
        // Read once per client: HeaderInterceptor keeps it in a static field and sends it as the
        // "timestamp" header on every later request.
        final String requestTimestamp = System.currentTimeMillis() + "";

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor(context, requestTimestamp));


        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addNetworkInterceptor(logging);

        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);

        OkHttpUtils.initClient(builder.build());
    }

    public static ApiClient2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    // Only the first caller's context is used, converted to its application
                    // context, so the singleton does not keep an Activity alive.
                    instance = new ApiClient2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void uploadAvatar(String type, File file) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("http://www.newsapi.example/lopmatrix-api/common/up_pic");
        builder.addFile("avatar", "usericon", file);
        builder.addParams("type", type);
        builder.id(1111);
        // The outcome is delivered asynchronously through UploadCallback, not returned from this
        // method.
        builder.build().execute(new UploadCallback());
    }

    class UploadCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

            callback.onError(e);
        }

        @Override
        public void onResponse(String response, int id) {

            callback.onResult(response);
        }
    }


    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }
}
