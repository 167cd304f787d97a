/*
 * Holds one content-list item as a Gson-bound data object. It carries display fields (title,
 * thumbnails, counts, times), ad and link flags, badge and category labels, and share links both
 * as flat strings and as a nested ShareTargetsBean. Gson binds JSON keys to field names, not to
 * accessors, and only spider and via use keys that differ from their fields. There is no logic
 * beyond plain getters and setters. Fields missing from the JSON keep Java defaults: false, 0 or
 * null.
 */
package com.like.worldnews.worldnet.worldnetbean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Keep stops code shrinking from removing or renaming these fields, which would break the by-name
 * JSON binding.
 */
@Keep
public class SearchcBean implements Serializable{
    private boolean is_delete_visible;//是否是个人发布,false不是；true是

    //判断是否是广告
    private boolean isAd;
    /**
     * isLink, hasAd and linkUrl are separate booleans, and nothing in this class ties them to isAd
     * or to each other.
     */
    private boolean isLink;
    private boolean hasAd;
    private boolean linkUrl;
    private String badgeCode; //角标信息
    private String badgeName;

    /**
     * Filled from the JSON key "spider". The isSpider and setSpider accessors play no part in that
     * mapping.
     */
    @SerializedName("spider")
    private boolean isSpider;//是否是三方数据
    /**
     * Filled from the JSON key "via", so renaming this field keeps the mapping, unlike the
     * unannotated fields.
     */
    @SerializedName("via")
    private String spiderUrl; //url地址

    /**
     * Unlike the other boolean getters, this one keeps the field name as it is, with no is or get
     * prefix added.
     */
    public boolean is_delete_visible() {
        return is_delete_visible;
    }

