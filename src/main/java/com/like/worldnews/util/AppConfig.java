/*
 * Static accessors for the current user's token, user id and channel ids, each read through
 * AppPrefs with the application context. It also looks up the newest search record in the local
 * database and ties the search icon's visibility to the tab bar.
 */
package com.like.worldnews.util;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.like.worldnews.dblibrary.entity.TempDbHelper;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.worldbase.WorldApplication;

/*
 * 当前用户与首页的公用配置
 */
public class AppConfig {

    public static String getToken() {
        return AppPrefs.getInstance(WorldApplication.getAppContext()).getToken();
    }

    public static String getUserId() {
        return AppPrefs.getInstance(WorldApplication.getAppContext()).getUserID();
    }

    // 已订阅频道id，逗号分隔
    public static String getChannelIds() {
        return AppPrefs.getInstance(WorldApplication.getAppContext()).getChannelIds();
    }

    // 最近一次搜索的关键词（搜索历史 records 的最新一条），没有为 ""
    public static String getSearchQuery() {
        String query = "";
        TempDbHelper dbHelper = new TempDbHelper(WorldApplication.getAppContext());
        // The highest id counts as newest; with an empty table moveToFirst fails and the empty
        // default is returned.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select name from records order by id desc limit 1", null);
        if (cursor.moveToFirst()) {
            query = cursor.getString(0);
        }
        cursor.close();
        dbHelper.close();
        return query;
    }

    // 频道栏显示时隐藏旁边的搜索图标（搜索入口为标题栏的搜索框）
    public static void setupSearchIcon(TabLayout tabLayout, ImageView searchIcon) {
        // Any tab state other than VISIBLE, INVISIBLE included, shows the icon.
        searchIcon.setVisibility(tabLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
