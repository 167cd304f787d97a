package com.like.worldnews.dblibrary.entity;

/**
 * Entity mapped to table "CONTENT": an article cached for its channel (site). The field names are
 * the JSON keys of WorldContentBean, so Gson turns one into the other.
 */
public class Content {
    Long id;
    int site;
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
    boolean is_delete_visible;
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
    String contentLikeCount;
    String contentUnLikeCount;
    String postUserName;
    String shareUrl;
    String shareUrlFb;
    String shareUrlGg;
    String shareUrlTw;
    String shareUrlWa;
    boolean hasAd;
    boolean spider;
    String via;
}
