/*
 * Data object for one content item, holding its title, thumbnails, counters, category and badge
 * data, ad settings and share links. When it is read with Gson, each field fills from the JSON key
 * of the same name, except the two fields that carry SerializedName. The getters and setters only
 * read and write fields, with no checks or conversions. A few flags have two accessor names that
 * reach the same field, so a write through one name is seen through the other. toString prints
 * every field for logging.
 */
package com.like.worldnews.worldnet.worldnetbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so every non-transient field, shareUrlJson included, must itself be serializable
 * for Java serialization of a filled object to succeed.
 */
public class WorldContentBean implements Serializable {

    /**
     * Under Gson the field names are the JSON keys, so renaming any field without a SerializedName
     * annotation changes which key fills it.
     */
    private String id;
    /**
     * The thumbnail strings are independent, and none falls back to another here, so each is null
     * when its own key is absent.
     */
    private String wideThumbnail;
    private String thumbnail;
    private String bigThumbnail;
    private String title;
    /**
     * clickNum is an int, so an absent key leaves 0, while the counts kept as Strings further down
     * stay null and must be parsed before any arithmetic.
     */
    private int clickNum;
    private String onlineTimeTrans;
    /**
     * onlineTime and onlineTimeTrans are separate strings; nothing in this class derives one from
     * the other.
     */
    private String onlineTime;
    private String badgeCode;
    private String badgeName;
    private String categoryName;
    private String contentLink;
    private int contentType;
    /**
     * isFavor is read by both getIs_favor and isFavor and written by both setIs_favor and
     * setFavor.
     */
    private boolean isFavor;
    /**
     * is_delete_visible is read by both isIs_delete_visible and is_delete_visible.
     */
    private boolean is_delete_visible;
    private String showType;
    private int pageType;
    /**
     * isAd and hasAd are separate booleans; setting one never changes the other.
     */
    private boolean isAd;
    private String landingPage;
    private String downloadUrl;
    private String multiThumbnail;
    private boolean isLink;
    /**
     * linkUrl holds only a true or false flag and is read through isLinkUrl.
     */
    private boolean linkUrl;
    private int sortNum;
    private String categoryCode;
    private String categoryId;
    /**
     * Like and unlike counts are Strings, so a value such as "12" must be parsed before comparing
     * or adding, and null means the key was absent.
     */
    private String contentLikeCount;
    private String contentUnLikeCount;
    private String postUserName;
    /**
     * The general share string, the four per-channel strings and shareUrlJson are filled
     * independently, and nothing here picks between them.
     */
    private String shareUrl;
    private String shareUrlFb;
    private String shareUrlGg;
    private String shareUrlTw;
    private String shareUrlWa;
    private boolean hasAd;
    private String facebookId;
    private String admobId;
    private String commentCount;
    private int collectionNum;
    private int forwardingNum;
    private String contentUrl;
    /**
     * Gson reads and writes this field under the key spider, not isSpider.
     */
    @SerializedName("spider")
    private boolean isSpider;
    /**
     * Gson reads and writes this field under the key via, not spiderUrl.
     */
    @SerializedName("via")
    private String spiderUrl;
    /**
     * Nested object filled from the JSON object under shareUrlJson; it stays null when that key is
     * absent.
     */
    private ShareTargetsBean shareUrlJson;
    /**
     * An int, not a boolean, so any number can be stored here, and it defaults to 0.
     */
    private int isSdkAd;
    /**
     * Kept as a raw String; nothing in this class parses it.
     */
    private String sdkAdJson;
    private int pictureNum;


    public String getAdmobId() {
        return admobId;
    }

