/*
 * Holds static lists, shared across the process, of the interstitial ads, banner views and banner
 * containers that FacebookAdLoader creates. destroyInterstitialAds releases and empties the
 * interstitial list.
 */
package com.lannevik.admp.ads;

import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class AdCache {
    public static List<InterstitialAd> interstitialAds = new ArrayList<>();
    public static List<AdView> bannerAds = new ArrayList<>();

    public static List<LinearLayout> bannerContainers = new ArrayList<>();

    public static void destroyInterstitialAds() {
        if (interstitialAds != null) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                InterstitialAd interstitialAd = interstitialAds.get(i);
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
            }
            // Emptying the list after destroying keeps a later call from destroying the same ads
            // again and stops the list from growing.
            interstitialAds.clear();
        }
    }


}
