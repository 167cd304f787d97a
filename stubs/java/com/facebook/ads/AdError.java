// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.AdError (the served SDK's code is a dex
// it loads at run time, which never runs here): the error handed to AdListener.onError.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
