/*
 * Builds and opens the greenDAO schema for all five entities. registerDaoClass in the constructor
 * records one DaoConfig per DAO, newSession hands those configs to a DaoSession, and DevOpenHelper
 * creates every table when the database file is first made.
 */
package com.like.worldnews.dblibrary.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper, where it becomes the SQLite user version, and to the base master.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AdActionDao.createTable(db, ifNotExists);
        AdInfoDao.createTable(db, ifNotExists);
        AdStrategyDao.createTable(db, ifNotExists);
        BookmarkDao.createTable(db, ifNotExists);
        ContentDao.createTable(db, ifNotExists);
    }

    /**
     * Wraps a raw Android database in greenDAO's StandardDatabase and defers to the Database
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO must be registered here, because DaoSession looks up a config for each DAO class
     * and would find none for an unregistered one.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AdActionDao.class);
        registerDaoClass(AdInfoDao.class);
        registerDaoClass(AdStrategyDao.class);
        registerDaoClass(BookmarkDao.class);
        registerDaoClass(ContentDao.class);
    }

    /**
     * Session identity scope: within one session, loading the same key again returns the cached
     * entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open (schema version 1). */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false, so if a table already exists at first creation, creation fails instead
            // of skipping it.
            createAllTables(db, false);
        }
    }
}
