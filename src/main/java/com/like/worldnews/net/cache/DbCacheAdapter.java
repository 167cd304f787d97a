/*
 * Serves as OkHttp's cookie store: OkHttp asks loadForRequest for the cookies to attach before
 * each request and passes saveFromResponse the cookies a response sets, both kept in the shared
 * CacheDatabase.
 */
package com.like.worldnews.net.cache;

import androidx.annotation.NonNull;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 将读写委托给CacheDatabase
 */
public class DbCacheAdapter implements CookieJar {

    private static final CacheDatabase database = CacheDatabase.getInstance();

    @Override
    public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        return database.get(url);
    }

    @Override
    public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        // An empty cookie list writes nothing.
        if (cookies.size() > 0) {
            for (Cookie cookie : cookies) {
                database.add(url, cookie);
            }
        }
    }
}
