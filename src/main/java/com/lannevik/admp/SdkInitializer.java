/*
 * Starts the Audience Network SDK when it does not already report itself initialized, with an
 * instance of this class as the init listener, so the SDK's result message is logged to logcat
 * under the FBAudienceNetwork tag.
 */
package com.lannevik.admp;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class SdkInitializer implements AudienceNetworkAds.InitListener{
    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new SdkInitializer())
                    .initialize();
        }
    }
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
