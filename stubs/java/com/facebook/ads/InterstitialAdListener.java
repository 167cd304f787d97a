// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.InterstitialAdListener (the served SDK's
// code is a dex it loads at run time, which never runs here).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
