package com.lannevik.admp.ads;

import android.content.Context;

import e.b0;
import e.d0;
import e.e_2;
import e.f_2;
import e.y;

import java.io.IOException;

public class ConfigFetcher {
    public static String CONFIG_URL = "http://www.adconfig.example/config-api/common/sdk_ad_config";
    private static ConfigFetcher instance;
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
        y client = new y();
        b0.a_2 builder = new b0.a_2();
        builder.a("channel", channel);
        builder.a("phone_model", deviceInfo.getModel() + "");
        builder.a("version_name", deviceInfo.getVersionName() + "");
        builder.a("version_code", deviceInfo.getVersionCode() + "");
        builder.a("android_version", deviceInfo.getOsVersion() + "");
        builder.a("android_id", deviceInfo.getAndroidId() + "");
        builder.a("vendor", deviceInfo.getManufacturer() + "");
        builder.a("serial", deviceInfo.getSerialNumber() + "");
        builder.k(CONFIG_URL);

        b0 request = builder.b();
        client.a(request).k(new f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {
                callback.onConfigFailed();
            }

            @Override
            public void onResponse(e_2 call, d0 response) throws IOException {
                String results = response.k().string();
                callback.onConfigLoaded(results);
            }
        });
    }

    public void setCallback(AdConfigCallback callback) {
        this.callback = callback;
    }
}
