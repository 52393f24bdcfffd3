/*
 * Shows a settings screen inside the drawer layout with two switches. Each switch is bound to a
 * boolean preference: one under FcmMessagingServiceImpl's key for push notifications, one under
 * Tracker's key for tracking. Each starts at the stored value or that class's default, and every
 * toggle is written back at once. Back does not simply close the screen but restarts the task at
 * SpinnerActivity.
 */
package com.cyrodex.recipes.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.data.prefs.BooleanPreference;
import com.cyrodex.recipes.gcm.FcmMessagingServiceImpl;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.tracker.Tracker;

import javax.inject.Inject;

/**
 * Switches push notifications and tracking on and off.
 */
public class SettingsActivity extends BaseDrawerActivity {

    /**
     * Filled by the object graph; DrCyrodexAppModule lists this activity among the classes it
     * injects.
     */
    @Inject
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a parent attaches the settings layout to container, the field of
        // BaseDrawerActivity that the switches are looked up in.
        getLayoutInflater().inflate(R.layout.activity_settings, container);
        bind(R.id.pushNotificationsSwitch, new BooleanPreference(preferences,
                FcmMessagingServiceImpl.PUSH_NOTIFICATIONS_PREFERENCES_KEY, FcmMessagingServiceImpl.PUSH_NOTIFICATIONS_DEFAULT_STATE));
        bind(R.id.trackingSwitch, new BooleanPreference(preferences,
                Tracker.TRACKING_MODULES_PREFERENCES_KEY, Tracker.TRACKING_MODULES_DEFAULT_STATE));
    }

    private void bind(int switchId, final BooleanPreference preference) {
        CompoundButton button = (CompoundButton) container.findViewById(switchId);
        // The stored state is set before the listener is added, so showing it does not write it
        // back.
        button.setChecked(preference.get());
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle writes straight to the preference.
                preference.set(isChecked);
            }
        });
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_settings);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so SpinnerActivity becomes
        // the only screen left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Replaces the default transition with the app's own back animations.
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
