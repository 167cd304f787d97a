/*
 * Rejects clicks that come within 1000 ms of the last accepted one; the timestamp is static and
 * shared by every caller.
 */
package com.like.worldnews.util;

/*
 * 防止快速重复点击
 */
public class ClickFilter {
    private static final long MIN_CLICK_INTERVAL = 1000;//最小点击间隔
    private static long lastClickTime = 0;

    /**
     * 距上次有效点击不足 1000 ms 时返回 true（忽略本次点击）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the time: clicks at t, t+600 and t+1100 return false, true,
        // false.
        lastClickTime = now;
        return false;
    }
}
