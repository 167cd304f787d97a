package com.like.worldnews.net.cache;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 将读写委托给CacheDatabase
 */
public class DbCacheAdapter implements okhttp3.CookieJar {

    private static final CacheDatabase database = CacheDatabase.getInstance();

    @Override
    public List<okhttp3.Cookie> loadForRequest(@NonNull okhttp3.HttpUrl config) {
        return database.get(config);
    }

    @Override
    public void saveFromResponse(@NonNull okhttp3.HttpUrl config, @NonNull List<okhttp3.Cookie> entries) {
        if (entries.size() > 0) {
            for (okhttp3.Cookie entry : entries) {
                database.add(config, entry);
            }
        }
    }
}
