/*
 * Static helpers under one log tag: logging, quiet closing, and lookups of the app's label,
 * package, version and activity name from a Context. It also reads an attribution id from another
 * app's content provider. Lookups that can fail return null, or 0 for the version code, instead of
 * throwing.
 */
package com.ixridor.adformtrackingsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Logging and the facts about the app that go out with every tracking point.
 */
public class Utils {

    private static final String TAG = "AdformTrackingSdk";
    private static final Uri ATTRIBUTION_ID_CONTENT_URI = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");
    private static final String ATTRIBUTION_ID_COLUMN_NAME = "aid";

    /**
     * String.valueOf logs a null message as the text "null".
     */
    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    /**
     * Close errors are only logged at debug level, so callers can use this in finally blocks
     * without a second try.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                d("close failed: " + e);
            }
        }
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? null : label.toString();
    }

    /**
     * @return the activity's class name, or null if the context is no activity
     */
    public static String getActivityName(Context context) {
        // Gives the runtime class, so an activity subclass reports its own name; an application or
        // service context gives null.
        return context instanceof Activity ? context.getClass().getName() : null;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * @return the Facebook app's attribution id, or null where that app is not installed
     */
    public static String getAttributionId(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ATTRIBUTION_ID_CONTENT_URI, new String[]{ATTRIBUTION_ID_COLUMN_NAME}, null, null, null);
            // A null cursor, as when no such provider exists, and an empty result both give null.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndex(ATTRIBUTION_ID_COLUMN_NAME));
        } catch (Exception e) {
            d("no attribution id: " + e);
            return null;
        } finally {
            // Closed in finally so that the early returns and the failure path all release the
            // cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Flags 0 ask only for the basic package data, which includes the version name and code.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
