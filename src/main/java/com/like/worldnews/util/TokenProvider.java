/*
 * Lazily created singleton that reads the stored token from AppPrefs on every getToken call, so a
 * token saved later is still seen.
 */
package com.like.worldnews.util;

import android.content.Context;

import com.like.worldnews.net.cache.AppPrefs;

/*
 * 启动时提供token：取登录时保存的token，重启后登录仍有效（在子线程调用）
 */
public class TokenProvider {
    private static TokenProvider instance;
    private Context context;

    private TokenProvider(Context context) {
        // Keeping the application context means the singleton holds no Activity; the first
        // caller's context is the one that is used.
        this.context = context.getApplicationContext();
    }

    public static TokenProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (TokenProvider.class) {
                if (instance == null) {
                    instance = new TokenProvider(context);
                }
            }
        }
        return instance;
    }

    public String getToken() {
        return AppPrefs.getInstance(context).getToken();
    }
}
