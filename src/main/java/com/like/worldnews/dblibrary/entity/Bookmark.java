/*
 * Holds one saved article in package-private fields that the constructor fills once. The fields
 * are mostly those of Content, but id is a primitive long, isDeleteVisible replaces
 * is_delete_visible, and videoId and adId are added. A DaoSession can be attached after
 * construction.
 */
package com.like.worldnews.dblibrary.entity;

/**
 * Entity mapped to table "BOOKMARK".
 */
public class Bookmark {
    long id;
    String thumbnail;
    String bigThumbnail;
    String wideThumbnail;
    String title;
    int clickNum;
    String onlineTimeTrans;
    String onlineTime;
    String commentCount;
    String badgeCode;
    String badgeName;
    String categoryName;
    String contentLink;
    int contentType;
    boolean isFavor;
    boolean isDeleteVisible;
    String showType;
    int pageType;
    boolean isAd;
    String landingPage;
    String downloadUrl;
    String multiThumbnail;
    boolean isLink;
    boolean linkUrl;
    int sortNum;
    String categoryCode;
    String categoryId;
    Long videoId;
    String contentLikeCount;
    String contentUnLikeCount;
    String postUserName;
    String shareUrl;
    String shareUrlFb;
    String shareUrlGg;
    String shareUrlTw;
    String shareUrlWa;
    Long adId;
    boolean hasAd;
    boolean spider;
    String via;

    /**
     * transient keeps the session out of Java serialization and out of Gson output, since Gson
     * skips transient fields by default.
     */
    private transient DaoSession daoSession;

    /**
     * Parameters follow field declaration order and are copied one for one, so a new field needs a
     * matching parameter at the same position; id is a primitive long and can't be null, unlike
     * videoId and adId.
     */
    public Bookmark(long id, String thumbnail, String bigThumbnail, String wideThumbnail, String title, int clickNum, String onlineTimeTrans, String onlineTime, String commentCount, String badgeCode, String badgeName, String categoryName, String contentLink, int contentType, boolean isFavor, boolean isDeleteVisible, String showType, int pageType, boolean isAd, String landingPage, String downloadUrl, String multiThumbnail, boolean isLink, boolean linkUrl, int sortNum, String categoryCode, String categoryId, Long videoId, String contentLikeCount, String contentUnLikeCount, String postUserName, String shareUrl, String shareUrlFb, String shareUrlGg, String shareUrlTw, String shareUrlWa, Long adId, boolean hasAd, boolean spider, String via) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.bigThumbnail = bigThumbnail;
        this.wideThumbnail = wideThumbnail;
        this.title = title;
        this.clickNum = clickNum;
        this.onlineTimeTrans = onlineTimeTrans;
        this.onlineTime = onlineTime;
        this.commentCount = commentCount;
        this.badgeCode = badgeCode;
        this.badgeName = badgeName;
        this.categoryName = categoryName;
        this.contentLink = contentLink;
        this.contentType = contentType;
        this.isFavor = isFavor;
        this.isDeleteVisible = isDeleteVisible;
        this.showType = showType;
        this.pageType = pageType;
        this.isAd = isAd;
        this.landingPage = landingPage;
        this.downloadUrl = downloadUrl;
        this.multiThumbnail = multiThumbnail;
        this.isLink = isLink;
        this.linkUrl = linkUrl;
        this.sortNum = sortNum;
        this.categoryCode = categoryCode;
        this.categoryId = categoryId;
        this.videoId = videoId;
        this.contentLikeCount = contentLikeCount;
        this.contentUnLikeCount = contentUnLikeCount;
        this.postUserName = postUserName;
        this.shareUrl = shareUrl;
        this.shareUrlFb = shareUrlFb;
        this.shareUrlGg = shareUrlGg;
        this.shareUrlTw = shareUrlTw;
        this.shareUrlWa = shareUrlWa;
        this.adId = adId;
        this.hasAd = hasAd;
        this.spider = spider;
        this.via = via;
    }

    /**
     * Replaces any earlier session; passing null detaches it.
     */
    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
