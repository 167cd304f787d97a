/*
 * Maps AdStrategy entities to the AD_STRATEGY table: four int counters followed by a nullable long
 * key stored last as _id. Table creation, cursor reading and statement binding all follow that one
 * column order, so cursor offset n matches bind index n + 1; separate_size, for example, is read
 * at offset + 3 and bound at index 4, and id at offset + 4 and index 5. The row id produced by an
 * insert is copied back into the entity.
 */
package com.like.worldnews.dblibrary.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AD_STRATEGY".
*/
public class AdStrategyDao extends AbstractDao<AdStrategy, Long> {

    public static final String TABLENAME = "AD_STRATEGY";

    public static class Properties {
        static {
            Class<Integer> dayCountType = int.class;
            Class<Integer> hourCountType = int.class;
            Class<Integer> pageSizeType = int.class;
            Class<Integer> separateSizeType = int.class;
        }
    }


    public AdStrategyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four counters are NOT NULL, so each is always bound; _id may be left out and is then
        // assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"AD_STRATEGY\" (" + //
                "\"DAY_COUNT\" INTEGER NOT NULL ," + // 0: day_count
                "\"HOUR_COUNT\" INTEGER NOT NULL ," + // 1: hour_count
                "\"PAGE_SIZE\" INTEGER NOT NULL ," + // 2: page_size
                "\"SEPARATE_SIZE\" INTEGER NOT NULL ," + // 3: separate_size
                "\"_id\" INTEGER PRIMARY KEY );"); // 4: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_STRATEGY\"";
        db.execSQL(sql);
    }

    @Override
    public AdStrategy readEntity(Cursor cursor, int offset) {
        // Counters are read with getInt and no null check, which the NOT NULL columns allow.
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
        // _id is the fifth column, hence offset + 4.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdStrategy entity) {
        // Clearing matters because the id parameter is skipped when null and must not keep an
        // earlier entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.dayCount);
        stmt.bindLong(2, entity.hourCount);
        stmt.bindLong(3, entity.pageSize);
        stmt.bindLong(4, entity.separateSize);
        if (entity.id != null) stmt.bindLong(5, entity.id);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdStrategy entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public void readEntity(Cursor cursor, AdStrategy entity, int offset) {
        // Refills an existing entity in place using the same offsets as the constructor path.
        entity.dayCount = cursor.getInt(offset + 0);
        entity.hourCount = cursor.getInt(offset + 1);
        entity.pageSize = cursor.getInt(offset + 2);
        entity.separateSize = cursor.getInt(offset + 3);
        entity.id = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(AdStrategy entity, long rowId) {
        // Writing the generated row id back lets later updates and deletes address this row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(AdStrategy entity) {
        return entity != null ? entity.id : null;
    }

    /**
     * Requires a non-null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(AdStrategy entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
