/*
 * Generic DAO base on the greenDAO session kept by DbManager. The constructor hands DbManager the
 * context before requesting the session, because the database is opened from that context on first
 * use.
 */
package com.like.worldnews.dblibrary;

import android.content.Context;
import android.util.Log;

import com.like.worldnews.dblibrary.entity.DaoSession;

import java.util.List;

public class BaseDao<T> {
    public static final String TAG = "a";
    public DaoSession daoSession;
    public DbManager dbManager;

    public BaseDao(Context context) {
        dbManager = DbManager.getInstance();
        dbManager.init(context);
        daoSession = dbManager.getDaoSession();
    }

    /**
     * Yields null both when getDao returns null and when the query throws; the exception is only
     * logged.
     */
    public List<T> query(Class cls, String where, String... params) {
        List<T> results = null;
        try {
            if (daoSession.getDao(cls) == null) {
                return null;
            }
            results = (List<T>) daoSession.getDao(cls).queryRaw(where, params);
        }  catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return results;
    }
}
