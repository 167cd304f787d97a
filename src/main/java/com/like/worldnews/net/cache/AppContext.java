/*
 * Holds the application Context in a static field so that code with no Context of its own, such as
 * NetworkUtils, can reach system services; init must run before getContext or isDebuggable.
 */
package com.like.worldnews.net.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppContext {

    private static Context context;

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context;
    }

    /**
     * Keeps the application context rather than the argument itself, so the static field never
     * keeps an Activity alive.
     */
    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public static boolean isDebuggable() {
        String packageName = context.getPackageName();
        if (packageName == null || packageName.trim().length() == 0) {
            return false;
        }
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // FLAG_DEBUGGABLE is a single bit in flags; a nonzero AND means the manifest marks the app
        // debuggable.
        return appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
