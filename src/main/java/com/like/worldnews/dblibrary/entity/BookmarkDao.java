/*
 * Maps Bookmark entities to the BOOKMARK table of forty columns, with a required long key stored
 * first as _id. Strings and the video_id and ad_id Longs are nullable, while ints and booleans are
 * NOT NULL, booleans being stored as INTEGER 1 or 0. Reading, refreshing and binding all follow
 * the column order of createTable, so cursor offset n matches bind index n + 1, from id at 0 and 1
 * to via at 39 and 40. Entities attached by this DAO also receive its DaoSession through
 * attachEntity. Because the key is never null, the id is always bound and hasKey is unsupported.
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
 * DAO for table "BOOKMARK".
*/
public class BookmarkDao extends AbstractDao<Bookmark, Long> {

    public static final String TABLENAME = "BOOKMARK";

    public static class Properties {
        static {
            Class<Long> idType = long.class;
            Class<Integer> clickNumType = int.class;
            Class<Integer> contentTypeType = int.class;
            Class<Integer> pageTypeType = int.class;
            Class<Integer> sortNumType = int.class;
        }
    }

    /**
     * Kept separately because attachEntity hands it to each entity.
     */
    private DaoSession daoSession;


    public BookmarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it against an
        // existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY NOT NULL, so each row needs its id; the NOT NULL INTEGER
        // columns hold the ints and 0/1 booleans that bindValues always binds, including LINK_URL,
        // which carries the boolean linkUrl.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOKMARK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"THUMBNAIL\" TEXT," + // 1: thumbnail
                "\"BIG_THUMBNAIL\" TEXT," + // 2: big_thumbnail
                "\"WIDE_THUMBNAIL\" TEXT," + // 3: wide_thumbnail
                "\"TITLE\" TEXT," + // 4: title
                "\"CLICK_NUM\" INTEGER NOT NULL ," + // 5: click_num
                "\"ONLINE_TIME_TRANS\" TEXT," + // 6: online_time_trans
                "\"ONLINE_TIME\" TEXT," + // 7: online_time
                "\"COMMENT_COUNT\" TEXT," + // 8: comment_count
                "\"BADGE_CODE\" TEXT," + // 9: badge_code
                "\"BADGE_NAME\" TEXT," + // 10: badge_name
                "\"CATEGORY_NAME\" TEXT," + // 11: category_name
                "\"CONTENT_LINK\" TEXT," + // 12: content_link
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 13: content_type
                "\"IS_FAVOR\" INTEGER NOT NULL ," + // 14: is_favor
                "\"IS_DELETE_VISIBLE\" INTEGER NOT NULL ," + // 15: is_delete_visible
                "\"SHOW_TYPE\" TEXT," + // 16: show_type
                "\"PAGE_TYPE\" INTEGER NOT NULL ," + // 17: page_type
                "\"IS_AD\" INTEGER NOT NULL ," + // 18: is_ad
                "\"LANDING_PAGE\" TEXT," + // 19: landing_page
                "\"DOWNLOAD_URL\" TEXT," + // 20: download_url
                "\"MULTI_THUMBNAIL\" TEXT," + // 21: multi_thumbnail
                "\"IS_LINK\" INTEGER NOT NULL ," + // 22: is_link
                "\"LINK_URL\" INTEGER NOT NULL ," + // 23: link_url
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 24: sort_num
                "\"CATEGORY_CODE\" TEXT," + // 25: category_code
                "\"CATEGORY_ID\" TEXT," + // 26: category_id
                "\"VIDEO_ID\" INTEGER," + // 27: video_id
                "\"CONTENT_LIKE_COUNT\" TEXT," + // 28: content_like_count
                "\"CONTENT_UN_LIKE_COUNT\" TEXT," + // 29: content_un_like_count
                "\"POST_USER_NAME\" TEXT," + // 30: post_user_name
                "\"SHARE_URL\" TEXT," + // 31: share_url
                "\"SHARE_URL_FB\" TEXT," + // 32: share_url_fb
                "\"SHARE_URL_GG\" TEXT," + // 33: share_url_gg
                "\"SHARE_URL_TW\" TEXT," + // 34: share_url_tw
                "\"SHARE_URL_WA\" TEXT," + // 35: share_url_wa
                "\"AD_ID\" INTEGER," + // 36: ad_id
                "\"HAS_AD\" INTEGER NOT NULL ," + // 37: has_ad
                "\"SPIDER\" INTEGER NOT NULL ," + // 38: spider
                "\"VIA\" TEXT);"); // 39: via
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; true adds
        // IF EXISTS.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOKMARK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void attachEntity(Bookmark entity) {
        // The base registration runs first; then the entity gets this DAO's session through
        // attachDaoSession.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Bookmark readEntity(Cursor cursor, int offset) {
        // Starting at offset, each column is read in createTable order. id is read with getLong
        // and no null check, relying on the NOT NULL key; NULL strings and the nullable video_id
        // and ad_id become null. Flags are decoded with getShort(...) != 0, so a stored 1 gives
        // true, 0 gives false, and any other nonzero value also counts as true.
        Bookmark entity = new Bookmark( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // thumbnail
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // big_thumbnail
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wide_thumbnail
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.getInt(offset + 5), // click_num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // online_time_trans
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // online_time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // comment_count
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // badge_code
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // badge_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // category_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // content_link
            cursor.getInt(offset + 13), // content_type
            cursor.getShort(offset + 14) != 0, // is_favor
            cursor.getShort(offset + 15) != 0, // is_delete_visible
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // show_type
            cursor.getInt(offset + 17), // page_type
            cursor.getShort(offset + 18) != 0, // is_ad
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // landing_page
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // download_url
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // multi_thumbnail
            cursor.getShort(offset + 22) != 0, // is_link
            cursor.getShort(offset + 23) != 0, // link_url
            cursor.getInt(offset + 24), // sort_num
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // category_code
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // category_id
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // video_id
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // content_like_count
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // content_un_like_count
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // post_user_name
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // share_url
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // share_url_fb
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // share_url_gg
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // share_url_tw
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // share_url_wa
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // ad_id
            cursor.getShort(offset + 37) != 0, // has_ad
            cursor.getShort(offset + 38) != 0, // spider
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39) // via
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With the key first and NOT NULL, it is read at offset + 0 as a plain long.
        return cursor.getLong(offset + 0);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Bookmark entity) {
        // Clearing first stops values bound for an earlier entity from surviving wherever this one
        // has null strings or Longs.
        stmt.clearBindings();
        // The id is bound unconditionally, so the row takes the entity's own id instead of one
        // chosen by SQLite; an entity whose id is 5 is stored under _id 5.
        stmt.bindLong(1, entity.id);
        // Null strings are skipped and stay NULL; an entity with only a title among its strings
        // binds index 5 plus the id, int and flag slots, leaving the other string parameters NULL.
        if (entity.thumbnail != null) stmt.bindString(2, entity.thumbnail);
        if (entity.bigThumbnail != null) stmt.bindString(3, entity.bigThumbnail);
        if (entity.wideThumbnail != null) stmt.bindString(4, entity.wideThumbnail);
        if (entity.title != null) stmt.bindString(5, entity.title);
        // Primitive ints go in as longs with no null check, matching the NOT NULL INTEGER columns.
        stmt.bindLong(6, entity.clickNum);
        if (entity.onlineTimeTrans != null) stmt.bindString(7, entity.onlineTimeTrans);
        if (entity.onlineTime != null) stmt.bindString(8, entity.onlineTime);
        if (entity.commentCount != null) stmt.bindString(9, entity.commentCount);
        if (entity.badgeCode != null) stmt.bindString(10, entity.badgeCode);
        if (entity.badgeName != null) stmt.bindString(11, entity.badgeName);
        if (entity.categoryName != null) stmt.bindString(12, entity.categoryName);
        if (entity.contentLink != null) stmt.bindString(13, entity.contentLink);
        stmt.bindLong(14, entity.contentType);
        // Booleans become 1L or 0L, the inverse of the getShort(...) != 0 reads: isFavor true is
        // stored as 1 and read back as true.
        stmt.bindLong(15, entity.isFavor ? 1L : 0L);
        stmt.bindLong(16, entity.isDeleteVisible ? 1L : 0L);
        if (entity.showType != null) stmt.bindString(17, entity.showType);
        stmt.bindLong(18, entity.pageType);
        stmt.bindLong(19, entity.isAd ? 1L : 0L);
        if (entity.landingPage != null) stmt.bindString(20, entity.landingPage);
        if (entity.downloadUrl != null) stmt.bindString(21, entity.downloadUrl);
        if (entity.multiThumbnail != null) stmt.bindString(22, entity.multiThumbnail);
        stmt.bindLong(23, entity.isLink ? 1L : 0L);
        // linkUrl is a boolean, so LINK_URL holds 1 or 0 like the other flags.
        stmt.bindLong(24, entity.linkUrl ? 1L : 0L);
        stmt.bindLong(25, entity.sortNum);
        if (entity.categoryCode != null) stmt.bindString(26, entity.categoryCode);
        if (entity.categoryId != null) stmt.bindString(27, entity.categoryId);
        // videoId and adId are nullable Longs and, like the strings, are left unbound, and so
        // NULL, when null.
        if (entity.videoId != null) stmt.bindLong(28, entity.videoId);
        if (entity.contentLikeCount != null) stmt.bindString(29, entity.contentLikeCount);
        if (entity.contentUnLikeCount != null) stmt.bindString(30, entity.contentUnLikeCount);
        if (entity.postUserName != null) stmt.bindString(31, entity.postUserName);
        if (entity.shareUrl != null) stmt.bindString(32, entity.shareUrl);
        if (entity.shareUrlFb != null) stmt.bindString(33, entity.shareUrlFb);
        if (entity.shareUrlGg != null) stmt.bindString(34, entity.shareUrlGg);
        if (entity.shareUrlTw != null) stmt.bindString(35, entity.shareUrlTw);
        if (entity.shareUrlWa != null) stmt.bindString(36, entity.shareUrlWa);
        if (entity.adId != null) stmt.bindLong(37, entity.adId);
        // hasAd and spider sit at indexes 38 and 39, just before via, and use the same 1L/0L
        // encoding.
        stmt.bindLong(38, entity.hasAd ? 1L : 0L);
        stmt.bindLong(39, entity.spider ? 1L : 0L);
        // Bind index 40 pairs with cursor offset + 39, the last of the forty columns.
        if (entity.via != null) stmt.bindString(40, entity.via);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Bookmark entity) {
        // Adapts the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public void readEntity(Cursor cursor, Bookmark entity, int offset) {
        // Refreshes an existing entity in place, with the same offsets and conversions as the
        // constructor path.
        entity.id = cursor.getLong(offset + 0);
        entity.thumbnail = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.bigThumbnail = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.wideThumbnail = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.title = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.clickNum = cursor.getInt(offset + 5);
        entity.onlineTimeTrans = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.onlineTime = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.commentCount = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.badgeCode = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.badgeName = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.categoryName = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.contentLink = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.contentType = cursor.getInt(offset + 13);
        // Same 0/1 decoding as readEntity: zero gives false, anything else true.
        entity.isFavor = cursor.getShort(offset + 14) != 0;
        entity.isDeleteVisible = cursor.getShort(offset + 15) != 0;
        entity.showType = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.pageType = cursor.getInt(offset + 17);
        entity.isAd = cursor.getShort(offset + 18) != 0;
        entity.landingPage = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.downloadUrl = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.multiThumbnail = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.isLink = cursor.getShort(offset + 22) != 0;
        entity.linkUrl = cursor.getShort(offset + 23) != 0;
        entity.sortNum = cursor.getInt(offset + 24);
        entity.categoryCode = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        entity.categoryId = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        // A NULL column leaves videoId null rather than a number; adId below is handled the same
        // way.
        entity.videoId = cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27);
        entity.contentLikeCount = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        entity.contentUnLikeCount = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        entity.postUserName = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.shareUrl = cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
        entity.shareUrlFb = cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32);
        entity.shareUrlGg = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
        entity.shareUrlTw = cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34);
        entity.shareUrlWa = cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35);
        entity.adId = cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36);
        entity.hasAd = cursor.getShort(offset + 37) != 0;
        entity.spider = cursor.getShort(offset + 38) != 0;
        entity.via = cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39);
    }

    @Override
    protected final Long updateKeyAfterInsert(Bookmark entity, long rowId) {
        // The returned rowId is also stored in the entity; since the id is always bound and _id is
        // the INTEGER PRIMARY KEY, it equals the id that was bound.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Bookmark entity) {
        // Null-safe: a null entity yields null, otherwise its id as a Long.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(Bookmark entity) {
        // Every call throws: with a NOT NULL key every entity carries an id, so there is no
        // keyless state to report, and callers must not rely on hasKey for this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; readEntity and updateKeyAfterInsert assign the entity's fields directly.
        return true;
    }
}
