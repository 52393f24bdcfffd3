/*
 * Keeps the SDK's persisted values (the last seen app version, the referrer string and the
 * referrer query start time) in one process-wide instance built on BaseSettings, stored under the
 * SETTINGS_PREF_KEY key. initialize must run before getInstance, which is why SendService and
 * VersionControl both call it first.
 */
package com.ixridor.adformtrackingsdk.persistence;

import android.content.Context;

public class PersistentStorage extends BaseSettings {
    public static final String SETTINGS_LAST_VERSION = "SETTINGS_LAST_VERSION";
    public static final String SETTINGS_REFERRER = "SETTINGS_REFERRER";
    public static final String SETTINGS_REF_QUERY_START = "SETTINGS_REF_QUERY_START";
    public static final String SETTINGS_PREF_KEY = "SETTINGS_PREF_KEY";

    private static PersistentStorage sInstance;
    private int lastVersion;

    private PersistentStorage(Context context) {
        super(context);
    }

    /**
     * Only the first call creates the instance, and later calls keep it even when they pass
     * another context.
     */
    public static void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new PersistentStorage(context);
        }
    }

    public static PersistentStorage getInstance() {
        if (sInstance == null) {
            // Reaching this means initialize was never called in this process.
            throw new IllegalArgumentException("Please initialize persistent storage before using it.");
        }
        return sInstance;
    }

    @Override
    protected void firstRunInit() {
        // Loads the cached version with -1 passed as the default, and VersionControl reads -1 as a
        // first launch.
        lastVersion = getInt(SETTINGS_LAST_VERSION, -1);
    }

    public int getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(int lastVersion) {
        // The cache and the stored value are updated together because getLastVersion reads only
        // the cache.
        this.lastVersion = lastVersion;
        saveInt(SETTINGS_LAST_VERSION, lastVersion);
    }

    public String getReferrer() {
        return getString(SETTINGS_REFERRER);
    }
    
    public void setReferrer(String referrer) {
        saveString(SETTINGS_REFERRER, referrer);
    }

    public long getRefQueryStart() {
        return getLong(SETTINGS_REF_QUERY_START, -1);
    }

    public void setRefQueryStart(long refQueryStart) {
        saveLong(SETTINGS_REF_QUERY_START, refQueryStart);
    }

    @Override
    protected String getSettingsKey() {
        return SETTINGS_PREF_KEY;
    }
}
