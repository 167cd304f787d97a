// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.AdSize (the served SDK's code is a dex it
// loads at run time, which never runs here): a banner's height in dp, full width.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
