/*
 * Holds one ad's data as plain strings: image, place ids, title, brief, show type, click target,
 * impression and click tracking URLs, ad type, callback URL, media type and lopPlaceId. All fields
 * are package-private and set only by the constructor, which takes them in the order they are
 * declared.
 */
package com.like.worldnews.dblibrary.entity;

/**
 * Entity mapped to table "AD_INFO".
 */
public class AdInfo {
    Long id;
    String adImage;
    String adPlaceId;
    String adTitle;
    String brief;
    String adShowType;
    String clickUrl;
    String impTrackUrl;
    String clickTrackUrl;
    String adType;
    String callBackUrl;
    String mediaType;
    String lopPlaceId;

    public AdInfo(Long id, String adImage, String adPlaceId, String adTitle, String brief, String adShowType,
                  String clickUrl, String impTrackUrl, String clickTrackUrl, String adType, String callBackUrl,
                  String mediaType, String lopPlaceId) {
        this.id = id;
        this.adImage = adImage;
        this.adPlaceId = adPlaceId;
        this.adTitle = adTitle;
        this.brief = brief;
        this.adShowType = adShowType;
        this.clickUrl = clickUrl;
        this.impTrackUrl = impTrackUrl;
        this.clickTrackUrl = clickTrackUrl;
        this.adType = adType;
        this.callBackUrl = callBackUrl;
        this.mediaType = mediaType;
        this.lopPlaceId = lopPlaceId;
    }
}
