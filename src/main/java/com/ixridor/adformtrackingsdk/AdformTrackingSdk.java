/*
 * Static facade that forwards app lifecycle calls and track points to one shared Handler, by
 * default a MainHandler, and logs any exception instead of throwing it to the app. App name,
 * parameters and the enabled flag are kept in a FakeTrackPoint and a static field, so values set
 * before startTracking are pushed into the handler when it starts. The setters also push them into
 * the handler right away. Each entry point catches the handler's declared exceptions and logs
 * their message, reports a NullPointerException as ERROR_NO_HANDLER, and reports anything else as
 * ERROR_UNHANDLED.
 */
package com.ixridor.adformtrackingsdk;

import android.content.Context;

import com.ixridor.adformtrackingsdk.entities.FakeTrackPoint;
import com.ixridor.adformtrackingsdk.exceptions.TrackingHandlerException;
import com.ixridor.adformtrackingsdk.services.AppActivator;
import com.ixridor.adformtrackingsdk.utils.ErrorLogger;

import java.util.HashMap;

public class AdformTrackingSdk {
    public static final String ERROR_NO_HANDLER = "Service not started. To start, use startTracking(Context, int)";
    public static final String ERROR_UNHANDLED = "Unhandled error using AdformTrackingSDK";
    private static ErrorLogger logger = new ErrorLogger();
    /**
     * Created when the class loads, so startTracking only builds a new one if this field was set
     * to null.
     */
    private static Handler handler = new MainHandler();
    /**
     * Holds the app name and parameters between calls; TrackPoint.setAppName strips reserved
     * characters, so startTracking passes on the stripped name while setAppName passes the raw
     * one.
     */
    private static FakeTrackPoint fakeTrackPoint = new FakeTrackPoint();
    private static boolean enabled = true;

    public static void startTracking(Context context, int mid) {
        try {
            AppActivator.activateApp(context);
            if (handler == null) {
                handler = new MainHandler();
            }

            // The cached settings are applied before handler.startTracking so the handler already
            // has them when it starts.
            handler.setAppName(fakeTrackPoint.getAppName());
            handler.setParameters(fakeTrackPoint.getParameters());
            handler.setEnabled(enabled);
            handler.startTracking(context, mid);
        } catch (IllegalArgumentException e) {
            logger.e(e.getMessage());
        } catch (NullPointerException e) {
            logger.e(ERROR_NO_HANDLER);
        } catch (Exception e) {
            logger.e(ERROR_UNHANDLED);
        }

    }

    public static void onResume(Context context) {
        try {
            handler.onResume(context);
        } catch (TrackingHandlerException e) {
            logger.e(e.getMessage());
        } catch (NullPointerException e) {
            logger.e(ERROR_NO_HANDLER);
        } catch (Exception e) {
            logger.e(ERROR_UNHANDLED);
        }

    }

    public static void onPause() {
        try {
            handler.onPause();
        } catch (TrackingHandlerException e) {
            logger.e(e.getMessage());
        } catch (NullPointerException e) {
            logger.e(ERROR_NO_HANDLER);
        } catch (Exception e) {
            logger.e(ERROR_UNHANDLED);
        }

    }

    @Deprecated
    public static void onStop() {
        onPause();
    }

    public static void sendTrackPoint(TrackPoint trackPoint) {
        try {
            handler.sendTrackPoint(trackPoint);
        } catch (IllegalArgumentException e) {
            logger.e(e.getMessage());
        } catch (TrackingHandlerException e) {
            logger.e(e.getMessage());
        } catch (NullPointerException e) {
            logger.e(ERROR_NO_HANDLER);
        } catch (Exception e) {
            logger.e(ERROR_UNHANDLED);
        }

    }

    public static void setEnabled(boolean enabled) {
        // Kept statically so a later startTracking applies it to the handler again; any handler
        // failure here is silently ignored.
        AdformTrackingSdk.enabled = enabled;

        try {
            if (handler != null) {
                handler.setEnabled(enabled);
            }
        } catch (Exception e) {
        }

    }

    public static void setAppName(String appName) {
        fakeTrackPoint.setAppName(appName);

        try {
            if (handler != null) {
                handler.setAppName(appName);
            }
        } catch (Exception e) {
        }

    }

    public static void setParameters(HashMap<String, String> parameters) {
        fakeTrackPoint.setParameters(parameters);

        try {
            if (handler != null) {
                handler.setParameters(parameters);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Contract that MainHandler fulfils; startTracking is the only call that sets up the handler's
     * context.
     */
    public interface Handler {
        void startTracking(Context context, int mid) throws IllegalArgumentException;

        void onResume(Context context) throws TrackingHandlerException;

        void onPause() throws TrackingHandlerException;

        void sendTrackPoint(TrackPoint trackPoint) throws TrackingHandlerException, IllegalArgumentException;

        void setAppName(String appName);

        void setParameters(HashMap<String, String> parameters);

        void setEnabled(boolean enabled);
    }
}
