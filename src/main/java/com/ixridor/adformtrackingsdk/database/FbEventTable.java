/*
 * Names the columns of fb_event_table and holds its create statement. DatabaseHelper runs it on
 * creation and again after dropping the table on upgrade.
 */
package com.ixridor.adformtrackingsdk.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * Table description
 */
@Deprecated
public class FbEventTable implements BaseColumns {

	public static final String TABLE_NAME = "fb_event_table";

	public static final String EVENT_NAME = "event_name",
		VALUE_TO_SUM = "value_to_sum",
		LOG_TIME = "log_time",
		UI = "ui",
		PARAMETERS = "parameters";
	
	/**
	 * Projection order used when DatabaseStorageUtil reads events back into FBEvent objects.
	 */
	public static final String[] ALL_COLUMNS = 
			{
		_ID,
		EVENT_NAME,
		VALUE_TO_SUM,
		LOG_TIME,
		UI,
		PARAMETERS
	};

	/**
	 * value_to_sum is declared integer, while writers put a Double. Under SQLite type affinity, a
	 * whole value such as 3.0 is stored as 3, and 2.5 stays a real.
	 */
	private static final String DATABASE_CREATE = "create table " + FbEventTable.TABLE_NAME + "("
	+ _ID + " integer primary key autoincrement, " + FbEventTable.EVENT_NAME
	+ " text not null, " + FbEventTable.VALUE_TO_SUM
	+ " integer, " + FbEventTable.LOG_TIME
	+ " integer, " + FbEventTable.UI
	+ " text, " + FbEventTable.PARAMETERS
	+ " BLOB );";


	public static void onCreate(SQLiteDatabase database) {

		database.execSQL(DATABASE_CREATE);
	}


	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

		// Every upgrade drops all stored events.
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(database);
	}
}
