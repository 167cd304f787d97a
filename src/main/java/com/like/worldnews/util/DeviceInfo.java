/*
 * Extends the ad library's DeviceInfo with getters for phone identifiers, SIM subscriber ids,
 * network type, locale, saved resolution and the wlan0 MAC, several of them aliases of inherited
 * getters. Telephony reads go through one TelephonyManager lookup and are wrapped so that a
 * missing permission, an old API level or a null result becomes an empty string.
 */
package com.like.worldnews.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.like.worldnews.net.cache.AppPrefs;

import java.net.NetworkInterface;
import java.util.Locale;

/*
 * 手机信息（请求头与网页 setHeaderJson 使用），读不到的项返回 ""
 */
public class DeviceInfo extends com.lannevik.admp.ads.DeviceInfo {
    private Context context;

    public DeviceInfo(Context context) {
        super(context);
        this.context = context;
    }

    public String getImei() {
        return readImei(0);
    }

    public String getImei2() {
        return readImei(1);
    }

    public String getImsi() {
        try {
            return nonNull(telephony().getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    // 卡槽2的IMSI
    public String getImsi2() {
        try {
            // TelephonyManager.createForSubscriptionId exists only from API 24, so older devices
            // get no second IMSI.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return "";
            // Slot index 1 is the second SIM slot; with no active SIM there the info is null.
            SubscriptionInfo info = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(1);
            if (info == null) return "";
            return nonNull(telephony().createForSubscriptionId(info.getSubscriptionId()).getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public String getDeviceId() {
        try {
            return nonNull(telephony().getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public String getPhoneModel() {
        return getModel();
    }

    // 网络类型，如 WIFI、MOBILE，无网络为 ""
    public String getNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // getTypeName gives the connection's type name, such as WIFI; a missing or not yet
        // connected network gives the empty string.
        return info != null && info.isConnected() ? info.getTypeName() : "";
    }

    public String getNetworkType() {
        return getNetwork();
    }

    // 设备语言和地区，如 en_US
    public String getLocale() {
        Locale locale = Locale.getDefault();
        // A locale with no country gives a trailing underscore, as in "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public String getAndroidVersion() {
        return getOsVersion();
    }

    // 屏幕尺寸，WorldBaseActivity 启动时保存
    public String getResolution() {
        return AppPrefs.getInstance(context).getResolution();
    }

    public String getVendor() {
        return getManufacturer();
    }

    public String getSerial() {
        return getSerialNumber();
    }

    // wlan0 的 MAC 地址，读不到为 ""，不返回 null
    public String getMac() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) return "";
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) sb.append(":");
                // Masking with 0xFF stops sign extension, so byte -86 prints as "aa" and not as
                // "ffffffaa".
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getMacAddress() {
        return getMac();
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // 需要 READ_PHONE_STATE 权限，没有权限时为 ""
    private String readImei(int slot) {
        try {
            // API 26 and up read the IMEI per slot, API 23 to 25 use the per-slot getDeviceId, and
            // older devices can only read slot 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return nonNull(telephony().getImei(slot));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return nonNull(telephony().getDeviceId(slot));
            return slot == 0 ? nonNull(telephony().getDeviceId()) : "";
        } catch (Exception e) {
            // Catching Exception also covers the SecurityException thrown when the phone-state
            // permission is missing.
            return "";
        }
    }

    /**
     * Lets every getter return a non-null result.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
