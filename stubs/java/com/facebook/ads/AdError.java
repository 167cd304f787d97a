// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.AdError (the served SDK's code is a dex
// it loads at run time, which never runs here): the error handed to AdListener.onError.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return null;
    }
}
