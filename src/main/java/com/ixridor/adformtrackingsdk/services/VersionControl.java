/*
 * Decides on each check whether a launch is tracked as a download, an update or not at all, by
 * comparing the installed versionCode with the last version saved in PersistentStorage. The very
 * first check compares the APK file's modification time with the first install time, to tell a
 * fresh install from an app that was updated before the SDK first ran.
 */
package com.ixridor.adformtrackingsdk.services;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.persistence.PersistentStorage;

import java.io.File;

public class VersionControl {
    protected PersistentStorage persistentStorage;
    protected PackageManager packageManager;
    protected PackageInfo packageInfo;
    protected int currentVersion = 0;
    private Context context;

    public static final long UPDATE_TIME_BUFFER = 10000;


    public VersionControl(Context context) throws IllegalArgumentException{
        if(context == null){
            throw new IllegalArgumentException("Version control needs context to work properly");
        }
        this.context = context;
        PersistentStorage.initialize(context);
        persistentStorage = PersistentStorage.getInstance();
        try {
            packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, currentVersion stays 0.
            currentVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     *
     * @return null if no version control is needed and value depends on version changes otherwise.
     */
    public TrackPoint.TrackType checkTrackType() {
        // first launch
        if(persistentStorage.getLastVersion() == -1) {
            // The version is saved first, so every later check takes the regular path below.
            persistentStorage.setLastVersion(currentVersion);
            if (!isUpdate()) {
                return TrackPoint.TrackType.DOWNLOAD;
            } else {
                return TrackPoint.TrackType.UPDATE;
            }
        }
        // regular launch
        if(persistentStorage.getLastVersion() < currentVersion) {
            persistentStorage.setLastVersion(currentVersion);
            return TrackPoint.TrackType.UPDATE;
        }
        // The same version, or a lower one, returns null and leaves the stored version unchanged.
        return null;
    }

    protected boolean isUpdate() {
        try {
            long installDate = packageInfo.firstInstallTime;
            // For example, a first install at 1,000,000 ms and an APK modified at 1,015,000 ms
            // give 15,000, which is at least 10,000, so the result is UPDATE. A gap under 10
            // seconds counts as the original download.
            return (getLastModification() - installDate >= UPDATE_TIME_BUFFER);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    protected long getLastModification() throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        String appFile = appInfo.sourceDir;
        // File.lastModified returns 0 for a missing file, which makes isUpdate return false.
        return new File(appFile).lastModified();
    }

}
