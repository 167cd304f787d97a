/*
 * Three ad checks that always give the same answer: each asks the AdManager instance for the given
 * context whether ads should be shown, so the methods differ only in name.
 */
package com.like.worldnews.util;

import android.content.Context;

import com.lannevik.admp.ads.AdManager;

/*
 * 插屏广告是否可以展示（按广告策略的全局展示间隔）
 */
public class AdUtils {

    public static boolean isAdAllowed(Context context) {
        return AdManager.getInstance(context).shouldShowAds();
    }

    public static boolean shouldShowInterstitial(Context context) {
        return AdManager.getInstance(context).shouldShowAds();
    }

    public static boolean shouldShowScreenAd(Context context) {
        return AdManager.getInstance(context).shouldShowAds();
    }
}
