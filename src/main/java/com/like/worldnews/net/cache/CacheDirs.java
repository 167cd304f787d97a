/*
 * Builds two path strings under the app cache directory when the class is first used, which
 * requires AppContext to be initialised.
 */
package com.like.worldnews.net.cache;

public class CacheDirs {

    public static final String DATA_DIR;

    public static final String CACHE_DIR;

    static {
        String cacheDir = AppContext.getContext().getCacheDir().getAbsolutePath();
        DATA_DIR = (cacheDir + "/data");
        CACHE_DIR = (DATA_DIR + "/Cache");
    }

}
