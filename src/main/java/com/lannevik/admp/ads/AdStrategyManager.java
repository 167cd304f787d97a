/*
 * Decides, for each ad slot, whether an ad may be shown now and which ad ids to show. loadStrategy
 * must run first: it fills the static strategy from a stored file or the built-in default JSON,
 * and sets the global flags. getAdIds maps a slot name to its AdStrategy. shouldShowAd enforces
 * that slot's minimum gap and daily count, using a SharedPreferences file named after the slot.
 * getAdIdsToShow rotates through the slot's id groups, keeping the groups not yet shown in a file
 * of the same name. shouldShowScreenAd is a separate time gate shared by all screen ads.
 */
package com.lannevik.admp.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdStrategyManager {
    Context context;
    private static AdStrategyManager instance;

    /**
     * Time of the last screen ad allowed by shouldShowScreenAd, in epoch milliseconds. It is
     * static, so every caller shares it, and it starts at 0 whenever the class is loaded.
     */
    public static Long lastScreenShowTime = 0L;

    //广告模块全局开关
    public static boolean adEnabled = true;

    //广告id黑名单
    public static String adIdBlackListText = "ad_id_black";
    /**
     * Set by loadStrategy and null until then; calls to getAdIds before that return empty lists.
     */
    public static AdStrategyBean strategy;

    private String logTag = "-<My-Ad-Log>-";
    /**
     * 0, the value of FN, and of is_open as text, that means off.
     */
    private int statusOff = 0;
    /**
     * Never changed in this class, so getAdIdsToShow always takes the first remaining group.
     */
    private int groupIndex = 0;//取出的广告组下标
    /**
     * Overwritten from the slot's strategy on each shouldShowAd call; -1 here or in maxNumber
     * means no limit.
     */
    private int interval = 0;//最小阻断间隔，单位秒
    private int maxNumber = 0;//最大上限
    private String numberKey = "number";//SharedPreferences中的key值，播放次数
    private String timeKey = "time";//SharedPreferences中的key值，最后一次播放时间
    /**
     * Replaced by a new list on each getAdIdsToShow call, so a list returned earlier is not
     * changed by later calls.
     */
    List<String> tempSave;//用于接收单次要显示的广告id列表

    public AdStrategyManager(Context context) {
        this.context = context;

    }


    /**
     * Double-checked lazy singleton. The Context given on the first call is kept, and later
     * arguments are ignored.
     */
    public static AdStrategyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStrategyManager.class) {
                if (instance == null) {
                    instance = new AdStrategyManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * <p>
     * 描述：从SharedParferences中读取int型的数据
     *
     * @param name  xml的name值
     * @param key   需要获取值的key值
     *              </p>
     * @return 返回int型
     */
    private int getPrefsInt(String name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        int defaultValue = 0;
        // Returns 0 when the key is absent.
        return sharedPreferences.getInt(key, defaultValue);
    }

    private String getPrefsString(String name, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    private SharedPreferences.Editor getPrefsEditor(String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreferences.edit();
    }

    /**
     * <p>
     * 描述：保存int型的数据到SharedParferences中
     *
     * @param name  xml的name值
     * @param key   需要保存值的key值
     * @param value key对应的字段的值
     *              </p>
     */
    public void putPrefsInt(String name, String key, int value) {

        SharedPreferences.Editor editor = getPrefsEditor(name);

        // commit writes synchronously and returns false when the write fails; the failure is only
        // logged and the caller carries on.
        boolean state = editor.putInt(key, value).commit();
        if (!state) {
            Logger.log("ddddd", key + " save fail");
        }
    }

    private void putPrefsString(String name, String key, String value) {

        SharedPreferences.Editor editor = getPrefsEditor(name);

        boolean state = editor.putString(key, value).commit();
        if (!state) {
            Logger.log("ddddd", key + " save fail");
        }
    }

    /**
     * Fallback configuration used by loadStrategy. It turns ads on (FN 1), sets a 60 second screen
     * gap and an empty black list. Every slot gets is_open 1, number and interval -1 (no daily cap
     * and no minimum gap), and a single group holding one id.
     */
    public static String getDefaultStrategyJson() {
        return "{\n" +
                "  \"ad_id_black_list\": [],\n" +
                "  \"sdk_ad_common_screen_inteval\": \"60\",\n" +
                "  \"FN\": 1,\n" +
                "  \"home_screen\": {\n" +
                "    \"number\": -1,\n" +
                "    \"ad_list\": [\n" +
                "      [\n" +
                "        \"fan$_$APP_ID_PLACEMENT_ID_1\"\n" +
                "      ]\n" +
                "    ],\n" +
                "    \"is_open\": 1,\n" +
                "    \"interval\": -1,\n" +
                "    \"every\": \"-1\"\n" +
                "  },\n" +
                "  \"channel_down_banner\": {\n" +
                "    \"number\": -1,\n" +
                "    \"ad_list\": [\n" +
                "      [\n" +
                "        \"fan$_$APP_ID_PLACEMENT_ID_2\"\n" +
                "      ]\n" +
                "    ],\n" +
                "    \"is_open\": 1,\n" +
                "    \"interval\": -1,\n" +
                "    \"every\": \"-1\"\n" +
                "  },\n" +
                "  \"home_down_banner\": {\n" +
                "    \"number\": -1,\n" +
                "    \"ad_list\": [\n" +
                "      [\n" +
                "        \"fan$_$APP_ID_PLACEMENT_ID_3\"\n" +
                "\n" +
                "      ]\n" +
                "    ],\n" +
                "    \"is_open\": 1,\n" +
                "    \"interval\": -1,\n" +
                "    \"every\": \"-1\"\n" +
                "  },\n" +
                "  \"events_screen\": {\n" +
                "    \"number\": -1,\n" +
                "    \"ad_list\": [\n" +
                "      [\n" +
                "        \"fan$_$APP_ID_PLACEMENT_ID_4\"\n" +
                "      ]\n" +
                "    ],\n" +
                "    \"is_open\": 1,\n" +
                "    \"interval\": -1,\n" +
                "    \"every\": \"1\"\n" +
                "  },\n" +
                "  \"events_two_screen\": {\n" +
                "    \"number\": -1,\n" +
                "    \"ad_list\": [\n" +
                "      [\n" +
                "        \"fan$_$APP_ID_PLACEMENT_ID_5\"\n" +
                "      ]\n" +
                "    ],\n" +
                "    \"is_open\": 1,\n" +
                "    \"interval\": -1,\n" +
                "    \"every\": \"-1\"\n" +
                "  },\n" +
                "  \"events_top_banner\": {\n" +
                "    \"number\": -1,\n" +
                "    \"ad_list\": [\n" +
                "      [\n" +
                "        \"fan$_$APP_ID_PLACEMENT_ID_6\"\n" +
                "      ]\n" +
                "    ],\n" +
                "    \"is_open\": 1,\n" +
                "    \"interval\": -1,\n" +
                "    \"every\": \"-1\"\n" +
                "  },\n" +
                "  \"events_down_banner\": {\n" +
                "    \"number\": -1,\n" +
                "    \"ad_list\": [\n" +
                "      [\n" +
                "        \"fan$_$APP_ID_PLACEMENT_ID_7\"\n" +
                "      ]\n" +
                "\n" +
                "    ],\n" +
                "    \"is_open\": 1,\n" +
                "    \"interval\": -1,\n" +
                "    \"every\": \"-1\"\n" +
                "  },\n" +
                "  \"my_screen\": {\n" +
                "    \"number\": -1,\n" +
                "    \"ad_list\": [\n" +
                "      [\n" +
                "        \"fan$_$APP_ID_PLACEMENT_ID_8\"\n" +
                "      ]\n" +
                "    ],\n" +
                "    \"is_open\": 1,\n" +
                "    \"interval\": -1,\n" +
                "    \"every\": \"-1\"\n" +
                "  },\n" +
                "  \"exit_app_screen\": {\n" +
                "    \"number\": -1,\n" +
                "    \"ad_list\": [\n" +
                "      [\n" +
                "        \"fan$_$APP_ID_PLACEMENT_ID_9\"\n" +
                "      ]\n" +
                "    ],\n" +
                "    \"is_open\": 1,\n" +
                "    \"interval\": -1,\n" +
                "    \"every\": \"-1\"\n" +
                "  }\n" +
                "}\n";
    }


    /**
     * Returns the next group of ids for a slot, or an empty list when the slot is missing, gated
     * off or has no groups. Remaining groups live in a file named after the slot; when that is
     * empty or absent it is refilled from ad_list. One group is then taken and the rest written
     * back. Example: ad_list [[A],[B]] gives [A] and stores [[B]], then [B] and stores [], then
     * refills and gives [A] again.
     */
    private List<String> getAdIdsToShow(String strategyName, AdStrategy strategy) {
        tempSave = new ArrayList<>();//用于接收单次要显示的广告id列表
        if (strategy == null) {
            return tempSave;
        }
        if (!shouldShowAd(strategyName, strategy)) {
            return tempSave;
        }

        // Yields an empty list when the file is absent or cannot be read.
        List<List<String>> strategyRecordIdlist = StrategyFileUtils.readAdIdList(context, strategyName);

        if (strategyRecordIdlist.size() == 0) {
            if (strategy.getAd_list().size() == 0) {
                return tempSave;
            }
            strategyRecordIdlist.addAll(strategy.getAd_list());
        }
        tempSave.addAll(strategyRecordIdlist.get(groupIndex));
        // remove(Object) compares lists by content, so this drops the first stored group equal to
        // the copy just taken, here the one at groupIndex.
        strategyRecordIdlist.remove(tempSave); //从list中移除取出的一组ad
        // Written back even when empty, so the next call refills from ad_list.
        StrategyFileUtils.writeList(context, strategyRecordIdlist, strategyName);

        return tempSave;

    }


    /**
     * Gate for one slot: true when the slot is not switched off and both the minimum gap and the
     * daily count allow a show. A true result also records the show in the slot's
     * SharedPreferences file.
     */
    private boolean shouldShowAd(String strategyName, AdStrategy strategy) {

        if (strategy == null) {
            return false;
        }

        // Off only when is_open equals the string "0"; any other value counts as open.
        if (!String.valueOf(statusOff).equals(strategy.getIs_open())) {
            interval = strategy.getInterval();
            maxNumber = strategy.getNumber();

            long sysTime = System.currentTimeMillis();//获取系统时间
            // Times are stored as text with second precision, and that same text is what the day
            // check and the gap calculation read back.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String curTime = sdf.format(new Date(sysTime));
            String oldTime = getPrefsString(strategyName, timeKey, "");//上次时间

            // A first call, or the first call on a new day, wipes the slot's stored values and
            // counts this show as 1. It does not check interval or number, so even number 0 lets
            // one show through each day.
            if (oldTime.equals("") || !DateUtils.isTodayString(oldTime)) {//第一次调起或是第二天才会调起
                getPrefsEditor(strategyName).clear().commit();
                putPrefsString(strategyName, timeKey, curTime);
                putPrefsInt(strategyName, numberKey, 1);
                return true;
            }

            // diff is the time since the last recorded show, and interval is compared with it
            // directly.
            long diff = DateUtils.diffInUnits(curTime, oldTime, 1000);//最小间隔，单位为秒
            int count = getPrefsInt(strategyName, numberKey);
            Logger.log(logTag + strategyName, diff + ">>" + interval + ">>>cunt:" + count + ">>>tsNumber:" + maxNumber);
            // Example with interval 30 and number 3: the day's first show sets count 1, and a call
            // 10 seconds later fails the gap. Later calls pass at count 1 and 2, raising it to 3.
            // After that, count < 3 fails until the day changes.
            if ((diff >= interval || interval == -1) && (count < maxNumber || maxNumber == -1)) {
                //间隔判断成立 && 单日上限判断成立
                putPrefsString(strategyName, timeKey, curTime);//写入保存最后一次调试时间
                putPrefsInt(strategyName, numberKey, count + 1);//写入保存播放次数
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前要显示的广告id列表
     *
     * @param strategyName 策略名
     */

    public List<String> getAdIds(String strategyName) {
        // Names must match the field names exactly. An unknown name ends at the empty list below.
        // A null name, or a strategy not yet loaded, also ends there, through the caught
        // exception.
        try {
            if (strategyName.equals("home_screen")) {
                return getAdIdsToShow(strategyName, strategy.getHome_screen());
            } else if (strategyName.equals("channel_down_banner")) {
                return getAdIdsToShow(strategyName, strategy.getChannel_down_banner());
            } else if (strategyName.equals("home_down_banner")) {
                return getAdIdsToShow(strategyName, strategy.getHome_down_banner());
            } else if (strategyName.equals("events_screen")) {
                return getAdIdsToShow(strategyName, strategy.getEvents_screen());
            } else if (strategyName.equals("events_two_screen")) {
                return getAdIdsToShow(strategyName, strategy.getEvents_two_screen());
            } else if (strategyName.equals("events_top_banner")) {
                return getAdIdsToShow(strategyName, strategy.getEvents_top_banner());
            } else if (strategyName.equals("events_down_banner")) {
                return getAdIdsToShow(strategyName, strategy.getEvents_down_banner());
            } else if (strategyName.equals("my_screen")) {
                return getAdIdsToShow(strategyName, strategy.getMy_screen());
            } else if (strategyName.equals("exit_app_screen")) {
                return getAdIdsToShow(strategyName, strategy.getExit_app_screen());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<String>();
    }

    /**
     * Reads the stored bean from strategyFileName. readObject returns null on any failure,
     * including a missing file, and the default JSON is parsed instead; a stored object of the
     * wrong type ends in the catch below. Afterwards it sets adEnabled from FN and copies the
     * black list text. An exception leaves strategy and the flags as they were at that point.
     */
    public void loadStrategy() {
        try {
            strategy = StrategyFileUtils.readObject(context, StrategyFileUtils.strategyFileName);
            if (strategy == null) {
                Gson gson = new Gson();

                strategy = gson.fromJson(getDefaultStrategyJson(), new TypeToken<AdStrategyBean>() {
                }.getType());

                Log.e("WorldAdStraDataUtils", strategy.toString() + "");
            } else {
                Log.e("AdStrategyDataUtilselse", strategy.toString() + "");
            }
            if (strategy.getFN() == statusOff) {
                adEnabled = false;
            } else {
                adEnabled = true;
            }
            if (strategy.getAd_id_black_list() != null) {
                adIdBlackListText = strategy.getAd_id_black_list().toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Global gate for screen ads: true when more than sdk_ad_common_screen_inteval seconds have
     * passed since the last true result, which it then records. The first call after class loading
     * passes because lastScreenShowTime starts at 0. Example with "60": last show at 1,000,000 ms
     * and now 1,050,000 ms gives 50,000, not over 60,000, so the result is false. A null strategy,
     * empty text or non-integer text also gives false.
     */
    public boolean shouldShowScreenAd() {
        try {
            Logger.log("isShowScreenAd", "isShowScreenAd");
            long curTime = System.currentTimeMillis();
            Logger.log("isShowScreenAd", "time : " + curTime);
            if (strategy != null) {

                String intervalText = strategy.getSdk_ad_common_screen_inteval();
                Logger.log("isShowScreenAd----", "ScreenShowTime : " + lastScreenShowTime);
                Logger.log("isShowScreenAd----", "inteval_time : " + intervalText);

                if (!TextUtils.isEmpty(intervalText)) {
                    long intervalSeconds = Integer.parseInt(intervalText);
                    // Strictly greater, so exactly the interval is still too soon.
                    if ((curTime - lastScreenShowTime) > intervalSeconds * 1000L) {
                        lastScreenShowTime = curTime;
                        Logger.log("isShowScreenAd----", "true ");
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        Logger.log("isShowScreenAd----", "false ");
        return false;
    }

}
