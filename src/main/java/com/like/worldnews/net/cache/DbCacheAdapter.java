package com.like.worldnews.net.cache;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 将读写委托给CacheDatabase
 */
public class DbCacheAdapter implements e.n {

    private static final CacheDatabase database = CacheDatabase.getInstance();

    @Override
    public List<e.m> a(@NonNull e.u config) {
        return database.get(config);
    }

    @Override
    public void b(@NonNull e.u config, @NonNull List<e.m> entries) {
        if (entries.size() > 0) {
            for (e.m entry : entries) {
                database.add(config, entry);
            }
        }
    }
}
