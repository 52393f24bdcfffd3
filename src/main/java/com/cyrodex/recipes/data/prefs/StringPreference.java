/*
 * Reads and writes one string preference under a fixed key; isSet tells an absent key apart from a
 * stored value.
 */
package com.cyrodex.recipes.data.prefs;

import android.content.SharedPreferences;

/**
 * A string stored under one key.
 */
public class StringPreference {
    private final SharedPreferences preferences;
    private final String key;

    public StringPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    public String get() {
        // Returns null when nothing is stored under the key.
        return preferences.getString(key, null);
    }

    public void set(String value) {
        // apply() writes in the background without reporting failure.
        preferences.edit().putString(key, value).apply();
    }
}
