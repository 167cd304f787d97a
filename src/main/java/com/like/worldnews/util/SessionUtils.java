/*
 * Reads the saved token from AppPrefs through the application context on each call, so callers
 * need no Context of their own.
 */
package com.like.worldnews.util;

import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.worldbase.WorldApplication;

public class SessionUtils {

    // 当前登录的token（未登录为 ""）
    public static String getToken() {
        return AppPrefs.getInstance(WorldApplication.getAppContext()).getToken();
    }
}
