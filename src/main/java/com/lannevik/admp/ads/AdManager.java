/*
 * Process-wide entry point that starts the SDK, fetches the remote config for a channel and starts
 * banner or interstitial loads. On a response it parses the JSON "data" object into
 * AdStrategyManager.strategy, writes it out through StrategyFileUtils and calls loadStrategy. On
 * failure it only calls loadStrategy.
 */
package com.lannevik.admp.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import com.lannevik.admp.SdkInitializer;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    private Context context;
    public static AdManager instance;

    public AdManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked singleton: the first caller's context is kept, and contexts passed on later
     * calls are ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }

        return instance;
    }

    public void clearAds() {
        AdCache.destroyInterstitialAds();

    }

    public void initSdk() {
        SdkInitializer.initialize(context);

    }

    public void fetchConfig(final String channel) {
        // The callback is set before the request is sent because ConfigFetcher reads the current
        // callback when the response arrives. The callback then runs on an OkHttp worker thread.
        ConfigFetcher.getInstance(context).setCallback(new AdConfigCallback() {
            @Override
            public void onConfigLoaded(String result) {
                Logger.log("ad_sdk : ", result + "");
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.getJSONObject("data");
                    AdStrategyManager.strategy = gson.fromJson(String.valueOf(data), AdStrategyBean.class);
                    StrategyFileUtils.writeObject(context, AdStrategyManager.strategy, StrategyFileUtils.strategyFileName);
                    AdStrategyManager.getInstance(context).loadStrategy();
                } catch (JSONException e) {
                    // A response without a parseable "data" object leaves the strategy unchanged
                    // and, unlike onConfigFailed, does not call loadStrategy.
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfigFailed() {
                Logger.log("ad_sdk : ", "Error -- ");
                AdStrategyManager.getInstance(context).loadStrategy();
            }
        });
        ConfigFetcher.getInstance(context).requestConfig(channel);
    }

    public boolean shouldShowAds() {
        return AdStrategyManager.getInstance(context).shouldShowScreenAd();
    }

    public void loadBanner(Context context, String tab, String type, LinearLayout container) {
        // Each call builds a fresh AdLoader, so separate loads share no walk state.
        new AdLoader(context, tab, type, container).loadNext();
    }

    public void loadInterstitial(Context context, String tab, String type) {
        new AdLoader(context, tab, type).loadNext();
    }

}
