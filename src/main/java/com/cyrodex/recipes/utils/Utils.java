/*
 * Tells whether the device's API level is at least Honeycomb or Jelly Bean, for version-dependent
 * code paths.
 */
package com.cyrodex.recipes.utils;

import android.os.Build;

public class Utils {

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
