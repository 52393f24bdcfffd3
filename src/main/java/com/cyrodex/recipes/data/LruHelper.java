package com.cyrodex.recipes.data;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Reads from the disk cache without checked exceptions.
 */
class LruHelper {

    /**
     * @return the value stored under key, or null if there is none or it cannot be read
     */
    static String retrieveString(DiskLruCache cache, String key) {
        try {
            DiskLruCache.Snapshot snapshot = cache.get(key);
            if (snapshot == null) {
                return null;
            }
            try {
                return snapshot.getString(0);
            } finally {
                snapshot.close();
            }
        } catch (IOException e) {
            Timber.e(e, "reading %s failed", key);
            return null;
        }
    }

    /**
     * @return the rest of every stored key that starts with prefix
     */
    static ArrayList<String> getAll(DiskLruCache cache, String prefix) {
        ArrayList<String> names = new ArrayList<>();
        File[] files = cache.getDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                // An entry's value 0 is stored in the file "<key>.0".
                String name = file.getName();
                if (name.startsWith(prefix) && name.endsWith(".0")) {
                    names.add(name.substring(prefix.length(), name.length() - 2));
                }
            }
        }
        return names;
    }
}
