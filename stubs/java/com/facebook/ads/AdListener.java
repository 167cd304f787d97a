// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.AdListener (the served SDK's code is a
// dex it loads at run time, which never runs here).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
