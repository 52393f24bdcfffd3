/*
 * Deprecated static aliases that forward each older method name straight to AdformTrackingSdk;
 * onStop hides the parent's onStop and calls onPause directly. The private constructor prevents
 * instances.
 */
package com.ixridor.adformtrackingsdk;

import android.content.Context;

import java.util.HashMap;

@Deprecated
public class Tracking extends AdformTrackingSdk {
    private Tracking(Context context) {
    }

    @Deprecated
    public static void setCustomParameters(HashMap<String, String> parameters) {
        setParameters(parameters);
    }

    @Deprecated
    public static void sendTrackingEvent(TrackingPoint trackingPoint) {
        sendTrackPoint(trackingPoint);
    }

    @Deprecated
    public static void setDefaultApplicationName(String appName) {
        setAppName(appName);
    }

    @Deprecated
    public static void onStop() {
        AdformTrackingSdk.onPause();
    }
}
