package com.ixridor.adformtrackingsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SqliteOpenHelper implementation. Used by {@linkplain AdformContentProvider}
 * <p>
 * <b>It is recommended to use {@linkplain DatabaseStorageUtil} instead of direct connection to sqlite</b>
 * </p>
 * @see {@linkplain AdformContentProvider}, {@linkplain DataTable}, {@linkplain DatabaseStorageUtil};
 * 
 */
@Deprecated
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = DatabaseHelper.class.getSimpleName();
	private static final String DATABASE_NAME = "AdformTrackingSdk.db";
	/**
	 * Raising this number runs onUpgrade, which drops and recreates both tables and loses all
	 * stored rows.
	 */
	public static final int DATABASE_VERSION = 3;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}


	@Override
	public void onCreate(SQLiteDatabase database) {
		// Both tables live in the one file AdformTrackingSdk.db.
		DataTable.onCreate(database);
		FbEventTable.onCreate(database);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		DataTable.onUpgrade(db, oldVersion, newVersion);
		FbEventTable.onUpgrade(db, oldVersion, newVersion);
	}
}
