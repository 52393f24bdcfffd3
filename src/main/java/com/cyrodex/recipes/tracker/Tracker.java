/*
 * Base type for analytics trackers, holding the context and preferences that subclasses read.
 */
package com.cyrodex.recipes.tracker;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class Tracker {
    protected Context context;
    protected SharedPreferences pref;

    /**
     * Preferences key for the user's tracking opt-in; the false default keeps tracking off until
     * it is set.
     */
    public static final String TRACKING_MODULES_PREFERENCES_KEY = "trackingModules";
    public static final boolean TRACKING_MODULES_DEFAULT_STATE = false;

    public Tracker(Context context, SharedPreferences pref) {
        this.context = context;
        this.pref = pref;
    }

    public abstract void onPause();

    /**
     * Takes its own context, which can differ from the one stored at construction.
     */
    public abstract void onResume(Context context);

    public abstract void startTracking();

    public abstract void send();

    public abstract void send(String category, String action, String label, long value);

    public abstract void setScreenName(String screenName);
}
