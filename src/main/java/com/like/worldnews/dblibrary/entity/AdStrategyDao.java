package com.like.worldnews.dblibrary.entity;

import android.database.Cursor;

/**
 * DAO for table "AD_STRATEGY".
*/
public class AdStrategyDao extends org.greenrobot.greendao.AbstractDao<AdStrategy, Long> {

    public static final String TABLENAME = "AD_STRATEGY";

    public static class Properties {
        static {
            Class<Integer> dayCountType = int.class;
            Class<Integer> hourCountType = int.class;
            Class<Integer> pageSizeType = int.class;
            Class<Integer> separateSizeType = int.class;
        }
    }


    public AdStrategyDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // An empty prefix makes creation fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Same layout as AD_ACTION minus TIMESTAMP, so _id moves from offset 5 to 4.
        db.execSQL("CREATE TABLE " + constraint + "\"AD_STRATEGY\" (" + //
                "\"DAY_COUNT\" INTEGER NOT NULL ," + // 0: day_count
                "\"HOUR_COUNT\" INTEGER NOT NULL ," + // 1: hour_count
                "\"PAGE_SIZE\" INTEGER NOT NULL ," + // 2: page_size
                "\"SEPARATE_SIZE\" INTEGER NOT NULL ," + // 3: separate_size
                "\"_id\" INTEGER PRIMARY KEY );"); // 4: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_STRATEGY\"";
        db.execSQL(sql);
    }

    @Override
    public AdStrategy readEntity(Cursor cursor, int offset) {
        // The four NOT NULL counts are read directly; only _id is null-checked.
        AdStrategy entity = new AdStrategy( //
            cursor.getInt(offset + 0), // day_count
            cursor.getInt(offset + 1), // hour_count
            cursor.getInt(offset + 2), // page_size
            cursor.getInt(offset + 3), // separate_size
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // id
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Must track the _id position in createTable; a column added before _id shifts this
        // offset.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }
}
