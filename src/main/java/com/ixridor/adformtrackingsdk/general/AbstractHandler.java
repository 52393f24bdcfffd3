/*
 * Serves as the base for tracking handlers and runs as a daemon HandlerThread started at
 * construction. It holds started and enabled flags: onResume, onPause and sendTrackPoint throw
 * unless the handler is enabled and started. startTracking records the context, the track point id
 * and a default app name, and calls the subclass's onStart once, the first time tracking is
 * enabled. A template FakeTrackPoint carries the id, app name and parameters; sendFakeEvent sends
 * copies of it through sendTrackPoint.
 */
package com.ixridor.adformtrackingsdk.general;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ixridor.adformtrackingsdk.AdformTrackingSdk;
import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.FakeTrackPoint;
import com.ixridor.adformtrackingsdk.exceptions.TrackingHandlerException;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.HashMap;

public abstract class AbstractHandler extends HandlerThread implements AdformTrackingSdk.Handler {

    protected Context context;
    protected String defaultAppName;
    private boolean started = false;
    private boolean enabled = true;
    private FakeTrackPoint fakeTrackPoint = new FakeTrackPoint();

    public AbstractHandler() {
        super("AdformTrackingSdk", 1);
        // Daemon status must be set before start(), which Java rejects afterwards; the thread then
        // runs from construction onwards.
        setDaemon(true);
        start();
    }

    @Override
    public void onResume(Context context) throws TrackingHandlerException {
        if (context == null) {
            throw new TrackingHandlerException("Context must be provided.");
        }

        // The context is stored before the state checks, so it is updated even when an exception
        // follows.
        this.context = context;

        // The disabled check comes first, so a handler that is both disabled and not started
        // reports "disabled".
        if (!enabled) {
            throw new TrackingHandlerException("Tracking service disabled.");
        } else if (!started) {
            throw new TrackingHandlerException("Tracking service not stated. To start, use startTracking(Context, int). ");
        }
    }

    @Override
    public void onPause() throws TrackingHandlerException {
        if (!enabled) {
            throw new TrackingHandlerException("Tracking service disabled.");
        } else if (!started) {
            throw new TrackingHandlerException("Tracking service not stated. To start, use startTracking(Context, int). ");
        }
    }

    @Override
    public void startTracking(Context context, int trackPointId) throws IllegalArgumentException {
        if (context != null) {
            this.context = context;
        } else {
            throw new IllegalArgumentException("Invalid context reference. ");
        }

        // The id and app name are refreshed on every call, including calls after tracking has
        // started.
        fakeTrackPoint.setTrackPointId(trackPointId);
        defaultAppName = Utils.getApplicationName(context);
        // If tracking is disabled at this point, started stays false, so a later call made after
        // enabling still runs onStart; setEnabled alone never starts it.
        if (!started && enabled) {
            started = true;
            onStart();
        }
    }

    @Override
    public void sendTrackPoint(TrackPoint trackPoint) throws TrackingHandlerException, IllegalArgumentException {
        if (trackPoint == null) {
            throw new IllegalArgumentException("Provided track point has null reference!");
        }

        if (!enabled) {
            throw new TrackingHandlerException("Tracking service disabled.");
        } else if (!started) {
            throw new TrackingHandlerException("Tracking service not stated. To start, use startTracking(Context, int). ");
        }

        // Changes the caller's track point in place, filling an empty name with the application
        // name captured in startTracking.
        if (TextUtils.isEmpty(trackPoint.getAppName())) {
            trackPoint.setAppName(defaultAppName);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // onEnabledChange fires only on a real change, so repeating the same value does nothing.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            onEnabledChange(enabled);
        }
    }

    protected void sendFakeEvent(TrackPoint.TrackType type) {
        try {
            // Works on a copy so setType does not alter the template; state errors are logged
            // instead of thrown.
            FakeTrackPoint tp = fakeTrackPoint.clone();
            tp.setType(type);
            sendTrackPoint(tp);
        } catch (CloneNotSupportedException e) {
            Utils.e(e.getMessage());
        } catch (TrackingHandlerException e) {
            Utils.e(e.getMessage());
        }
    }

    protected abstract void onEnabledChange(boolean enabled);

    protected abstract void onStart() throws IllegalArgumentException;

    public String getDefaultAppName() {
        return defaultAppName;
    }

    @Override
    public void setAppName(String appName) {
        // Affects only the template behind fake events, not track points passed in by callers.
        fakeTrackPoint.setAppName(appName);
    }

    @Override
    public void setParameters(HashMap<String, String> params) {
        fakeTrackPoint.setParameters(params);
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
