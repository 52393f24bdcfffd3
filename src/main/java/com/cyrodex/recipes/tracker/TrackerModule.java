/*
 * Supplies one app-wide Tracker, built as the Firebase variant from the graph's context and
 * preferences.
 */
package com.cyrodex.recipes.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrodex.recipes.data.SharedPreferencesModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        includes = {SharedPreferencesModule.class},
        library = true)
public class TrackerModule {

    @Provides
    @Singleton
    public Tracker provideTracker(Context context, SharedPreferences pref) {
        return new TrackerGa(context, pref);
    }
}
