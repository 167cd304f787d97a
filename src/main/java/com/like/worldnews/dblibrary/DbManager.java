/*
 * Lazily opens the "contents.db" greenDAO database and hands out one DaoMaster and one DaoSession,
 * both kept in static fields. init must be given a context before getDaoMaster or getDaoSession
 * first runs, because the open helper is built from that context; BaseDao does this in its
 * constructor.
 */
package com.like.worldnews.dblibrary;

import android.content.Context;

import com.like.worldnews.dblibrary.entity.DaoMaster;
import com.like.worldnews.dblibrary.entity.DaoSession;

public class DbManager {
    private static volatile DbManager instance;
    private static DaoSession daoSession;
    private static DaoMaster.DevOpenHelper devOpenHelper;
    private static DaoMaster daoMaster;
    private Context context;

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                instance = new DbManager();
            }
        }
        return instance;
    }

    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            devOpenHelper = new DaoMaster.DevOpenHelper(context, "contents.db", null);
            daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public void init(Context context) {
        // Once the master exists, a new context passed here has no effect on the already open
        // database.
        this.context = context;
    }
}
