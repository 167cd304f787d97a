/*
 * Runs single Audience Network banner and interstitial requests and reports each outcome as a
 * boolean through ResultCallback. The banner view is added to the given container, which stays
 * hidden until the ad loads. An interstitial is shown as soon as it loads. Each new request
 * destroys the view or ad this instance made before, every created object is also added to
 * AdCache, and an empty placement id reports false at once.
 */
package com.lannevik.admp.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookAdLoader {
    private String logTag = "-<My-Ad-Log>-";
    private InterstitialAd interstitialAd;
    private AdView bannerView;
    LinearLayout bannerContainer;

    private void resetInterstitial() {
    }

    private void resetBanner() {
    }


    public void loadBannerAd(final Context context, String placementId, final LinearLayout container, ResultCallback callback) {
        try {
            Logger.log(logTag, "facebookBannerAd:" + placementId);
            if (TextUtils.isEmpty(placementId)) {
                callback.onResult(false);
                return;
            }
            // AdLoader makes a new instance for each attempt, so on that path this field is still
            // null here.
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
            resetInterstitial();
            bannerView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
            // The view is listed in AdCache before it loads, so a failed banner stays in the list
            // too.
            AdCache.bannerAds.add(bannerView);
            resetBanner();
            Logger.log(logTag, "facebook--banner--showFacebookAd:" + placementId);
            bannerContainer = container;
            // Setting the container to GONE hides it during loading. Only onAdLoaded makes it
            // visible again, so a failed load leaves the container hidden.
            container.addView(bannerView);
            bannerContainer.setVisibility(View.GONE);
            AdCache.bannerContainers.add(bannerContainer);
            // The listener is attached before loadAd so that the load outcome reaches the
            // callback.
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Logger.log(logTag, "facebook--banner--onError:" + adError.getErrorMessage());
                    // onError and onAdLoaded report to the same callback; AdLoader's adShown flag
                    // drops any result that comes after the first success.
                    callback.onResult(false);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Logger.log(logTag, "facebook--banner--onAdLoaded");
                    bannerContainer.setVisibility(View.VISIBLE);
                    callback.onResult(true);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Logger.log(logTag, "facebook--banner--onAdClicked");

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Logger.log(logTag, "facebook--banner--onLoggingImpression");

                }
            });
            bannerView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadInterstitialAd(final Context context, String placementId, ResultCallback callback) {
        try {
            Logger.log(logTag, "facebookInterstitialAd:" + placementId);
            if (TextUtils.isEmpty(placementId)) {
                callback.onResult(false);
                return;
            }
            if (this.interstitialAd != null) {
                this.interstitialAd.destroy();
                this.interstitialAd = null;
            }
            resetInterstitial();
            this.interstitialAd = new InterstitialAd(context, placementId);

            // Listed so that AdCache.destroyInterstitialAds can release it when the next
            // interstitial AdLoader is constructed.
            AdCache.interstitialAds.add(this.interstitialAd);

            Logger.log(logTag, "facebook--interstitial--showFacebookAd:" + placementId);

            this.interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                    Logger.log(logTag, "facebook--interstitial--Interstitial ad displayed." + ":" + ad.getPlacementId());
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    Logger.log(logTag, "facebook--interstitial--onInterstitialDismissed:" + ad.getPlacementId());
                    // Destroys the current interstitial on dismissal; the field still refers to it
                    // afterwards.
                    if (FacebookAdLoader.this.interstitialAd != null)
                        FacebookAdLoader.this.interstitialAd.destroy();
                    // Cleanup
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    Logger.log(logTag, "facebook--interstitial----onError" + adError.getErrorMessage());
                    callback.onResult(false);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    Logger.log(logTag, "facebook--interstitial----onAdLoaded" + ":" + ad.getPlacementId());
                    // A loaded interstitial is shown before success is reported. If the field has
                    // been cleared, no result is sent.
                    if (FacebookAdLoader.this.interstitialAd != null) {
                        FacebookAdLoader.this.interstitialAd.show();
                        callback.onResult(true);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                    Logger.log(logTag, "facebook--interstitial--onAdClicked:" + ad.getPlacementId());
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                    Logger.log(logTag, "facebook--interstitial----onLoggingImpression:" + ad.getPlacementId());
                }
            });
            this.interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One result per request: true when the ad loaded, false for an empty id or an SDK error.
     * Exceptions caught in the load methods are only printed and report nothing.
     */
    public interface ResultCallback {
        void onResult(boolean result);
    }
}
