// Stand-in for the preferences library class com.prefs.shared.store.PrefStore (library not served here):
// called members only. It hands on to the SharedPreferences file of the same name.
package com.prefs.shared.store;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {
    private final SharedPreferences preferences;

    public PrefStore(Context context, String name, int version) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean putString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean putBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void clear() {
        preferences.edit().clear().commit();
    }
}
