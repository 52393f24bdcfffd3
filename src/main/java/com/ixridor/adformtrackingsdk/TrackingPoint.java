/*
 * Deprecated TrackPoint subclass that keeps older method names. Each one forwards to the matching
 * TrackPoint method with no added behaviour, so instances work with Tracking.sendTrackingEvent and
 * any TrackPoint API.
 */
package com.ixridor.adformtrackingsdk;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class TrackingPoint extends TrackPoint implements Parcelable {
    @Deprecated
    public TrackingPoint(long mid) {
        super(mid);
    }

    @Deprecated
    public String getTrackingPixelId() {
        return this.getTrackPointId();
    }

    @Deprecated
    public void setDefaultApplicationName(String appName) {
        this.setAppName(appName);
    }

    @Deprecated
    public void setCustomParameters(HashMap<String, String> parameters) {
        this.setParameters(parameters);
    }

    @Deprecated
    public Map<String, String> getCustomParameters() {
        // Returns the same live map as getParameters, not a copy.
        return this.getParameters();
    }
}
