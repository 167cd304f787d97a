/*
 * Tries a placement's ad entries in order until one loads. Each entry is a name and an id joined
 * by "$_$". Only entries named "fan" whose id is not in the blacklist text are requested through
 * FacebookAdLoader. The list comes from AdStrategyManager, remaining bounds the walk, and
 * LoadCallback calls loadNext again after each failed load.
 */
package com.lannevik.admp.ads;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

public class AdLoader {
    private String logTag = "ADtestLOG:::";
    private Context context;
    /**
     * Lowered for malformed entries, for blacklisted ids and for each load result; loadNext
     * returns once it reaches zero.
     */
    private int remaining = 0;
    private String currentAdString = "";
    private List<String> adIds;
    private String adId, adType;
    private String placementTab = "";
    LinearLayout container;
    private boolean adShown = false;
    FacebookAdLoader facebookLoader;

    public AdLoader(Context context, String placementPlace, String adType) {

        // Only this interstitial constructor destroys interstitials cached from earlier loads.
        AdCache.destroyInterstitialAds();
        this.adIds = AdStrategyManager.getInstance(context).getAdIds(placementPlace);
        this.placementTab = placementPlace;
        this.context = context;
        this.adType = adType;
        this.remaining = adIds.size();
    }

    public AdLoader(Context context, String placementPlace, String adType, LinearLayout container) {
        this.adIds = AdStrategyManager.getInstance(context).getAdIds(placementPlace);
        this.placementTab = placementPlace;
        this.context = context;
        this.adType = adType;
        this.container = container;
        this.remaining = adIds.size();
    }

    private void clearContainer() {
        if (container != null) {
            container.removeAllViews();
        }
    }


    private void showAd() {
        Logger.log(logTag + "setFnAd", "mAdType:" + adType + "--adId" + adId);
        facebookLoader = new FacebookAdLoader();
        // Any other adType requests nothing, so no result arrives and the walk stops.
        if (adType.equals("BannerAd")) {
            facebookLoader.loadBannerAd(context, adId, container, new LoadCallback());
        } else if (adType.equals("InterstitialAd")) {
            facebookLoader.loadInterstitialAd(context, adId, new LoadCallback());
        }
    }

    private String[] splitAdString(String adString) {
        // Splits on the literal separator "$_$", so "fan$_$123" gives ["fan", "123"].
        return adString.split("\\$\\_\\$");
    }

    public void loadNext() {
        try {
            if (adIds == null || remaining <= 0)
                return;
            clearContainer();
            Logger.log(logTag + placementTab, "stringList:" + adIds.toString());
            // Removes the head by value, so each call consumes one entry.
            currentAdString = adIds.get(0);
            adIds.remove(currentAdString);
            String[] parts = splitAdString(currentAdString);
            if (parts.length == 2) {
                String adName = parts[0];
                adId = parts[1];
                Logger.log(logTag + placementTab, "ADID:" + adId + "--tabAd:" + placementTab + "--stringList:" + adIds.toString());
                if (adName.equals("fan")) {
                    Logger.log(logTag + placementTab, "adType:" + adName + "--is_open:" + AdStrategyManager.adEnabled + "--ad_id_black:" + AdStrategyManager.adIdBlackListText);
                    // With ads disabled the walk stops here without lowering remaining.
                    if (!AdStrategyManager.adEnabled)
                        return;
                    Logger.log(logTag + "Fn", "" + adId.contains(AdStrategyManager.adIdBlackListText));
                    // This is a substring test: id "12" is rejected when the blacklist text is
                    // "4123".
                    if (!AdStrategyManager.adIdBlackListText.contains(adId)) {
                        showAd();
                        return;
                    } else {
                        remaining--;
                    }
                }
                // Blacklisted "fan" entries and entries with any other name fall through to the
                // next entry.
                loadNext();
            } else {
                remaining--;
                loadNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A false result tries the next entry. The first true result sets adShown, so any later
     * results are ignored.
     */
    public class LoadCallback implements FacebookAdLoader.ResultCallback {

        @Override
        public void onResult(boolean result) {
            if (!adShown) {
                Logger.log(logTag + placementTab, "FacebookCallBack:" + result);
                remaining--;
                if (!result) {
                    loadNext();
                } else {
                    adShown = true;
                }
            }
        }
    }

}
