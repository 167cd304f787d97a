/*
 * Maps AdInfo entities to the AD_INFO table: a nullable long key stored first as _id, followed by
 * twelve nullable TEXT columns. Every reader and binder uses that order, so a field at cursor
 * offset n is bound at index n + 1; click_url, for example, is read at offset + 6 and bound at 7.
 * A null field is written as a NULL column and read back as null. After an insert the generated
 * row id is copied into the entity.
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
 * DAO for table "AD_INFO".
*/
public class AdInfoDao extends AbstractDao<AdInfo, Long> {

    public static final String TABLENAME = "AD_INFO";

    public static class Properties {
    }


    public AdInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries NOT NULL, so an entity with every field null still inserts as a row of
        // NULLs under an SQLite-chosen id.
        db.execSQL("CREATE TABLE " + constraint + "\"AD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AD_IMAGE\" TEXT," + // 1: ad_image
                "\"AD_PLACE_ID\" TEXT," + // 2: ad_place_id
                "\"AD_TITLE\" TEXT," + // 3: ad_title
                "\"BRIEF\" TEXT," + // 4: brief
                "\"AD_SHOW_TYPE\" TEXT," + // 5: ad_show_type
                "\"CLICK_URL\" TEXT," + // 6: click_url
                "\"IMP_TRACK_URL\" TEXT," + // 7: imp_track_url
                "\"CLICK_TRACK_URL\" TEXT," + // 8: click_track_url
                "\"AD_TYPE\" TEXT," + // 9: ad_type
                "\"CALL_BACK_URL\" TEXT," + // 10: call_back_url
                "\"MEDIA_TYPE\" TEXT," + // 11: media_type
                "\"LOP_PLACE_ID\" TEXT);"); // 12: lop_place_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public AdInfo readEntity(Cursor cursor, int offset) {
        // Every column passes through isNull, so a NULL column always becomes a null field,
        // including the Long id.
        AdInfo entity = new AdInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ad_image
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ad_place_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ad_title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brief
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ad_show_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // click_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imp_track_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // click_track_url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ad_type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // call_back_url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // media_type
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // lop_place_id
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column, so the key is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdInfo entity) {
        // Clearing is required because every parameter is bound conditionally; a reused statement
        // would otherwise keep values from the previous entity wherever this one has nulls.
        stmt.clearBindings();
        // A null id leaves parameter 1 unbound, that is NULL, so SQLite assigns the row id on
        // insert.
        if (entity.id != null) stmt.bindLong(1, entity.id);
        // Example: an entity with only adTitle and clickUrl set binds indexes 4 and 7 and leaves
        // the other eleven parameters NULL.
        if (entity.adImage != null) stmt.bindString(2, entity.adImage);
        if (entity.adPlaceId != null) stmt.bindString(3, entity.adPlaceId);
        if (entity.adTitle != null) stmt.bindString(4, entity.adTitle);
        if (entity.brief != null) stmt.bindString(5, entity.brief);
        if (entity.adShowType != null) stmt.bindString(6, entity.adShowType);
        if (entity.clickUrl != null) stmt.bindString(7, entity.clickUrl);
        if (entity.impTrackUrl != null) stmt.bindString(8, entity.impTrackUrl);
        if (entity.clickTrackUrl != null) stmt.bindString(9, entity.clickTrackUrl);
        if (entity.adType != null) stmt.bindString(10, entity.adType);
        if (entity.callBackUrl != null) stmt.bindString(11, entity.callBackUrl);
        if (entity.mediaType != null) stmt.bindString(12, entity.mediaType);
        if (entity.lopPlaceId != null) stmt.bindString(13, entity.lopPlaceId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdInfo entity) {
        // Adapts the platform statement so both overloads share the binding above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public void readEntity(Cursor cursor, AdInfo entity, int offset) {
        // Refreshes an existing entity in place, with the same offsets and null handling as the
        // constructor path.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.adImage = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.adPlaceId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.adTitle = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.brief = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.adShowType = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.clickUrl = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.impTrackUrl = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.clickTrackUrl = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.adType = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.callBackUrl = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.mediaType = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.lopPlaceId = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
    }

    @Override
    protected final Long updateKeyAfterInsert(AdInfo entity, long rowId) {
        // Copying rowId into the entity lets later updates and deletes address the inserted row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(AdInfo entity) {
        // Null-safe: a null entity yields a null key.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(AdInfo entity) {
        // Needs a non-null entity; true once an id was set by the caller or assigned by an insert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; readEntity and updateKeyAfterInsert write the entity's fields directly.
        return true;
    }
}
