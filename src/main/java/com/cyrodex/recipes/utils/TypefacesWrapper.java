/*
 * Keeps one Typeface per asset path for the process, loading each font file on first request and
 * returning the stored instance after that. The named helpers pass fixed font paths to the shared
 * lookup.
 */
package com.cyrodex.recipes.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Cache the creation of your Typeface to save RAM.
 */
public class TypefacesWrapper {

    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface get(Context context, String name) {
        // Locking around the check and put keeps two threads from both creating the same font.
        synchronized (cache) {
            if (!cache.containsKey(name)) {
                Typeface t = Typeface.createFromAsset(context.getAssets(), name);
                cache.put(name, t);
            }
            return cache.get(name);
        }
    }

    public static Typeface getOranienbaum (Context context) {
        return get(context, "fonts/Oranienbaum.ttf");
    }

    public static Typeface getRobotoCondensedLight(Context context) {
        return get(context, "fonts/RobotoCondensed-Light.ttf");
    }

    public static Typeface getRobotoBold (Context context) { return get(context, "fonts/Roboto-Bold.ttf"); }
}
