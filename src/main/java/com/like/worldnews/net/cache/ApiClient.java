/*
 * Builds one Retrofit service for the news API on an OkHttp client with a disk cache in
 * CacheDirs.CACHE_DIR, a signing interceptor, a cookie jar, and header and body logging that is
 * switched on only when AppContext reports a debuggable build. getService creates the service
 * lazily under a lock and hands back the same instance afterwards. The shared cacheInterceptor
 * uses NetworkUtils.isNetworkAvailable to decide whether requests must be served from the cache,
 * and rewrites the Cache-Control header of the responses.
 */
package com.like.worldnews.net.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.like.worldnews.api.WorldNewsApi;

public class ApiClient {
    private static File cacheDir = new File(CacheDirs.CACHE_DIR);

    private static volatile WorldNewsApi apiService;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes; the Cache is static, so any client built here uses the
     * same directory and limit.
     */
    private static Cache cache = new Cache(cacheDir, 50 * 1024 * 1024);

    private static Interceptor cacheInterceptor = new Interceptor() {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // When offline, the request is rebuilt with FORCE_CACHE so OkHttp answers from the
            // disk cache, or with a 504 if nothing is stored, instead of trying the network.
            if (!NetworkUtils.isNetworkAvailable()) {
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
                request = requestBuilder.build();
            }

            Response originalResponse = chain.proceed(request);
            // Network state is checked again after proceeding, so the header chosen follows the
            // state when the response arrives, not when the request left.
            if (NetworkUtils.isNetworkAvailable()) {
                int maxAge = 0;
                return originalResponse
                        .newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 60 * 60 * 24 * 7 = 604,800 seconds of accepted staleness.
                int maxStale = 60 * 60 * 24 * 7; // tolerate 7-day stale
                return originalResponse
                        .newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    private static <S> S createService(Class<S> serviceClass, String baseUrl, Context context) throws Exception {
        // Taken once when the client is built and passed to SigningInterceptor once, so the value
        // does not change between requests made through this client.
        String timestp = System.currentTimeMillis() + "";
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(SigningInterceptor.getInstance(context, timestp));
        builder.addInterceptor(bodyLogInterceptor());
        builder.addInterceptor(headerLogInterceptor());
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        // Added both as a network and an application interceptor: the network pass rewrites
        // headers before OkHttp writes the response to the cache, and the application pass also
        // runs on cache hits, where network interceptors are skipped.
        builder.addNetworkInterceptor(cacheInterceptor);
        builder.addInterceptor(cacheInterceptor);
        builder.cache(cache);
        builder.cookieJar(new DbCacheAdapter());

        OkHttpClient client = builder.build();

        // Retrofit tries converter factories in order, so String and primitive bodies go through
        // the scalars converter and all other types fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//使用rxjava
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

    public static WorldNewsApi getService(Context context) {
        try {
            // Double-checked locking on the volatile field builds the service at most once; only
            // the context given on the first successful call is used.
            if (apiService == null) {
                synchronized (ApiClient.class) {
                    if (null == apiService) {
                        apiService = createService(WorldNewsApi.class, "http://www.newsapi.example/api/", context);
                    }
                }
            }
        } catch (Exception e) {
            // If building fails the error is only printed, the method returns null, and the next
            // call tries to build again.
            e.printStackTrace();
        }
        return apiService;
    }


    /**
     * 设置请求头的log信息
     */
    private static HttpLoggingInterceptor headerLogInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                try {
                    // Messages are URL-decoded as UTF-8 so encoded query strings appear as plain
                    // text.
                    Log.e("=======", URLDecoder.decode(message, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Log.e("======", e.getMessage());
                }
            }
        });
        httpLoggingInterceptor.setLevel(AppContext.isDebuggable() ? HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.NONE);//这里可以选择拦截级别
        return httpLoggingInterceptor;
    }

    private static HttpLoggingInterceptor bodyLogInterceptor() {
        // Uses OkHttp's default logger, so unlike the header logger its output is not URL-decoded.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        //设置拦截级别
        interceptor.setLevel(AppContext.isDebuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }
}
