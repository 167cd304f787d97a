/*
 * Lazily created singleton holding a list of activities in registration order: register adds each
 * one once, unregister drops one, reset finishes all but the first, and clear finishes every entry
 * and empties the list.
 */
package com.like.worldnews.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * describe: 已打开页面的登记，退出时统一关闭
 */
public class BusManager {
    private static BusManager instance = null;
    private List<Activity> activities = new ArrayList<Activity>();

    private BusManager() {
    }

    public static BusManager getInstance() {
        if (instance == null) {
            instance = new BusManager();
        }
        return instance;
    }

    /**
     * 登记页面，同时去掉已结束的页面
     */
    public void register(Activity activity) {
        // An explicit iterator is needed to remove entries while looping; a plain for-each would
        // throw ConcurrentModificationException.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next();
            if (a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 页面销毁时取消登记
     */
    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 回到首页：关闭最先登记的页面之外的所有页面
     */
    public void reset() {
        while (activities.size() > 1) {
            // Removing from the end keeps index 0, so with [home, list, detail] detail and then
            // list are finished, leaving home.
            activities.remove(activities.size() - 1).finish();
        }
    }

    /**
     * 关闭所有登记的页面（退出应用）
     */
    public void clear() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
