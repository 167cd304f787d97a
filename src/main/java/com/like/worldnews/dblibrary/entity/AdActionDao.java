package com.like.worldnews.dblibrary.entity;

import android.database.Cursor;

/**
 * DAO for table "AD_ACTION".
*/
public class AdActionDao extends org.greenrobot.greendao.AbstractDao<AdAction, Long> {

    public static final String TABLENAME = "AD_ACTION";

    public static class Properties {
        static {
            Class<Integer> dayCountType = int.class;
            Class<Integer> hourCountType = int.class;
            Class<Integer> pageSizeType = int.class;
            Class<Integer> separateSizeType = int.class;
            Class<Long> timestampType = long.class;
        }
    }


    public AdActionDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // An empty prefix makes creation fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order fixes the cursor offsets read below: the four counts and the timestamp sit
        // at 0-4, and _id sits at 5.
        db.execSQL("CREATE TABLE " + constraint + "\"AD_ACTION\" (" + //
                "\"DAY_COUNT\" INTEGER NOT NULL ," + // 0: day_count
                "\"HOUR_COUNT\" INTEGER NOT NULL ," + // 1: hour_count
                "\"PAGE_SIZE\" INTEGER NOT NULL ," + // 2: page_size
                "\"SEPARATE_SIZE\" INTEGER NOT NULL ," + // 3: separate_size
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 4: timestamp
                "\"_id\" INTEGER PRIMARY KEY );"); // 5: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_ACTION\"";
        db.execSQL(sql);
    }

    @Override
    public AdAction readEntity(Cursor cursor, int offset) {
        // Counts and timestamp are NOT NULL, so they are read without isNull checks; only _id may
        // be null.
        AdAction entity = new AdAction( //
            cursor.getInt(offset + 0), // day_count
            cursor.getInt(offset + 1), // hour_count
            cursor.getInt(offset + 2), // page_size
            cursor.getInt(offset + 3), // separate_size
            cursor.getLong(offset + 4), // timestamp
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // id
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key offset must match the _id position in createTable; it returns null when _id is NULL.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }
}
