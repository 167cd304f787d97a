// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.Ad (the served SDK's code is a dex it
// loads at run time, which never runs here): the ad handed to the listeners.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
