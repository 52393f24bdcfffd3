/*
 * Test helper that opens the app's database file read-only under Robolectric and counts a table's
 * rows with queryNumEntries. It closes the database even when the query throws.
 */
package com.cyrodex.recipes;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

/**
 * Reads the app's SQLite database as the app created it.
 */
public final class AppDatabase {

    public static long count(String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath(" drCyrodex.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }
}
