/*
 * Reports whether the device has a connected network by asking the system ConnectivityManager for
 * the active network each time it is called, so nothing is cached between calls.
 */
package com.cyrodex.recipes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

/**
 * Tells whether the device has a network connection.
 */
public class ConnectionStateMonitor {

    private final Context context;

    @Inject
    public ConnectionStateMonitor(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // The active network is null when there is none at all, so the null check comes before
        // isConnected and yields false in that case.
        return info != null && info.isConnected();
    }
}
