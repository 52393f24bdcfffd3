/*
 * Names the columns of the datatable SQL table and holds its create statement. DatabaseHelper uses
 * it to build the table and to rebuild it on upgrade.
 */
package com.ixridor.adformtrackingsdk.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * Data table description
 */
@Deprecated
public class DataTable implements BaseColumns {

	public static final String TABLE_NAME = "datatable";

	/**
	 * Column names used both in the create statement and in the ContentValues keys for track point
	 * rows.
	 */
	public static final String TRACKING_PIXEL_ID = "track_point_id",
		DATA_NAME = "data_name",
		TYPE = "type",
 		APPLICATION_NAME = "app_name",
		SECTION_NAME = "section_name",
		CUSTOMS_PARAMETERS_NAME = "parameters_name",
		LOG_TIME = "log_time",
		UI = "ui",
		PARAMETERS = "parameters";
	
	/**
	 * Projection order used by DatabaseStorageUtil when it reads track points; _id comes from
	 * BaseColumns.
	 */
	public static final String[] ALL_COLUMNS = 
			{
		_ID,
		DATA_NAME,
		TRACKING_PIXEL_ID,
		TYPE,
		APPLICATION_NAME,
		SECTION_NAME,
		CUSTOMS_PARAMETERS_NAME,
		LOG_TIME,
		UI,
		PARAMETERS
	};

	/**
	 * Only track_point_id is required. type and log_time are integers, and parameters is a blob.
	 */
	private static final String DATABASE_CREATE = "create table " + DataTable.TABLE_NAME + "("
	+ _ID + " integer primary key autoincrement, " + DataTable.TRACKING_PIXEL_ID
	+ " text not null, " + DataTable.DATA_NAME
	+ " text, " + DataTable.TYPE
	+ " integer, " + DataTable.APPLICATION_NAME
	+ " text, " + DataTable.SECTION_NAME
	+ " text, " + DataTable.CUSTOMS_PARAMETERS_NAME
	+ " text, " + DataTable.LOG_TIME
	+ " integer, " + DataTable.UI
	+ " text, " + DataTable.PARAMETERS
	+ " blob " + ");";


	public static void onCreate(SQLiteDatabase database) {

		database.execSQL(DATABASE_CREATE);
	}


	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

		// Upgrading drops the table and all its rows, then recreates it empty, whatever the old
		// and new versions are.
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(database);
	}
}