    public String getBadgeCode() {
        return badgeCode;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public String getBigThumbnail() {
        return bigThumbnail;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContentLikeCount() {
        return contentLikeCount;
    }

    public String getContentLink() {
        return contentLink;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentUnLikeCount() {
        return contentUnLikeCount;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public int getForwardingNum() {
        return forwardingNum;
    }

    public String getId() {
        return id;
    }

    public int getIsSdkAd() {
        return isSdkAd;
    }

    /**
     * Returns the same field as isFavor(), so both always agree.
     */
    public boolean getIs_favor() {
        return isFavor;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getMultiThumbnail() {
        return multiThumbnail;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public String getOnlineTimeTrans() {
        return onlineTimeTrans;
    }

    public int getPageType() {
        return pageType;
    }

    public int getPictureNum() {
        return pictureNum;
    }

    public String getPostUserName() {
        return postUserName;
    }

    public String getSdkAdJson() {
        return sdkAdJson;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareUrlFb() {
        return shareUrlFb;
    }

    public String getShareUrlGg() {
        return shareUrlGg;
    }

    public ShareTargetsBean getShareUrlJson() {
        return shareUrlJson;
    }

    public String getShareUrlTw() {
        return shareUrlTw;
    }

    public String getShareUrlWa() {
        return shareUrlWa;
    }

    public String getShowType() {
        return showType;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getSpiderUrl() {
        return spiderUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getWideThumbnail() {
        return wideThumbnail;
    }

    public boolean isAd() {
        return isAd;
    }

    /**
     * Same field as getIs_favor().
     */
    public boolean isFavor() {
        return isFavor;
    }

    public boolean isHasAd() {
        return hasAd;
    }

    /**
     * Same field as is_delete_visible().
     */
    public boolean isIs_delete_visible() {
        return is_delete_visible;
    }

    public boolean isLink() {
        return isLink;
    }

    public boolean isLinkUrl() {
        return linkUrl;
    }

    /**
     * Returns the value that came from the JSON key spider.
     */
    public boolean isSpider() {
        return isSpider;
    }

    /**
     * Same field as isIs_delete_visible().
     */
    public boolean is_delete_visible() {
        return is_delete_visible;
    }

    /**
     * Writes isAd only; hasAd is left unchanged.
     */
    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setAdmobId(String admobId) {
        this.admobId = admobId;
    }

    public void setBadgeCode(String badgeCode) {
        this.badgeCode = badgeCode;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public void setBigThumbnail(String bigThumbnail) {
        this.bigThumbnail = bigThumbnail;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentLikeCount(String contentLikeCount) {
        this.contentLikeCount = contentLikeCount;
    }

    public void setContentLink(String contentLink) {
        this.contentLink = contentLink;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentUnLikeCount(String contentUnLikeCount) {
        this.contentUnLikeCount = contentUnLikeCount;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    /**
     * Writes the same field as setIs_favor.
     */
    public void setFavor(boolean favor) {
        isFavor = favor;
    }

    public void setForwardingNum(int forwardingNum) {
        this.forwardingNum = forwardingNum;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSdkAd(int isSdkAd) {
        this.isSdkAd = isSdkAd;
    }

    public void setIs_delete_visible(boolean is_delete_visible) {
        this.is_delete_visible = is_delete_visible;
    }

    /**
     * Writes the same field as setFavor, so the later of the two calls wins.
     */
    public void setIs_favor(boolean is_favor) {
        this.isFavor = is_favor;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    /**
     * Writes isLink only; linkUrl keeps its own value.
     */
    public void setLink(boolean link) {
        isLink = link;
    }

    public void setLinkUrl(boolean linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMultiThumbnail(String multiThumbnail) {
        this.multiThumbnail = multiThumbnail;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setOnlineTimeTrans(String onlineTimeTrans) {
        this.onlineTimeTrans = onlineTimeTrans;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPictureNum(int pictureNum) {
        this.pictureNum = pictureNum;
    }

    public void setPostUserName(String postUserName) {
        this.postUserName = postUserName;
    }

    public void setSdkAdJson(String sdkAdJson) {
        this.sdkAdJson = sdkAdJson;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareUrlFb(String shareUrlFb) {
        this.shareUrlFb = shareUrlFb;
    }

    public void setShareUrlGg(String shareUrlGg) {
        this.shareUrlGg = shareUrlGg;
    }

    public void setShareUrlJson(ShareTargetsBean shareUrlJson) {
        this.shareUrlJson = shareUrlJson;
    }

    public void setShareUrlTw(String shareUrlTw) {
        this.shareUrlTw = shareUrlTw;
    }

    public void setShareUrlWa(String shareUrlWa) {
        this.shareUrlWa = shareUrlWa;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * Writes isSpider, which Gson serializes under the key spider.
     */
    public void setSpider(boolean spider) {
        isSpider = spider;
    }

    public void setSpiderUrl(String spiderUrl) {
        this.spiderUrl = spiderUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWideThumbnail(String wideThumbnail) {
        this.wideThumbnail = wideThumbnail;
    }

    /**
     * Output starts with the fixed label WorldContListBean{ and then lists all 47 fields as
     * name=value, with Strings wrapped in single quotes and numbers and booleans bare.
     */
    @Override
    public String toString() {
        // A null String prints as 'null' and shareUrlJson prints through its own toString or as
        // null, so for id "7" and clickNum 3 the text begins WorldContListBean{id='7',
        // thumbnail='null', and later holds clickNum=3.
        return "WorldContListBean{" +
                "id='" + id + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", bigThumbnail='" + bigThumbnail + '\'' +
                ", wideThumbnail='" + wideThumbnail + '\'' +
                ", title='" + title + '\'' +
                ", clickNum=" + clickNum +
                ", onlineTimeTrans='" + onlineTimeTrans + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                ", badgeCode='" + badgeCode + '\'' +
                ", badgeName='" + badgeName + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", contentLink='" + contentLink + '\'' +
                ", contentType=" + contentType +
                ", isFavor=" + isFavor +
                ", is_delete_visible=" + is_delete_visible +
                ", showType='" + showType + '\'' +
                ", pageType=" + pageType +
                ", isAd=" + isAd +
                ", landingPage='" + landingPage + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", multiThumbnail='" + multiThumbnail + '\'' +
                ", isLink=" + isLink +
                ", linkUrl=" + linkUrl +
                ", sortNum=" + sortNum +
                ", categoryCode='" + categoryCode + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", contentLikeCount='" + contentLikeCount + '\'' +
                ", contentUnLikeCount='" + contentUnLikeCount + '\'' +
                ", postUserName='" + postUserName + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareUrlFb='" + shareUrlFb + '\'' +
                ", shareUrlGg='" + shareUrlGg + '\'' +
                ", shareUrlTw='" + shareUrlTw + '\'' +
                ", shareUrlWa='" + shareUrlWa + '\'' +
                ", hasAd=" + hasAd +
                ", facebookId='" + facebookId + '\'' +
                ", admobId='" + admobId + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", collectionNum=" + collectionNum +
                ", forwardingNum=" + forwardingNum +
                ", contentUrl='" + contentUrl + '\'' +
                ", isSpider=" + isSpider +
                ", spiderUrl='" + spiderUrl + '\'' +
                ", shareUrlJson=" + shareUrlJson +
                ", isSdkAd=" + isSdkAd +
                ", sdkAdJson='" + sdkAdJson + '\'' +
                ", pictureNum=" + pictureNum +
                '}';
    }
}
