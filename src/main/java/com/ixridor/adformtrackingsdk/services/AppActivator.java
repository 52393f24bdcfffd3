package com.ixridor.adformtrackingsdk.services;

import android.content.Context;

import com.ixridor.adformtrackingsdk.utils.Utils;

/**
 * Marks the start of tracking in the log; the launch itself is reported by the handler.
 */
public class AppActivator {

    public static void activateApp(Context context) {
        Utils.d("activated " + Utils.getPackageName(context));
    }
}
