/*
 * Turns text into UTF-8 bytes and then into Base64 without line breaks, giving a single line of
 * ASCII.
 */
package com.like.worldnews.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class CacheKeyUtils {

    /**
     * 编码频道列表缓存（Base64），StringCodec.decode 为其逆操作
     */
    public static String cacheKey(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
