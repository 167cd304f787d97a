/*
 * Keeps user, session and app state in four preference stores, each created lazily on first access
 * and shared by all AppPrefs objects through static fields. Every getter and setter goes through
 * getString, getBoolean, putString or putBoolean on a chosen store. User identity and token live
 * in "userInfo", app flags and cached JSON in "spinfo", and the current tab in "variable". The
 * channel, content and search readers parse stored JSON with Gson into ResponseBean wrappers and
 * return null when nothing usable is stored.
 */
package com.like.worldnews.net.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prefs.shared.store.PrefStore;

import com.like.worldnews.util.StringCodec;
import com.like.worldnews.worldnet.worldnetbean.ChanelBean;
import com.like.worldnews.worldnet.worldnetbean.ChanelGroupBean;
import com.like.worldnews.worldnet.worldnetbean.ContentListBean;
import com.like.worldnews.worldnet.worldnetbean.ContentListBean2;
import com.like.worldnews.worldnet.worldnetbean.ResponseBean;
import com.like.worldnews.worldnet.worldnetbean.SearchcBean;
import com.like.worldnews.worldnet.worldnetbean.UserBean;
import com.like.worldnews.worldnet.worldnetbean.WorldContentBean;

import java.util.List;

public class AppPrefs {
    private final Context context;

    //各种类型的存储
    private static AppPrefs instance;
    /**
     * Static, so a store built through one AppPrefs object is reused by all the others; the
     * getters below lock on PrefStore.class while creating each one.
     */
    public static PrefStore userInfoStore;//用户信息
    public static PrefStore variableStore;//存变量
    public static PrefStore progInfoStore;//程序信息
    public static PrefStore spInfoStore;//常量信息

    /**
     * The context is kept exactly as passed; getInstance does not convert it to the application
     * context.
     */
    public AppPrefs(Context context) {
        this.context = context;
    }

