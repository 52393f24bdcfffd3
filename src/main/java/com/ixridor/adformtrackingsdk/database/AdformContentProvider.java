/*
 * Exposes the SQLite tables from DatabaseHelper through a content provider whose authority is read
 * from a string resource. onCreate must succeed first: it sets ProviderUtils.AUTHORITY and
 * registers URI codes, where odd codes address a whole table and even codes address a single row
 * by id. query, insert, delete and update each map the URI to a code and take the table name from
 * the first path segment. After every write, observers of the URI are notified.
 */
package com.ixridor.adformtrackingsdk.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.ixridor.adformtrackingsdk.utils.Utils;

/**
 * <b>Provides connection to sqlite database implemented in {@linkplain DatabaseHelper}.</b>
 * Tables: datatable, fb_event_table
 *
 * @see {@linkplain DatabaseHelper}
 * @see {@linkplain DataTable}
 */
@Deprecated
public class AdformContentProvider extends ContentProvider {


	private DatabaseHelper database;

	/**
	 * Static, so URI patterns added in onCreate are shared by every instance of this provider in
	 * the process.
	 */
	private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * @inheritDoc
	 */
	@Override
	public boolean onCreate() {

		try {
			// If the resource name is not found, getIdentifier returns 0 and getString throws. The
			// exception is caught below and makes onCreate return false.
			ProviderUtils.AUTHORITY = getStringResourceByName("adform_content_provider_authorities");
			// Codes 1 and 3 match a bare table path. Codes 2 and 4 match the same path plus a
			// numeric id, as in datatable/5.
			sUriMatcher.addURI(ProviderUtils.AUTHORITY, DataTable.TABLE_NAME, 1);
			sUriMatcher.addURI(ProviderUtils.AUTHORITY, DataTable.TABLE_NAME + "/#", 2);
			sUriMatcher.addURI(ProviderUtils.AUTHORITY, FbEventTable.TABLE_NAME, 3);
			sUriMatcher.addURI(ProviderUtils.AUTHORITY, FbEventTable.TABLE_NAME + "/#", 4);
			database = new DatabaseHelper(getContext());
			return true;
		} catch (Exception e) {
			Utils.e("adform_content_provider_authorities is not found in string.xml");
			return false;
		}
	}


	private String getStringResourceByName(String aString) {
		String packageName = getContext().getPackageName();
		int resId = getContext().getResources().getIdentifier(aString, "string", packageName);
		return getContext().getString(resId);
	}


    /**
     * @inheritDoc
     */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {

		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		int uriType = sUriMatcher.match(uri);

		if (uriType == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// An even code means a single-row URI; for datatable/5 this adds _id=5. Both tables take
		// _id from BaseColumns, so DataTable._ID serves for either one.
		if (uriType % 2 == 0) {
    		queryBuilder.appendWhere(DataTable._ID + "=" + uri.getLastPathSegment());
		}
		// The first path segment is the table name itself, so the URI decides which table is read.
		queryBuilder.setTables(uri.getPathSegments().get(0));
		
		
		SQLiteDatabase db = database.getWritableDatabase();
		Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null,
				sortOrder);
		// Ties the cursor to this URI, so a notifyChange on it from insert, update or delete
		// reaches observers of the returned cursor.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}


    /**
     * @inheritDoc
     */
	@Override
	public Uri insert(Uri uri, ContentValues values) {

		int uriType = sUriMatcher.match(uri);
		SQLiteDatabase sqlDB = database.getWritableDatabase();
		if (uriType == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// Only table URIs, which have odd codes, accept inserts; a row URI falls through to the
		// exception.
		if (uriType % 2 == 1) {
			
			long id = sqlDB.insert(uri.getPathSegments().get(0), null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			// SQLiteDatabase.insert returns -1 on failure, which here yields a URI ending in /-1
			// rather than an exception.
			return Uri.parse(uri + "/" + id);
		}
		throw new IllegalArgumentException("Unknown URI: " + uri);
	}


    /**
     * @inheritDoc
     */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		int uriType = sUriMatcher.match(uri);
		SQLiteDatabase sqlDB = database.getWritableDatabase();
		int rowsDeleted = 0;
		String table = uri.getPathSegments().get(0);
		if (uriType == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		if (uriType % 2 == 0) {
			String id = uri.getLastPathSegment();
			// With no extra selection the row id alone filters. Otherwise both must hold, as in
			// _id=5 and log_time<100.
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete(table, DataTable._ID + "=" + id, null);
			} else {
				rowsDeleted = sqlDB.delete(table, DataTable._ID + "=" + id + " and " + selection,
						selectionArgs);
			}
		} else {
			// Table URIs delete with the caller's selection alone, so a null selection deletes
			// every row.
			rowsDeleted = sqlDB.delete(uri.getPathSegments().get(0), selection, selectionArgs);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;
	}


    /**
     * @inheritDoc
     */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

		int uriType = sUriMatcher.match(uri);
		SQLiteDatabase sqlDB = database.getWritableDatabase();
		int rowsUpdated = 0;
		String table = uri.getPathSegments().get(0);
		if (uriType == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// Rows are chosen the same way as in delete: by id, by id plus selection, or by selection
		// alone.
		if (uriType % 2 == 0) {
			String id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update(table, values, DataTable._ID + "=" + id, null);
			} else {
				rowsUpdated = sqlDB.update(table, values, DataTable._ID + "=" + id + " and "
						+ selection, selectionArgs);
			}
		} else {
			rowsUpdated = sqlDB.update(uri.getPathSegments().get(0), values, selection, selectionArgs);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}


    /**
     * @inheritDoc
     */
	@Override
	public String getType(Uri uri) {

		// No MIME type is reported for any URI.
		return null;
	}

}
