/*
 * Maps AdAction entities to the AD_ACTION table: four int counters, a long timestamp and a
 * nullable long key stored last as _id. createTable and dropTable manage the table, readEntity and
 * readKey turn cursor rows into objects, and bindValues fills insert or update statements. All of
 * them follow one column order, so cursor offset n and bind index n + 1 name the same field, from
 * day_count at 0 and 1 to id at 5 and 6. After an insert, updateKeyAfterInsert copies the new row
 * id into the entity.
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
 * DAO for table "AD_ACTION".
*/
public class AdActionDao extends AbstractDao<AdAction, Long> {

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


    public AdActionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD_ACTION\" (" + //
                "\"DAY_COUNT\" INTEGER NOT NULL ," + // 0: day_count
                "\"HOUR_COUNT\" INTEGER NOT NULL ," + // 1: hour_count
                "\"PAGE_SIZE\" INTEGER NOT NULL ," + // 2: page_size
                "\"SEPARATE_SIZE\" INTEGER NOT NULL ," + // 3: separate_size
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 4: timestamp
                "\"_id\" INTEGER PRIMARY KEY );"); // 5: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_ACTION\"";
        db.execSQL(sql);
    }

    @Override
    public AdAction readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; a NULL _id gives a null id
        // instead of a number.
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
        // The key sits at offset + 5 because _id is the sixth and last column.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdAction entity) {
        // Clearing first stops a value bound for an earlier entity from leaking in; an unbound id
        // stays NULL, so SQLite assigns the row id on insert.
        stmt.clearBindings();
        stmt.bindLong(1, entity.dayCount);
        stmt.bindLong(2, entity.hourCount);
        stmt.bindLong(3, entity.pageSize);
        stmt.bindLong(4, entity.separateSize);
        stmt.bindLong(5, entity.timestamp);
        if (entity.id != null) stmt.bindLong(6, entity.id);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdAction entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public void readEntity(Cursor cursor, AdAction entity, int offset) {
        entity.dayCount = cursor.getInt(offset + 0);
        entity.hourCount = cursor.getInt(offset + 1);
        entity.pageSize = cursor.getInt(offset + 2);
        entity.separateSize = cursor.getInt(offset + 3);
        entity.timestamp = cursor.getLong(offset + 4);
        entity.id = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }

    @Override
    protected final Long updateKeyAfterInsert(AdAction entity, long rowId) {
        // Storing rowId back lets later updates and deletes of this object find its row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(AdAction entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(AdAction entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
