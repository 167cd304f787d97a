/*
 * Saves a configuration JSON into the private SharedPreferences file "TacticsBean" and reads
 * single settings back from it. saveJSON wipes the file, stores the raw text under the key that
 * shares the file's name, and copies selected fields into their own keys. It then stores the file
 * name of each share-image URL and passes that URL to ImageDownloader. Every getter rereads the
 * file on each call, so a value left out of the last save comes back as "" or 0.
 */
package com.like.worldnews.worldnet.worldnetbean;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.Serializable;

import com.like.worldnews.net.cache.ImageDownloader;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class AppConfig implements Serializable {
    /**
     * Has the same text as STRATEGY_CONFIGBEAN, so getTacticsBean reads back the raw JSON that
     * saveJSON stores under that key.
     */
    public static final String TACTICSBAEAN = "TacticsBean";
    // 分享内容配置信息
    public static final String STRATEGY_CONFIGBEAN = "TacticsBean";
    public static final String OPENSTATUS = "openStatus";
    public static final String EVENTSURL = "eventsUrl";
    public static final String EVENTS_PIC_URL = "eventsPicUrl";
    public static final String REGISTERAMOUNT = "registerAmount";
    public static final String AWARD_AMOUNT_PIC_URL = "registerAmountPicUrl";
    public static final String SHAREINCOME = "shareIncome";
    public static final String SHAREGAME = "shareGameAndApp";

    private static AppConfig instance;
    /**
     * These three fields only hold the value from the latest matching getter call, which
     * overwrites them. Nothing else in this class reads them.
     */
    private String eventsUrl;
    private String eventsPicUrl;
    private int openStatus;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getEventsPicUrl(Context context) {
        this.eventsPicUrl = context.getSharedPreferences(STRATEGY_CONFIGBEAN
                , Context.MODE_PRIVATE)
                .getString(EVENTS_PIC_URL, "");
        return eventsPicUrl;
    }

    public String getEventsUrl(Context context) {
        this.eventsUrl = context.getSharedPreferences(STRATEGY_CONFIGBEAN
                , Context.MODE_PRIVATE)
                .getString(EVENTSURL, "");
        return eventsUrl;
    }

    /**
     * Returns 0 when the last saved JSON had no openStatus, because saveJSON clears the file
     * before writing.
     */
    public int getOpenStatus(Context context) {
        this.openStatus = context.getSharedPreferences(STRATEGY_CONFIGBEAN
                , Context.MODE_PRIVATE).getInt(OPENSTATUS, 0);
        return openStatus;
    }

    /**
     * The presence checks look at str while the values come from mJson, so str should be the text
     * of mJson. Each call replaces what was saved before instead of merging into it.
     */
    public void saveJSON(String str,JSONObject mJson,Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE).edit();
        // The clear is applied at once, so any key missing from this JSON reads back as its
        // default rather than as an older value.
        editor.clear().apply();

        try {
            // Putting a null str is the same as removing the key, so getTacticsBean would then
            // return "".
            editor.putString(STRATEGY_CONFIGBEAN, str);
            // Presence is a substring test on the raw text, so a name found anywhere, even inside
            // another key or a value, passes. If the JSON then lacks that key, the exception skips
            // the remaining puts here, but puts already made are still committed below.
            // registerAmount is a prefix of registerAmountPicUrl, so it is looked up as a key.
            if (str != null && str.contains(OPENSTATUS))
                editor.putInt(OPENSTATUS, mJson.getInt(OPENSTATUS));
            if (str != null && str.contains(EVENTSURL))
                editor.putString(EVENTSURL, mJson.getString(EVENTSURL));
            if (str != null && str.contains(EVENTS_PIC_URL))
                editor.putString(EVENTS_PIC_URL, mJson.getString(EVENTS_PIC_URL));
            if (str != null && mJson.has(REGISTERAMOUNT))
                editor.putString(REGISTERAMOUNT, mJson.getString(REGISTERAMOUNT));
            if (str != null && str.contains(AWARD_AMOUNT_PIC_URL))
                editor.putString(AWARD_AMOUNT_PIC_URL, mJson.getString(AWARD_AMOUNT_PIC_URL));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // commit writes synchronously, so the new values are already stored before the share-image
        // steps below run.
        editor.commit();

        if (checkStoragePermission(context)) {
            if (str != null && str.contains(SHAREINCOME))
                try {
                    String url = mJson.getString(SHAREINCOME);
                    String name = url.substring(url.lastIndexOf("/") + 1);
                    // The editor is reused after commit. The name is saved before download is
                    // called, whatever the download's outcome.
                    editor.putString(SHAREINCOME, name).apply();
                    ImageDownloader imageDownloader = new ImageDownloader();
                    imageDownloader.download(context,url, name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            if (str != null && str.contains(SHAREGAME))
                try {
                    String url = mJson.getString(SHAREGAME);
                    String name = url.substring(url.lastIndexOf("/") + 1);
                    editor.putString(SHAREGAME, name).apply();
                    ImageDownloader imageDownloader = new ImageDownloader();
                    imageDownloader.download(context, url, name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Returns only the saved file name, not the full URL.
     */
    public String getShareIncomeName(Context context) {
        return context.getSharedPreferences(STRATEGY_CONFIGBEAN,
                Context.MODE_PRIVATE)
                .getString(SHAREINCOME, "");
    }

    public String getShareGameAndAppName(Context context) {
        return context.getSharedPreferences(STRATEGY_CONFIGBEAN,
                Context.MODE_PRIVATE)
                .getString(SHAREGAME, "");
    }

    public String getRegisterAmount(Context context) {
        return context.getSharedPreferences(STRATEGY_CONFIGBEAN,
                Context.MODE_PRIVATE).getString(REGISTERAMOUNT, "");
    }

    public String getAward_amount_pic_url(Context context) {
        return context.getSharedPreferences(STRATEGY_CONFIGBEAN,
                Context.MODE_PRIVATE).getString(AWARD_AMOUNT_PIC_URL, "");
    }
    public String getTacticsBean(Context context) {
        return context.getSharedPreferences(STRATEGY_CONFIGBEAN,
                Context.MODE_PRIVATE).getString(TACTICSBAEAN, "");
    }


        /*
     * 查询读SD卡的权限，查询结果不影响返回值，始终返回true
	 */
    private boolean checkStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int p1 = context.getPackageManager().checkPermission(READ_EXTERNAL_STORAGE,
                    context.getPackageName());
        }
        return true;
    }
}
