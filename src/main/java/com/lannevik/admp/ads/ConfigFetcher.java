/*
 * Sends one asynchronous GET to the config endpoint for each requestConfig call. The channel and
 * the DeviceInfo details go out as request headers. The raw body, or a failure, is reported to the
 * callback given to setCallback. A single instance is shared, and setCallback must run first
 * because the response handlers read the callback field when they fire.
 */
package com.lannevik.admp.ads;

import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import java.io.IOException;

public class ConfigFetcher {
    public static String CONFIG_URL = "http://www.adconfig.example/config-api/common/sdk_ad_config";
    private static volatile ConfigFetcher instance;
    /**
     * This field is static and is reassigned by every constructor call, so constructing a
     * ConfigFetcher directly also changes the DeviceInfo used by the shared instance.
     */
    private static DeviceInfo deviceInfo;
    AdConfigCallback callback;

    public ConfigFetcher(Context context) {
        deviceInfo = new DeviceInfo(context);
    }

    public static ConfigFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigFetcher.class) {
                if (instance == null) {
                    instance = new ConfigFetcher(context);
                }
            }
        }
        return instance;
    }

    public void requestConfig(String channel) {
        // A new client is built for each request, so nothing is reused between calls.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.addHeader("channel", channel);
        // Appending "" turns a null value into the text "null" rather than passing null as a
        // header value.
        builder.addHeader("phone_model", deviceInfo.getModel() + "");
        builder.addHeader("version_name", deviceInfo.getVersionName() + "");
        builder.addHeader("version_code", deviceInfo.getVersionCode() + "");
        builder.addHeader("android_version", deviceInfo.getOsVersion() + "");
        builder.addHeader("android_id", deviceInfo.getAndroidId() + "");
        builder.addHeader("vendor", deviceInfo.getManufacturer() + "");
        builder.addHeader("serial", deviceInfo.getSerialNumber() + "");
        builder.url(CONFIG_URL);

        Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onConfigFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status closes the response and reports failure. A success passes
                // the whole body string on and leaves parsing to the callback.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onConfigFailed();
                    return;
                }
                String results = response.body().string();
                callback.onConfigLoaded(results);
            }
        });
    }

    public void setCallback(AdConfigCallback callback) {
        this.callback = callback;
    }
}