    //获取单例
    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs(context);
                }
            }
        }
        return instance;
    }

    //获得用户ID
    public String getUserID() {
        // An empty string means no user ID has been stored, for example after clearUserInfo.
        return getString(getUserInfoStore(), "userID", "");
    }

    //获得用户信息store，没有就new，有就返回已有的
    public PrefStore getUserInfoStore() {
        // Double-checked creation: the outer check skips the lock once the store exists, and the
        // inner check stops two threads from each building one.
        if (userInfoStore == null) {
            synchronized (PrefStore.class) {
                if (userInfoStore == null) {
                    userInfoStore = new PrefStore(context, "userInfo", 1);
                }
            }
        }
        return userInfoStore;
    }

    public String getUserKey() {
        return getString(getUserInfoStore(), "userKey", "");
    }

    public String getUserName() {
        return getString(getUserInfoStore(), "userName", "Please Login");
    }

    public PrefStore getVariableStore() {
        if (variableStore == null) {
            synchronized (PrefStore.class) {
                if (variableStore == null) {
                    variableStore = new PrefStore(context, "variable", 1);
                }
            }
        }
        return variableStore;
    }


    public String getIsFirstOpen() {
        // "0" is returned until setIsFirstOpen stores a value, so callers can tell a first launch
        // apart.
        return getString(getSpInfoStore(), "isFirstOpen", "0");
    }

    //保存用户头像
    public void setUserAvatar(String userAvatar) {
        putString("userAvatar", userAvatar, getUserInfoStore());
    }

    public void setChanelList(String channelList) {
        putString("chanelList", channelList, getSpInfoStore());
    }

    /**
     * The key is the decimal form of code, e.g. code 7 is stored under "7", which is the key
     * getContentList reads for "7" or "007".
     */
    public void saveStringByCode(String data, int code) {
        putString(code + "", data, getSpInfoStore());
    }

    //保存深链接
    public void setFanDeeplink(boolean fan_deeplink) {
        putBoolean("fan_deeplink", fan_deeplink, getSpInfoStore());
    }


    public void setGpReferrer(String gpReferrer) {
        putString("gp_referrer", gpReferrer, getSpInfoStore());
    }

    public void setGoogleAdId(String googleAdId) {
        putString("googleAdId", googleAdId, getSpInfoStore());
    }

    //rf接受者
    public void setRfReceiver(boolean isRfReceiver) {
        putBoolean("isRfReceiver", isRfReceiver, getSpInfoStore());
    }

    //保存用户昵称
    public void setNickName(String nickName) {
        putString("nickName", nickName, getUserInfoStore());
    }

    public void setPrivacy(boolean isPrivacy) {
        putBoolean("privacyPrivacy", isPrivacy, getSpInfoStore());
    }

    //推荐人 reFerrer
    public void setReferrer(boolean reFerrer) {
        putBoolean("reFerrer", reFerrer, getSpInfoStore());
    }

    //保存是否注册
    public void setRegist(boolean isRegist) {
        putBoolean("isRegist", isRegist, getSpInfoStore());
    }

    public void setRegisterAmountPicUrl(boolean registerAmountPicUrl) {
        putBoolean("registerAmountPicUrl", registerAmountPicUrl, getSpInfoStore());
    }

    public void setResolution(String resolution) {
        putString("Resolution", resolution, getSpInfoStore());
    }

    public void setSearchList(String searchList) {
        putString("searchlList", searchList, getSpInfoStore());
    }

    public void setFlagEvent(boolean flagevent) {
        putBoolean("flagevent", flagevent, getSpInfoStore());
    }

    //保存token
    public void setToken(String token) {
        putString("token", token, getUserInfoStore());
    }

    //保存用户ID
    public void setUserID(String userID) {
        putString("userID", userID, getUserInfoStore());
    }

    public void setUserKey(String userKey) {
        putString("userKey", userKey, getUserInfoStore());
    }

    public void setUserName(String userName) {
        putString("userName", userName, getUserInfoStore());
    }

    public void setPhone(String userPhone) {
        putString("phone", userPhone, getUserInfoStore());
    }

    public void setIsFirstOpen(String isFirstOpen) {
        putString("isFirstOpen", isFirstOpen, getSpInfoStore());
    }

    public void clearProgInfo() {
        getProgInfoStore().clear();
    }

    /**
     * Unlike putString, exceptions from the store are not caught here and reach the caller.
     */
    public void putBoolean(String key, boolean value, PrefStore prefStore) {
        prefStore.putBoolean(key, value);
    }

    public void clearUserInfo() {
        getUserInfoStore().clear();
    }

    public void setCurrentFragmentTag(String fg) {
        putString("CurrentFragmentTag", fg, getVariableStore());
    }

    /**
     * Failures are swallowed, so a failed write leaves the previous value and the caller is not
     * told.
     */
    public void putString(String key, String value, PrefStore prefStore) {
        try {
            prefStore.putString(key, value);
        } catch (Exception e) {
        }
    }

    //获得用户头像
    public String getUserAvatar() {
        return getString(getUserInfoStore(), "userAvatar", "");
    }

    //获得渠道字符串
    public String getChannelIds() {
        // Builds a comma-separated list of subscribed channel IDs, e.g. IDs "3", "" and "7" give
        // "3,7"; null entries and empty IDs are skipped.
        List<ChanelBean> temp = getChanelList(true);
        if (temp == null) return "";

        String val = "";
        for (ChanelBean tc : temp) {
            if (tc == null || TextUtils.isEmpty(tc.getId())) continue;

            val += tc.getId() + ",";
        }
        // Removes the trailing comma left by the loop; if nothing was added, val stays empty.
        if (val.endsWith(",")) {
            val = val.substring(0, val.length() - 1);
        }
        return val;
    }


    //获得channelbean的list 是订阅还是没订阅的
    public List<ChanelBean> getChanelList(boolean subscribed) {
        ResponseBean<ChanelGroupBean> responseBean;
        List<ChanelBean> sublist;
        List<ChanelBean> nosublist;
        String temp = getString(getSpInfoStore(), "chanelList", "");

        // "none" is treated like an empty value: no channel list is cached.
        if (temp.equals("none") || TextUtils.isEmpty(temp)) return null;

        // Parse errors and a missing data object are not caught here, so they reach the caller
        // rather than producing null.
        responseBean = new Gson().fromJson((temp), new TypeToken<ResponseBean<ChanelGroupBean>>() {
        }.getType());

        sublist = responseBean.getData().getSubList();
        nosublist = responseBean.getData().getNosubList();

        if (subscribed) {
            return sublist;
        } else {
            return nosublist;
        }
    }


    public List<WorldContentBean> getContentList(String code) {
        List<WorldContentBean> content_list = null;
        String temp;
        // Round-trips through int to normalise the key, e.g. "007" becomes "7". A non-numeric code
        // throws NumberFormatException, which is outside the try below and so reaches the caller.
        String channel_code = Integer.parseInt(code) + "";

        try {
            temp = getString(getSpInfoStore(), channel_code, "");
            if (temp.equals("none") || TextUtils.isEmpty(temp)) return null;

            //解码操作
            String json = StringCodec.decode(temp);
            ResponseBean<ContentListBean2> responseBean = new Gson().fromJson(json, new TypeToken<ResponseBean<ContentListBean2>>() {
            }.getType());

            content_list = responseBean.getData().getContent_list();
            // An empty list is reported as null, the same as no cache, so callers only have to
            // check for null.
            if (content_list == null || content_list.size() <= 0) return null;
        } catch (Exception e) {
            return null;
        }
        return content_list;
    }

    //获得当前的栏目
    public String getCurrentFragmentTag() {
        return getString(getVariableStore(), "CurrentFragmentTag", "Worldnews");
    }

    //获得深链接
    public boolean isFanDeeplink() {
        return getBoolean(getSpInfoStore(), "fan_deeplink", false);
    }

    public String getGpReferrer() {
        return getString(getSpInfoStore(), "gp_referrer", "");
    }

    public String getGoogleAdId() {
        return getString(getSpInfoStore(), "googleAdId", "");
    }

    //获得rf接受者
    public boolean isRfReceiver() {
        return getBoolean(getSpInfoStore(), "isRfReceiver", false);
    }

    public String getLocale() {
        return getString(getSpInfoStore(), "set_Locale", "English");
    }

    //获得用户昵称
    public String getNickName() {
        return getString(getUserInfoStore(), "nickName", "");
    }

    public boolean isPrivacy() {
        return getBoolean(getSpInfoStore(), "privacyPrivacy", false);
    }

    //获得程序信息store
    public PrefStore getProgInfoStore() {
        if (progInfoStore == null) {
            synchronized (PrefStore.class) {
                if (progInfoStore == null) {
                    progInfoStore = new PrefStore(context, "progInfo", 1);
                }
            }
        }
        return progInfoStore;
    }

    public boolean isRegist() {
        return getBoolean(getSpInfoStore(), "isRegist", false);
    }

    public boolean getBoolean(PrefStore prefStore, String key, boolean defaultValue) {
        return prefStore.getBoolean(key, defaultValue);
    }

    public boolean isRegisterAmountPicUrl() {
        return getBoolean(getSpInfoStore(), "registerAmountPicUrl", false);
    }

    //获得分辨率
    public String getResolution() {
        return getString(getSpInfoStore(), "Resolution", "(0,0)");
    }

    //获得搜索列表
    public List<SearchcBean> getSearchList(boolean type) {
        String temp;
        ResponseBean<ContentListBean> responseBean;
        List<SearchcBean> content_list;
        // The key is spelled "searchlList", the same as in setSearchList; both must change
        // together.
        temp = getString(getSpInfoStore(), "searchlList", "");

        if (temp.equals("none") || TextUtils.isEmpty(temp)) return null;

        responseBean = new Gson().fromJson((temp), new TypeToken<ResponseBean<ContentListBean>>() {
        }.getType());
        // The boolean argument does not affect the result; the same list is returned either way.
        content_list = responseBean.getData().getContent_list();

        return content_list;
    }

    public boolean isFlagEvent() {
        return getBoolean(getSpInfoStore(), "flagevent", false);
    }

    //获得值
    public String getString(PrefStore prefStore, String key, String defaultValue) {
        return prefStore.getString(key, defaultValue);
    }

    //获得常量信息store
    public PrefStore getSpInfoStore() {
        if (spInfoStore == null) {
            synchronized (PrefStore.class) {
                if (spInfoStore == null) {
                    spInfoStore = new PrefStore(context, "spinfo", 1);
                }
            }
        }
        return spInfoStore;
    }




    //获得token
    public String getToken() {
        return getString(getUserInfoStore(), "token", "");
    }

    //获得userBean
    public UserBean getUserBean() {
        // Assembles the bean from the five stored user fields, each with its own default, e.g.
        // user name "Please Login" when none is saved; phone and nickname are not included.
        UserBean user = new UserBean();

        user.setAvatar(getUserAvatar());
        user.setUserName(getUserName());
        user.setToken(getToken());
        user.setUserID(getUserID());
        user.setUserKey(getUserKey());

        return user;
    }

}
