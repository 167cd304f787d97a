/*
 * Gathers device and app details as strings for the config request headers: model, manufacturer,
 * OS release, the app's version code and name, the ANDROID_ID setting, and a serial read through
 * reflection. Lookup failures are caught and replaced with empty or placeholder text, but getModel
 * returns Build.MODEL unchecked.
 */
package com.lannevik.admp.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class DeviceInfo {
    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    private final String readSerialNumber() {
        String serial = "";
        String serialNumber = "";
        try {
            Class<?> c = Class.forName("android.os.Build");
            // Finds a getString(String) method declared on Build by reflection and invokes it with
            // the "ro.serialno" key. Any exception leaves the result empty.
            Method get = c.getDeclaredMethod("getString", Class.forName("java.lang.String"));
            if (!get.isAccessible())
                get.setAccessible(true);
            serialNumber = (String) get.invoke(new Build(), "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null from invoke also yields an empty string.
        if (serialNumber != null)
            serial = serialNumber;
        return serial;
    }

    private String readVersionCode(Context context) {
        String version = "";
        try {
            PackageInfo pInfo;
            pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // The int versionCode becomes its decimal string. A missing package returns an empty
            // string.
            int verCode = pInfo.versionCode;
            version = verCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    private String readVersionName(Context context) {
        // A missing package returns "version_unknown", but a package whose versionName is null
        // returns null.
        String version = "version_unknown";
        try {
            PackageInfo pInfo;
            pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    public String getAndroidId() {
        try {
            // Any exception while reading the setting yields an empty string.
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        // A null release becomes the literal text "null".
        if (version == null)
            version = "null";
        return version;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getSerialNumber() {
        return readSerialNumber();
    }

    public String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer == null ? "" : manufacturer;
    }

    public String getVersionCode() {
        return readVersionCode(this.context);
    }

    public String getVersionName() {
        return readVersionName(this.context);
    }
}
