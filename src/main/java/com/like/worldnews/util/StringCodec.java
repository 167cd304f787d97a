/*
 * Decodes single-line Base64 and reads the bytes as UTF-8; malformed input makes Base64.decode
 * throw IllegalArgumentException.
 */
package com.like.worldnews.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StringCodec {

    /**
     * 解码频道列表缓存，CacheKeyUtils.cacheKey 的逆操作
     */
    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
