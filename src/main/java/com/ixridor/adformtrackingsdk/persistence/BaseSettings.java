/*
 * Wraps one private SharedPreferences file, named by the subclass, with typed getters and savers
 * for int, String and long values. Saves use apply, so later reads see them at once while the disk
 * write happens in the background.
 */
package com.ixridor.adformtrackingsdk.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept in the shared preferences named by {@link #getSettingsKey()}.
 */
public abstract class BaseSettings {

    private final SharedPreferences preferences;

    public BaseSettings(Context context) {
        // getSettingsKey and firstRunInit run inside this constructor, before a subclass's own
        // field initialisers, so they must not rely on subclass fields.
        preferences = context.getSharedPreferences(getSettingsKey(), Context.MODE_PRIVATE);
        firstRunInit();
    }

    protected abstract void firstRunInit();

    protected abstract String getSettingsKey();

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void saveLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
