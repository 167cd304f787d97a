/*
 * Keeps one lazily built SiteDao, created under a class lock with double-checked locking on a
 * volatile field. init must run before the first getSiteDao call, or the SiteDao is constructed
 * with a null context.
 */
package com.like.worldnews.dblibrary;

import android.content.Context;

import com.like.worldnews.dblibrary.d.SiteDao;

public class DaoFactory {
    private static volatile SiteDao siteDao;
    public static Context context;

    public static SiteDao getSiteDao() {
        if (siteDao == null) {
            synchronized (DaoFactory.class) {
                if (siteDao == null) {
                    siteDao = new SiteDao(context);
                }
            }
        }
        return siteDao;
    }

    public static void init(Context context) {
        DaoFactory.context = context.getApplicationContext();
    }
}
