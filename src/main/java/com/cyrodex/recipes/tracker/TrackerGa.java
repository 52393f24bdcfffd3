/*
 * Tracker backed by Firebase Analytics whose events depend on a stored opt-in flag. startTracking
 * reads that flag into a boolean preference and turns collection on or off with it. setScreenName
 * remembers the current screen, and both send methods log an event carrying that name only while
 * the flag is set.
 */
package com.cyrodex.recipes.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyrodex.recipes.data.prefs.BooleanPreference;

public class TrackerGa extends Tracker {
    private FirebaseAnalytics analytics;
    /**
     * Assigned only in startTracking; send and setScreenName dereference it, so startTracking must
     * run before either.
     */
    private BooleanPreference booleanPreference;
    private String currentScreenName;

    public TrackerGa(Context context, SharedPreferences pref) {
        super(context, pref);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void startTracking() {
        booleanPreference = new BooleanPreference(pref, TRACKING_MODULES_PREFERENCES_KEY, TRACKING_MODULES_DEFAULT_STATE);
        analytics = FirebaseAnalytics.getInstance(context);
        analytics.setAnalyticsCollectionEnabled(booleanPreference.get());
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume(Context context) { }

    @Override
    public void send() {
        // Nothing is logged while opted out or before any screen name has been recorded.
        if (booleanPreference.get() && currentScreenName != null) {
            Bundle params = new Bundle();
            params.putString(
                    FirebaseAnalytics.Param.ITEM_CATEGORY, "Screen");
            params.putString("screen", currentScreenName);

            analytics.logEvent("Screen", params);
        }
    }

    @Override
    public void setScreenName(String currentScreenName) {
        // A name passed while opted out is dropped and the previously stored name remains.
        if (booleanPreference.get()) {
            this.currentScreenName = currentScreenName;
        }
    }

    @Override
    public void send(String category, String action, String label, long value) {
        if (booleanPreference.get()) {
            Bundle params = new Bundle();
            params.putString("category", category);
            params.putString("label", label);
            params.putString("value", String.valueOf(value));
            // The screen value may still be null here if no name was recorded while enabled.
            params.putString("screen", currentScreenName);

            analytics.logEvent(category, params);
        }
    }
}
