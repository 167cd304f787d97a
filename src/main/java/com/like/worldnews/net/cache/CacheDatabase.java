/*
 * Keeps OkHttp cookies in memory per host, grouped by host and then by cookie name. Persistent
 * cookies are mirrored into the cookie_cache SharedPreferences under the key host|name, as Base64
 * text of a serialized SerializableCookie. The constructor reloads that file, get filters by
 * expiry and Cookie.matches, and add and remove keep memory and file in step. getInstance returns
 * null until init has run.
 */
package com.like.worldnews.net.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie存储：按host保存，持久cookie以SerializableCookie写入本地
 */
public class CacheDatabase {
    private static CacheDatabase instance;
    private final SharedPreferences prefs;
    /**
     * The outer key is the host and the inner key is only the cookie name, so two cookies with the
     * same name but different paths replace each other.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new ConcurrentHashMap<>();

    private CacheDatabase(Context context) {
        prefs = context.getSharedPreferences("cookie_cache", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Cookie cookie = decode((String) entry.getValue());
            if (cookie != null) {
                // The host is the text before the first '|': a stored key example.com|sid gives
                // host example.com, and the cookie is filed under its own name.
                String host = entry.getKey().substring(0, entry.getKey().indexOf('|'));
                hostCookies(host).put(cookie.name(), cookie);
            }
        }
    }

    public static void init(Application application) {
        if (instance == null) {
            // Only the first init creates the store; later calls are ignored.
            instance = new CacheDatabase(application);
        }
    }

    public static CacheDatabase getInstance() {
        return instance;
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : hostCookies(url.host()).values()) {
            // Expired cookies are deleted from memory and storage as they are found, rather than
            // returned.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                remove(url.host(), cookie);
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public void add(HttpUrl url, Cookie cookie) {
        // A cookie that has already expired is how a server deletes one, so this removes any
        // stored cookie of that name instead of adding it.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            remove(url.host(), cookie);
            return;
        }
        hostCookies(url.host()).put(cookie.name(), cookie);
        // Non-persistent cookies stay in memory only and are lost when the process ends.
        if (cookie.persistent()) {
            prefs.edit().putString(url.host() + "|" + cookie.name(), encode(cookie)).apply();
        }
    }

    private void remove(String host, Cookie cookie) {
        hostCookies(host).remove(cookie.name());
        prefs.edit().remove(host + "|" + cookie.name()).apply();
    }

    private ConcurrentHashMap<String, Cookie> hostCookies(String host) {
        ConcurrentHashMap<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    /**
     * Logs and returns null if serialization fails.
     */
    private static String encode(Cookie cookie) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new SerializableCookie(cookie));
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error("cookie encode failed: " + e);
            return null;
        }
    }

    /**
     * Returns null on any read or cast failure, and the constructor then skips that entry.
     */
    private static Cookie decode(String text) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return ((SerializableCookie) in.readObject()).getCookie();
        } catch (Exception e) {
            Logger.error("cookie decode failed: " + e);
            return null;
        }
    }
}
