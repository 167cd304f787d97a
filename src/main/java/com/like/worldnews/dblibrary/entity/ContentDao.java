/*
 * Maps Content entities to and from the CONTENT table for greenDAO. createTable and dropTable
 * issue the DDL, bindValues writes an entity into a prepared insert or update statement,
 * readEntity fills one back from a cursor, and the key methods expose the nullable Long id. Column
 * position is the one contract tying these together: property ordinal N is column N in the CREATE
 * statement, bind index N+1 in bindValues and cursor column offset+N in readEntity. Adding or
 * reordering a field therefore means changing all four places in step.
 */
package com.like.worldnews.dblibrary.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTENT".
*/
public class ContentDao extends AbstractDao<Content, Long> {

    /**
     * Matches the quoted table name hard-coded in createTable and dropTable; change all three
     * together.
     */
    public static final String TABLENAME = "CONTENT";

    /**
     * Column metadata for greenDAO queries: each Property carries its ordinal, Java type, field
     * name, primary-key flag and column name. The ordinal must equal the column's position in
     * createTable and the offset used in readEntity.
     */
    public static class Properties {
        /**
         * The only primary-key property, stored in column _id rather than a name derived from the
         * field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Site = new Property(1, int.class, "site", false, "SITE");
        public final static Property Thumbnail = new Property(2, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property BigThumbnail = new Property(3, String.class, "bigThumbnail", false, "BIG_THUMBNAIL");
        public final static Property WideThumbnail = new Property(4, String.class, "wideThumbnail", false, "WIDE_THUMBNAIL");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property ClickNum = new Property(6, int.class, "clickNum", false, "CLICK_NUM");
        public final static Property OnlineTimeTrans = new Property(7, String.class, "onlineTimeTrans", false, "ONLINE_TIME_TRANS");
        public final static Property OnlineTime = new Property(8, String.class, "onlineTime", false, "ONLINE_TIME");
        public final static Property CommentCount = new Property(9, String.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property BadgeCode = new Property(10, String.class, "badgeCode", false, "BADGE_CODE");
        public final static Property BadgeName = new Property(11, String.class, "badgeName", false, "BADGE_NAME");
        public final static Property CategoryName = new Property(12, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property ContentLink = new Property(13, String.class, "contentLink", false, "CONTENT_LINK");
        public final static Property ContentType = new Property(14, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property IsFavor = new Property(15, boolean.class, "isFavor", false, "IS_FAVOR");
        public final static Property Is_delete_visible = new Property(16, boolean.class, "is_delete_visible", false, "IS_DELETE_VISIBLE");
        public final static Property ShowType = new Property(17, String.class, "showType", false, "SHOW_TYPE");
        public final static Property PageType = new Property(18, int.class, "pageType", false, "PAGE_TYPE");
        public final static Property IsAd = new Property(19, boolean.class, "isAd", false, "IS_AD");
        public final static Property LandingPage = new Property(20, String.class, "landingPage", false, "LANDING_PAGE");
        public final static Property DownloadUrl = new Property(21, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property MultiThumbnail = new Property(22, String.class, "multiThumbnail", false, "MULTI_THUMBNAIL");
        public final static Property IsLink = new Property(23, boolean.class, "isLink", false, "IS_LINK");
        public final static Property LinkUrl = new Property(24, boolean.class, "linkUrl", false, "LINK_URL");
        public final static Property SortNum = new Property(25, int.class, "sortNum", false, "SORT_NUM");
        public final static Property CategoryCode = new Property(26, String.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property CategoryId = new Property(27, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ContentLikeCount = new Property(28, String.class, "contentLikeCount", false, "CONTENT_LIKE_COUNT");
        public final static Property ContentUnLikeCount = new Property(29, String.class, "contentUnLikeCount", false, "CONTENT_UN_LIKE_COUNT");
        public final static Property PostUserName = new Property(30, String.class, "postUserName", false, "POST_USER_NAME");
        public final static Property ShareUrl = new Property(31, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property ShareUrlFb = new Property(32, String.class, "shareUrlFb", false, "SHARE_URL_FB");
        public final static Property ShareUrlGg = new Property(33, String.class, "shareUrlGg", false, "SHARE_URL_GG");
        public final static Property ShareUrlTw = new Property(34, String.class, "shareUrlTw", false, "SHARE_URL_TW");
        public final static Property ShareUrlWa = new Property(35, String.class, "shareUrlWa", false, "SHARE_URL_WA");
        public final static Property HasAd = new Property(36, boolean.class, "hasAd", false, "HAS_AD");
        public final static Property Spider = new Property(37, boolean.class, "spider", false, "SPIDER");
        public final static Property Via = new Property(38, String.class, "via", false, "VIA");
    }

    public ContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CONTENT" and
        // does nothing on an existing table; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields (int and boolean) get NOT NULL columns because the entity can't hold a
        // null for them, while String columns and the id stay nullable. _id is INTEGER PRIMARY
        // KEY, so SQLite uses it as the rowid and assigns it when an insert leaves it null.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"SITE\" INTEGER NOT NULL," + // 1: site
                "\"THUMBNAIL\" TEXT," + // 2: thumbnail
                "\"BIG_THUMBNAIL\" TEXT," + // 3: bigThumbnail
                "\"WIDE_THUMBNAIL\" TEXT," + // 4: wideThumbnail
                "\"TITLE\" TEXT," + // 5: title
                "\"CLICK_NUM\" INTEGER NOT NULL," + // 6: clickNum
                "\"ONLINE_TIME_TRANS\" TEXT," + // 7: onlineTimeTrans
                "\"ONLINE_TIME\" TEXT," + // 8: onlineTime
                "\"COMMENT_COUNT\" TEXT," + // 9: commentCount
                "\"BADGE_CODE\" TEXT," + // 10: badgeCode
                "\"BADGE_NAME\" TEXT," + // 11: badgeName
                "\"CATEGORY_NAME\" TEXT," + // 12: categoryName
                "\"CONTENT_LINK\" TEXT," + // 13: contentLink
                "\"CONTENT_TYPE\" INTEGER NOT NULL," + // 14: contentType
                "\"IS_FAVOR\" INTEGER NOT NULL," + // 15: isFavor
                "\"IS_DELETE_VISIBLE\" INTEGER NOT NULL," + // 16: is_delete_visible
                "\"SHOW_TYPE\" TEXT," + // 17: showType
                "\"PAGE_TYPE\" INTEGER NOT NULL," + // 18: pageType
                "\"IS_AD\" INTEGER NOT NULL," + // 19: isAd
                "\"LANDING_PAGE\" TEXT," + // 20: landingPage
                "\"DOWNLOAD_URL\" TEXT," + // 21: downloadUrl
                "\"MULTI_THUMBNAIL\" TEXT," + // 22: multiThumbnail
                "\"IS_LINK\" INTEGER NOT NULL," + // 23: isLink
                "\"LINK_URL\" INTEGER NOT NULL," + // 24: linkUrl
                "\"SORT_NUM\" INTEGER NOT NULL," + // 25: sortNum
                "\"CATEGORY_CODE\" TEXT," + // 26: categoryCode
                "\"CATEGORY_ID\" TEXT," + // 27: categoryId
                "\"CONTENT_LIKE_COUNT\" TEXT," + // 28: contentLikeCount
                "\"CONTENT_UN_LIKE_COUNT\" TEXT," + // 29: contentUnLikeCount
                "\"POST_USER_NAME\" TEXT," + // 30: postUserName
                "\"SHARE_URL\" TEXT," + // 31: shareUrl
                "\"SHARE_URL_FB\" TEXT," + // 32: shareUrlFb
                "\"SHARE_URL_GG\" TEXT," + // 33: shareUrlGg
                "\"SHARE_URL_TW\" TEXT," + // 34: shareUrlTw
                "\"SHARE_URL_WA\" TEXT," + // 35: shareUrlWa
                "\"HAS_AD\" INTEGER NOT NULL," + // 36: hasAd
                "\"SPIDER\" INTEGER NOT NULL," + // 37: spider
                "\"VIA\" TEXT);"); // 38: via
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that doesn't exist throws instead of being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT\"";
        db.execSQL(sql);
    }

    /**
     * Binds every field in property order at index ordinal + 1, because statement parameters are
     * 1-based; for example title, ordinal 5, goes to parameter 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Content entity) {
        // Clearing first matters when the statement is reused: a null field below is simply
        // skipped, and only a cleared binding leaves that parameter NULL instead of holding the
        // previous entity's value.
        stmt.clearBindings();
        // A null id is left unbound so SQLite assigns the next rowid on insert.
        if (entity.id != null) stmt.bindLong(1, entity.id);
        // Primitive ints can't be null, so they are bound without a check.
        stmt.bindLong(2, entity.site);
        if (entity.thumbnail != null) stmt.bindString(3, entity.thumbnail);
        if (entity.bigThumbnail != null) stmt.bindString(4, entity.bigThumbnail);
        if (entity.wideThumbnail != null) stmt.bindString(5, entity.wideThumbnail);
        if (entity.title != null) stmt.bindString(6, entity.title);
        stmt.bindLong(7, entity.clickNum);
        if (entity.onlineTimeTrans != null) stmt.bindString(8, entity.onlineTimeTrans);
        if (entity.onlineTime != null) stmt.bindString(9, entity.onlineTime);
        if (entity.commentCount != null) stmt.bindString(10, entity.commentCount);
        if (entity.badgeCode != null) stmt.bindString(11, entity.badgeCode);
        if (entity.badgeName != null) stmt.bindString(12, entity.badgeName);
        if (entity.categoryName != null) stmt.bindString(13, entity.categoryName);
        if (entity.contentLink != null) stmt.bindString(14, entity.contentLink);
        stmt.bindLong(15, entity.contentType);
        // Booleans are stored as 1 or 0 in INTEGER columns and read back with getShort(...) != 0.
        stmt.bindLong(16, entity.isFavor ? 1L : 0L);
        stmt.bindLong(17, entity.is_delete_visible ? 1L : 0L);
        if (entity.showType != null) stmt.bindString(18, entity.showType);
        stmt.bindLong(19, entity.pageType);
        stmt.bindLong(20, entity.isAd ? 1L : 0L);
        if (entity.landingPage != null) stmt.bindString(21, entity.landingPage);
        if (entity.downloadUrl != null) stmt.bindString(22, entity.downloadUrl);
        if (entity.multiThumbnail != null) stmt.bindString(23, entity.multiThumbnail);
        stmt.bindLong(24, entity.isLink ? 1L : 0L);
        stmt.bindLong(25, entity.linkUrl ? 1L : 0L);
        stmt.bindLong(26, entity.sortNum);
        if (entity.categoryCode != null) stmt.bindString(27, entity.categoryCode);
        if (entity.categoryId != null) stmt.bindString(28, entity.categoryId);
        if (entity.contentLikeCount != null) stmt.bindString(29, entity.contentLikeCount);
        if (entity.contentUnLikeCount != null) stmt.bindString(30, entity.contentUnLikeCount);
        if (entity.postUserName != null) stmt.bindString(31, entity.postUserName);
        if (entity.shareUrl != null) stmt.bindString(32, entity.shareUrl);
        if (entity.shareUrlFb != null) stmt.bindString(33, entity.shareUrlFb);
        if (entity.shareUrlGg != null) stmt.bindString(34, entity.shareUrlGg);
        if (entity.shareUrlTw != null) stmt.bindString(35, entity.shareUrlTw);
        if (entity.shareUrlWa != null) stmt.bindString(36, entity.shareUrlWa);
        stmt.bindLong(37, entity.hasAd ? 1L : 0L);
        stmt.bindLong(38, entity.spider ? 1L : 0L);
        // Parameter 39 is the last; the 39 bound values line up with the 39 columns of
        // createTable.
        if (entity.via != null) stmt.bindString(39, entity.via);
    }

    /**
     * Adapter for the raw Android statement type: it wraps the statement and reuses the
     * DatabaseStatement overload, so the binding order lives in one place.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Content entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads only the key, from column offset + 0, where offset is where this entity's columns
     * begin in the cursor row; a NULL column gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an empty Content through its default constructor and delegates to the three-argument
     * readEntity to fill it.
     */
    @Override
    public Content readEntity(Cursor cursor, int offset) {
        Content entity = new Content();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Fills an existing entity in place, reading column offset + ordinal for each field; with
     * offset 0, title comes from column 5 and via from column 38.
     */
    @Override
    public void readEntity(Cursor cursor, Content entity, int offset) {
        // The isNull check turns a NULL id into null rather than the 0 that getLong would return.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // NOT NULL int columns are read directly, without an isNull check.
        entity.site = cursor.getInt(offset + 1);
        entity.thumbnail = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.bigThumbnail = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.wideThumbnail = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.title = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.clickNum = cursor.getInt(offset + 6);
        entity.onlineTimeTrans = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.onlineTime = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.commentCount = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.badgeCode = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.badgeName = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.categoryName = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.contentLink = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.contentType = cursor.getInt(offset + 14);
        // Any non-zero stored value reads as true, which matches the 1/0 written by bindValues.
        entity.isFavor = cursor.getShort(offset + 15) != 0;
        entity.is_delete_visible = cursor.getShort(offset + 16) != 0;
        entity.showType = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.pageType = cursor.getInt(offset + 18);
        entity.isAd = cursor.getShort(offset + 19) != 0;
        entity.landingPage = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.downloadUrl = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.multiThumbnail = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        entity.isLink = cursor.getShort(offset + 23) != 0;
        entity.linkUrl = cursor.getShort(offset + 24) != 0;
        entity.sortNum = cursor.getInt(offset + 25);
        entity.categoryCode = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        entity.categoryId = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.contentLikeCount = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        entity.contentUnLikeCount = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        entity.postUserName = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.shareUrl = cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
        entity.shareUrlFb = cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32);
        entity.shareUrlGg = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
        entity.shareUrlTw = cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34);
        entity.shareUrlWa = cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35);
        entity.hasAd = cursor.getShort(offset + 36) != 0;
        entity.spider = cursor.getShort(offset + 37) != 0;
        entity.via = cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38);
    }

    /**
     * Called after an insert with the rowid SQLite assigned. Writing it into entity.id lets later
     * updates and deletes find the row, and the returned value becomes the key greenDAO uses for
     * this entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(Content entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /**
     * Tolerates null: a null entity yields a null key, and so does an entity that has not been
     * inserted yet.
     */
    @Override
    public Long getKey(Content entity) {
        return entity != null ? entity.id : null;
    }

    /**
     * Unlike getKey this dereferences entity, so callers must pass a non-null one; it is true once
     * an id is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(Content entity) {
        return entity.id != null;
    }

    /**
     * Returning true allows update calls for Content; the id alone locates the row to change.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