    public String getBadgeCode() {
        return badgeCode;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public boolean isSpider() {
        return isSpider;
    }

    public String getSpiderUrl() {
        return spiderUrl;
    }

    public void setBadgeCode(String badgeCode) {
        this.badgeCode = badgeCode;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public void setSpider(boolean spider) {
        isSpider = spider;
    }

    public void setSpiderUrl(String spiderUrl) {
        this.spiderUrl = spiderUrl;
    }

    public void setIs_delete_visible(boolean is_delete_visible) {
        this.is_delete_visible = is_delete_visible;
    }

    public boolean isLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(boolean linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setLink(boolean link) {
        isLink = link;
    }

    public boolean isHasAd() {
        return hasAd;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }
    /**
     * The isFavor field is declared further down. This pair and getIs_favor/setIs_favor read and
     * write that same field.
     */
    public boolean isFavor() {
        return isFavor;
    }

    public void setFavor(boolean favor) {
        isFavor = favor;
    }

    /**
     * Like several other fields, this one is declared between methods. Java allows that, and
     * placement has no effect on the name binding.
     */
    private String contentUrl;
    private String contentLink;

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentLink() {
        return contentLink;
    }

    public void setContentLink(String contentLink) {
        this.contentLink = contentLink;
    }

    private String landingPage;
    /**
     * isSdkAd is an int, not a boolean, so callers compare numbers rather than test a flag.
     * sdkAdJson is kept as raw text.
     */
    private int isSdkAd;
    private String sdkAdJson;

    public String getLandingPage() {
        return landingPage;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public int getIsSdkAd() {
        return isSdkAd;
    }

    public void setIsSdkAd(int isSdkAd) {
        this.isSdkAd = isSdkAd;
    }

    public String getSdkAdJson() {
        return sdkAdJson;
    }

    public void setSdkAdJson(String sdkAdJson) {
        this.sdkAdJson = sdkAdJson;
    }

    private String id;
    private String title;
    /**
     * Four thumbnail variants are stored side by side, and no code here chooses between them.
     */
    private String thumbnail;
    private String wideThumbnail;
    private String bigThumbnail;
    private String multiThumbnail;
    private int contentType;
    private int clickNum;//点击量
    private int pageType;
    private String showType;
    /**
     * onlineTime and onlineTimeTrans are both plain Strings, and nothing here converts one into
     * the other.
     */
    private String onlineTime;
    private String onlineTimeTrans;

    /**
     * Unlike clickNum and pictureNum, these three counts are Strings, so any arithmetic on them
     * needs parsing first.
     */
    private String commentCount;
    private String contentLikeCount;
    private String contentUnLikeCount;
    private int pictureNum;
    private String downloadUrl;
    private String postUserName;
    /**
     * Bound to the JSON key "isFavor". getIs_favor returns the same value as isFavor.
     */
    private boolean isFavor;

    private String shareUrl; // 分享URL
    /**
     * Share links exist in two forms: four flat strings here and the ShareTargetsBean in
     * shareUrlJson, which has its own set of targets. Nothing keeps the two in step.
     */
    private String shareUrlGg;
    private String shareUrlFb;
    private String shareUrlWa;
    private String shareUrlTw;
    private ShareTargetsBean shareUrlJson; // 分享URL
    private int sortNum; // 用于排序

    /*角标分类*/
    private String categoryId; //  (角标）分类ID
    private String categoryName; // (角标)分类名称
    private String categoryCode; // (角标)分类编码

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }


    /**
     * Returns the nested object as stored, or null when the JSON had no shareUrlJson key.
     */
    public ShareTargetsBean getShareUrlJson() {
        return shareUrlJson;
    }

    public void setShareUrlJson(ShareTargetsBean shareUrlJson) {
        this.shareUrlJson = shareUrlJson;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getWideThumbnail() {
        return wideThumbnail;
    }

    public String getBigThumbnail() {
        return bigThumbnail;
    }

    public String getMultiThumbnail() {
        return multiThumbnail;
    }

    public int getContentType() {
        return contentType;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getPageType() {
        return pageType;
    }

    public String getShowType() {
        return showType;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getOnlineTimeTrans() {
        return onlineTimeTrans;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContentLikeCount() {
        return contentLikeCount;
    }

    public String getContentUnLikeCount() {
        return contentUnLikeCount;
    }

    public int getPictureNum() {
        return pictureNum;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPostUserName() {
        return postUserName;
    }

    public boolean getIs_favor() {
        return isFavor;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Returns sortNum unchanged, since this class does no sorting itself.
     */
    public int getSortNum() {
        return sortNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setWideThumbnail(String wideThumbnail) {
        this.wideThumbnail = wideThumbnail;
    }

    public void setBigThumbnail(String bigThumbnail) {
        this.bigThumbnail = bigThumbnail;
    }

    public void setMultiThumbnail(String multiThumbnail) {
        this.multiThumbnail = multiThumbnail;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setOnlineTimeTrans(String onlineTimeTrans) {
        this.onlineTimeTrans = onlineTimeTrans;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentLikeCount(String contentLikeCount) {
        this.contentLikeCount = contentLikeCount;
    }

    public void setContentUnLikeCount(String contentUnLikeCount) {
        this.contentUnLikeCount = contentUnLikeCount;
    }

    public void setPictureNum(int pictureNum) {
        this.pictureNum = pictureNum;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setPostUserName(String postUserName) {
        this.postUserName = postUserName;
    }

    public void setIs_favor(boolean is_favor) {
        this.isFavor = is_favor;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * These four getters return null for any share link the JSON left out.
     */
    public String getShareUrlGg() {
        return shareUrlGg;
    }

    public String getShareUrlFb() {
        return shareUrlFb;
    }

    public String getShareUrlWa() {
        return shareUrlWa;
    }

    public String getShareUrlTw() {
        return shareUrlTw;
    }

    public void setShareUrlGg(String shareUrlGg) {
        this.shareUrlGg = shareUrlGg;
    }

    public void setShareUrlFb(String shareUrlFb) {
        this.shareUrlFb = shareUrlFb;
    }

    public void setShareUrlWa(String shareUrlWa) {
        this.shareUrlWa = shareUrlWa;
    }

    public void setShareUrlTw(String shareUrlTw) {
        this.shareUrlTw = shareUrlTw;
    }

}
