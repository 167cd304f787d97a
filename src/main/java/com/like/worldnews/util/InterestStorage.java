/*
 * Stores the interest list as one Gson JSON string under a single key in a private
 * SharedPreferences file. getInstance must run first, because it fills the static prefs and editor
 * with the context of that first call. The instance methods then read and write through those
 * fields.
 */
package com.like.worldnews.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.like.worldnews.worldnet.worldnetbean.IngListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InterestStorage {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static String prefsName = "INTERESTLIST";
    private static String tagKey = "TAG";

    public static InterestStorage instance;

    private InterestStorage(Context context) {

    }

    public static InterestStorage getInstance(Context context) {
        if (instance == null) {
            instance = new InterestStorage(context);
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
        return instance;
    }

    public List<IngListBean.InterestItem> getInterests() {
        List<IngListBean.InterestItem> itemList = new ArrayList<>();
        String listString = prefs.getString(tagKey, null);
        // Nothing saved yet gives an empty list rather than null.
        if (null == listString) return itemList;

        Gson gson = new Gson();
        Type type = new TypeToken<List<IngListBean.InterestItem>>(){}.getType();
        itemList = gson.fromJson(listString,type);
        return itemList;
    }

    public void saveInterests(List<IngListBean.InterestItem> interestItems) {
        // Clearing first empties the whole file, so a null or empty list leaves no key and a later
        // read returns an empty list; commit writes synchronously.
        editor.clear();
        if (null != interestItems && interestItems.size() > 0) {
            Gson gson = new Gson();
            String itemString = gson.toJson(interestItems);
            editor.putString(tagKey, itemString);
        }
        editor.commit();
    }
}
