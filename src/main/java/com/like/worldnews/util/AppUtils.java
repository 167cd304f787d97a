/*
 * Static helpers shared by screens for keyboard, window and navigation tasks, asset reading,
 * device-info JSON, campaign checks, MD5 hex and login and network state. Stored values such as
 * the referrer, user ID and token come from AppPrefs. The login and network checks use the
 * WorldApplication instance rather than a passed context. getDeviceInfo relies on md5Hex to derive
 * its mpmatrix field. The two campaign checks share one parsing scheme for a URL-encoded
 * utm_campaign value.
 */
package com.like.worldnews.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.worldbase.WorldApplication;
import com.like.worldnews.worldcommon.worldwebutils.WebViewActivity;
import com.like.worldnews.worldnet.worldnetbean.SearchcBean;
import com.like.worldnews.worldnet.worldnetbean.WorldContentBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 此类添加公共方法
 * 1、比较操作
 * 2、是否为空操作
 * 3、验证操作
 */
public class AppUtils {
    /*
     * 隐藏输入法键盘
     */
    public static void hideKeyboard(Context context, View view) {
        final InputMethodManager keyboardManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides when the input method reports an active view; the passed view supplies the
        // window token to hide from.
        if (keyboardManager.isActive()) {
            keyboardManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 跳转到详情
     *
     * @param context ：上下文
     * @param bean   ：item对象
     */
    public static void openWorldContent(Context context, View view, WorldContentBean bean) {
        // A null bean is ignored; both openers show the content URL with the fixed title WorldNews
        // and an empty web type.
        if (null == bean) return;
        String content_url = bean.getContentUrl();//内容链接
        openWebView(context, content_url, "WorldNews", "");
    }

    /**
     * 打开搜索链接地址
     *
     * @param context ：上下文
     * @param bean   ：item对象
     */
    public static void openSearchResult(Context context, View view, SearchcBean bean) {
        if (null == bean) return;
        String content_url = bean.getContentUrl();//内容链接
        openWebView(context, content_url, "WorldNews", "");
    }

    /**
     * 打开webView
     */
    public static void openWebView(Context ctx, String contentUrl, String webTitle, String webType) {
        // Prefixing with "" turns a null argument into the text "null" rather than a null extra,
        // so WebViewActivity gets a string for each of the three extras.
        Intent webIntent = new Intent();
        webIntent.putExtra("content_link", "" + contentUrl);
        webIntent.putExtra("web_title", "" + webTitle);
        webIntent.putExtra("web_type", "" + webType);
        // NEW_TASK is needed because ctx may be a non-Activity context such as the application,
        // and starting an activity from one without this flag throws.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webIntent.setClass(ctx, WebViewActivity.class);
        ctx.startActivity(webIntent);
    }

    /*
     * 设置窗口透明度
     */
    public static void setWindowAlpha(Activity context, float alpha) {
        // Reads the current attributes, changes only alpha and writes them back, since the change
        // takes effect only through setAttributes; 1 is opaque and lower values are more
        // transparent.
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        context.getWindow().setAttributes(layoutParams);
    }

    //获取手机信息
    @SuppressWarnings("deprecation")
    public static String getDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo(context);
        String androidId = "";
        JSONObject json = new JSONObject();
        try {
            // One timestamp string is reused for timestamp, webTime and the mpmatrix digest, so
            // the three agree; mpmatrix is md5Hex of the android ID, then the timestamp, then a
            // fixed suffix.
            String timestamp = System.currentTimeMillis() + "";
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // Appending "" turns null values into the text "null"; mac and token are put as they
            // are, and org.json drops a key whose value is null, so those two keys can be absent.
            json.put("imei", deviceInfo.getImei() + "");
            json.put("imei2", deviceInfo.getImei2() + "");
            json.put("imsi", deviceInfo.getImsi() + "");
            json.put("imsi2", deviceInfo.getImsi2() + "");
            json.put("channel", "world-news-app");
            json.put("phone_model", deviceInfo.getPhoneModel() + "");
            json.put("network", deviceInfo.getNetwork() + "");
            json.put("version_name", deviceInfo.getVersionName() + "");
            json.put("version_code", deviceInfo.getVersionCode() + "");
            json.put("locale", deviceInfo.getLocale() + "");
            json.put("android_version", deviceInfo.getAndroidVersion() + "");
            json.put("android_id", androidId + "");
            json.put("user_id", AppPrefs.getInstance(context).getUserID() + "");
            json.put("resolution", deviceInfo.getResolution() + "");
            json.put("vendor", deviceInfo.getVendor() + "");
            json.put("serial", deviceInfo.getSerial() + "");
            json.put("mac", deviceInfo.getMac());
            json.put("device_id", deviceInfo.getDeviceId() + "");
            json.put("gp_referrer", AppPrefs.getInstance(context).getGpReferrer() + "");
            json.put("timestamp", timestamp);
            json.put("token", AppPrefs.getInstance(context).getToken());
            json.put("webTime", timestamp);
            json.put("mpmatrix", md5Hex(androidId + timestamp + "mpmatrixs"));

            // On JSONException the stack trace is printed and an empty string is returned instead
            // of JSON.
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
     * 读取asset下json文件
     */
    public static String readAssetFile(Context context, String fileName) {
        // Lines are appended without separators, so the result is the file with its line breaks
        // removed; an IOException, such as a missing asset, prints the trace and returns what was
        // read so far, possibly empty.
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        // try-with-resources closes the reader and the asset stream on both the normal and the
        // exception path; the file is decoded as UTF-8.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(
                am.open(fileName), "utf-8"))) {
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /*
     *判断值是否为空
     */
    public static boolean isEmpty(Object object) {
        // Only null or the empty String count; a blank string such as " " or any non-String object
        // is not empty.
        return object == null || "".equals(object);
    }

    /**
     * gp_referrer 中的 utm_campaign 是否为指定渠道
     */
    public static boolean isTrackedCampaign(Context ctx) {
        try {
            String[] trackedCampaigns = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "61"};
            // The referrer is stored URL-encoded, where %3D is '=' and %26 is '&', so this looks
            // for utm_campaign= followed by its value.
            if (AppPrefs.getInstance(ctx).getGpReferrer() == null || AppPrefs.getInstance(ctx).getGpReferrer().length() == 0 || !AppPrefs.getInstance(ctx).getGpReferrer().contains("utm_campaign%3D")) {
                return false;
            }
            // Example: utm_source%3Dx%26utm_campaign%3D5%26utm_medium%3Dy splits into two parts,
            // and the second, 5%26utm_medium%3Dy, is cut at %26 to give 5, which is in the list,
            // so the result is true. A marker that occurs twice gives three parts and false.
            String[] arr = AppPrefs.getInstance(ctx).getGpReferrer().split("utm_campaign%3D");
            if (arr.length != 2) {
                return false;
            }
            // When more parameters follow, only the text before the first %26 is compared; a value
            // such as 5%26 with nothing after it splits into one part, because split drops
            // trailing empties, and falls through to false.
            if (arr[1].contains("%26")) {
                String[] arr1 = arr[1].split("%26");
                if (arr1.length >= 2) {
                    for (int i = 0; i < trackedCampaigns.length; i++) {
                        if (arr1[0].equals(trackedCampaigns[i])) {
                            return true;
                        }
                    }
                    return false;
                }
            } else {
                // With no further parameters the whole remainder must match exactly, so 5 matches
                // but 50 or 5x does not.
                for (int i = 0; i < trackedCampaigns.length; i++) {
                    if (arr[1].equals(trackedCampaigns[i])) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            // Any exception, for example from AppPrefs, is printed and the referrer is treated as
            // not tracked.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes; a missing algorithm or
     * charset is rethrown unchecked, and a null message throws NullPointerException.
     */
    public static String md5Hex(String message) {
        byte[] digest;
        try {
            MessageDigest md =  MessageDigest.getInstance("MD5");
            digest = md.digest(message.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking gives the unsigned value 0 to 255; values below 16 get a leading zero so
            // each byte takes two digits, for example 0x0a becomes 0a, not a.
            int value = b & 0xFF;
            if (value < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(value));
        }
        return sb.toString();
    }

    /**
     * url 中的 utm_campaign 是否为指定渠道
     */
    public static boolean isTrackedCampaignUrl(String url) {
        // Same parsing, list and encoded markers as isTrackedCampaign, applied to the given string
        // instead of the stored referrer.
        try {
            String[] trackedCampaigns = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "61"};
            if (url == null ||  url.length() == 0 ||  (url.indexOf("utm_campaign%3D") == -1)) {
                return false;
            } 
            String[] arr = url.split("utm_campaign%3D");
            if (arr.length != 2) {
                return false;
            }
            if (arr[1].indexOf("%26") != -1) {
                String[] arr1 = arr[1].split("%26");
                if (arr1.length >= 2) {
                    for (int i = 0; i < trackedCampaigns.length; i++) {
                        if (arr1[0].equals(trackedCampaigns[i])) {
                            return true;
                        }
                    }
                    return false;
                }
            } else {
                for (int i = 0; i < trackedCampaigns.length; i++) {
                    if (arr[1].equals(trackedCampaigns[i])) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 是否已登录（已保存登录 token）
    public static boolean hasValidData() {
        // Logged in means the stored token is non-null and not only whitespace.
        return !CommonUtils.isBlank(AppPrefs.getInstance(WorldApplication.getAppInstance()).getToken());
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable() {
        // Uses the application instance, so it can be called without a context; a missing
        // ConnectivityManager or no active network counts as offline.
        Context context = WorldApplication.getAppInstance();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != cm) {
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

}
