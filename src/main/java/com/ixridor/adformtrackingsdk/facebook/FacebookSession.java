/*
 * Keeps one time-spent record per key in a static map, restores it from a private app file on
 * first use, and writes it back after each update. onResume and onSuspend look up the entry under
 * SESSION_KEY, give it the current time, then flag the change and save. Restoring deletes the file
 * after reading it, so the data lives on disk only between a save and the next process's first
 * restore. All map and flag access runs under staticLock. A source app and URL pair is kept
 * separately in static fields.
 */
package com.ixridor.adformtrackingsdk.facebook;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixridor.adformtrackingsdk.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class FacebookSession {

    private static final String TAG = FacebookSession.class.getCanonicalName();
    private static final String PERSISTED_SESSION_INFO_FILENAME = "AdformTrackingSdk.facebooksessioninfo";
    /**
     * Guards the map and both flags; the lock is reentrant, so the save and restore calls made
     * while onResume or onSuspend hold it do not block.
     */
    private static final Object staticLock = new Object();
    public static final String SESSION_KEY = "fb_mock_session_key";
    /**
     * Null until the first restore, which always leaves a map here, empty if nothing was read.
     */
    private static Map<String, FacebookTimeSpentData> appSessionInfoMap;
    /**
     * True while an update has not yet been written; a successful save clears it.
     */
    private static boolean hasChanges = false;
    /**
     * Set even when reading fails, so the file is read at most once per process.
     */
    private static boolean isLoaded = false;
    private static String sourceApp;
    private static String sourceUrl;

    private static void restoreAppSessionInformation(Context context) {
        synchronized (staticLock) {
            // if we already loaded, don't bother.
            if (!isLoaded) {
                FileInputStream fis = null;
                ObjectInputStream ois = null;
                try {
                    fis = context.openFileInput(PERSISTED_SESSION_INFO_FILENAME);
                    ois = new ObjectInputStream(fis);
                    // The stored object is cast without a type check; a wrong type raises a
                    // ClassCastException, which the general catch only logs.
                    appSessionInfoMap = (HashMap<String, FacebookTimeSpentData>) ois.readObject();
                } catch (FileNotFoundException fex) {
                    // Do nothing - this just means we
                    // have never saved any sessions.
                } catch (Exception e) {
                    Log.d(TAG, "Got unexpected exception: " + e.toString());

                } finally {
                    Utils.closeQuietly(ois);
                    Utils.closeQuietly(fis);
                    // Regardless of the outcome of the load,
                    // delete the data.
                    context.deleteFile(PERSISTED_SESSION_INFO_FILENAME);

                    // Initialize empty map if none already restored
                    if (appSessionInfoMap == null) {
                        appSessionInfoMap = new HashMap<String, FacebookTimeSpentData>();
                    }
                    isLoaded = true;
                    hasChanges = false;
                }
            }
        }
    }

    static void saveAppSessionInformation(Context context) {
        synchronized (staticLock) {
            if (hasChanges) {
                ObjectOutputStream oos = null;
                try {
                    // MODE_PRIVATE replaces any earlier file, so each save writes the whole map.
                    oos = new ObjectOutputStream(new BufferedOutputStream(
                            context.openFileOutput(PERSISTED_SESSION_INFO_FILENAME,
                                                          Context.MODE_PRIVATE)));
                    oos.writeObject(appSessionInfoMap);
                    hasChanges = false;
                } catch (Exception e) {
                    Log.d(TAG, "Got unexpected exception: " + e.toString());
                } finally {
                    Utils.closeQuietly(oos);
                }
            }
        }
    }

    public static void onResume(Context context, FacebookTimeSpentData.DBBridge facebookTimeSpentData) {
        synchronized (staticLock) {
            getTimeSpentData(context, SESSION_KEY, facebookTimeSpentData).onResume(System.currentTimeMillis());
            onTimeSpentDataUpdate(context);
        }
    }

    public static void onSuspend(Context context, FacebookTimeSpentData.DBBridge facebookTimeSpentData) {
        synchronized (staticLock) {
            getTimeSpentData(context, SESSION_KEY, facebookTimeSpentData).onSuspend(System.currentTimeMillis());
            onTimeSpentDataUpdate(context);
        }
    }

    /**
     * A restored entry gets the caller's bridge too, as the bridge is not saved with it.
     */
    private static FacebookTimeSpentData getTimeSpentData(Context context, String applicationId, FacebookTimeSpentData.DBBridge facebookTimeSpentData) {
        // Ensures the map exists before it is read; on the first call this also loads and deletes
        // the saved file.
        restoreAppSessionInformation(context);
        FacebookTimeSpentData result = appSessionInfoMap.get(applicationId);
        if (result == null) {
            result = new FacebookTimeSpentData(facebookTimeSpentData);
            appSessionInfoMap.put(SESSION_KEY, result);
        }
        result.setBridge(facebookTimeSpentData);
        return result;
    }

    /**
     * Called with staticLock already held by onResume or onSuspend; since each successful save
     * clears the flag, every update triggers a fresh save.
     */
    private static void onTimeSpentDataUpdate(Context context) {
        if (!hasChanges) {
            hasChanges = true;
            saveAppSessionInformation(context);
        }
    }

    public static void setSourceApplication(String sourceApp,
                                            String sourceUrl) {
        // Both values must be non-empty; for example, ("app", "") leaves the previous pair in
        // place.
        if (!TextUtils.isEmpty(sourceApp) && !TextUtils.isEmpty(sourceUrl)) {
            FacebookSession.sourceApp = sourceApp;
            FacebookSession.sourceUrl = sourceUrl;
        }
    }

    public static String getSourceApp() {
        return sourceApp;
    }

    public static String getSourceUrl() {
        return sourceUrl;
    }
}
