/*
 * Holds one share-target string for each of six destinations: copy, facebook, google, hike,
 * messenger and whatsapp. It is filled as SearchcBean.shareUrlJson, only stores and returns
 * values, and leaves any missing field null.
 */
package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;

public class ShareTargetsBean implements Serializable{
    /**
     * Field names are the keys Gson matches when SearchcBean is parsed, so renaming a field
     * changes which key fills it.
     */
    private String copy;
    private String facebook;
    private String google;
    private String hike;
    private String messenger;
    private String whatsapp;


    public String getCopy() {
        return copy;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getGoogle() {
        return google;
    }

    public String getHike() {
        return hike;
    }

    public String getMessenger() {
        return messenger;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setCopy(String copy) {
        this.copy = copy;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setGoogle(String google) {
        this.google = google;
    }

    public void setHike(String hike) {
        this.hike = hike;
    }

    public void setMessenger(String messenger) {
        this.messenger = messenger;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }
}
