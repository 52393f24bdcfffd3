/*
 * Reads and writes track points and fb events through ContentResolver calls on URIs from
 * ProviderUtils, which AdformContentProvider serves from its SQLite tables. Readers turn cursor
 * rows into TrackPoint and FBEvent objects. Writers build ContentValues with the column names from
 * DataTable and FbEventTable. Failures are logged instead of thrown, so callers see null or an
 * unchanged table. The provider's onCreate must have set ProviderUtils.AUTHORITY before any call,
 * since every URI here is built from it.
 */
package com.ixridor.adformtrackingsdk.database;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.exceptions.TrackingHandlerException;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.utils.Serializer;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Provides easy access to {@linkplain AdformContentProvider}. Makes queries to sqlite database more transparent.
 * @see {@linkplain AdformContentProvider}, {@linkplain DatabaseHelper}, {@linkplain DataTable}
 */
@Deprecated
public class DatabaseStorageUtil {

	private Context context;
	public DatabaseStorageUtil(Context context) {
		this.context = context;
	}

	/**
	 * @return first recorded track point from database or null if no track points in storage
	 */
	public TrackPoint getFirstTrackPoint() {
        TrackPoint trackPoint = null;
		Cursor cursor = null;
		try {
			// The LIMIT sits inside the sort order string because this query call has no limit
			// argument. SQLite receives ORDER BY _id ASC LIMIT 1, which selects the oldest row.
			cursor = context.getContentResolver().query(ProviderUtils.getUri(DataTable.TABLE_NAME),
					DataTable.ALL_COLUMNS, null, null, DataTable._ID + " ASC LIMIT 1");
			// ContentResolver.query returns null when no provider is registered for the authority.
			if (cursor == null) {
				throw new TrackingHandlerException("No content provider found! Have you declared it in strings.xml and AndroidManifest.xml files? ");
			}

			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				trackPoint = new TrackPoint(cursor);
			}
		} catch (TrackingHandlerException e) {
			Utils.e(e.getMessage());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		} catch (Exception e) {
			if(e.getMessage() != null) {
				Utils.d(e.getMessage());
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		// Null both when the table is empty and when the read failed.
		return trackPoint;
	}

	/**
	 * @return all recorded fb events from database, or null if reading fails.
	 */
	public ArrayList<FBEvent> getAllEvents() {
		// Starts empty, so an empty table yields an empty list while any failure yields null.
		// Callers can tell the two apart.
		ArrayList<FBEvent> fbEvents = new ArrayList<FBEvent>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(ProviderUtils.getUri(FbEventTable.TABLE_NAME),
					FbEventTable.ALL_COLUMNS, null, null, FbEventTable._ID+ " ASC");
			if (cursor == null) {
				throw new TrackingHandlerException("No content provider found! Have you declared it in strings.xml and AndroidManifest.xml files? ");
			}

			// moveToNext from the start position visits the rows in ascending _id order, oldest
			// first.
			while (cursor.moveToNext()) {
				FBEvent fbEvent = new FBEvent(cursor);
				fbEvents.add(fbEvent);
			}
		} catch (TrackingHandlerException e) {
			Utils.e(e.getMessage());
			return null;
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			return null;
		} catch (Exception e) {
			if(e.getMessage() != null) {
				Utils.d(e.getMessage());
			}
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return fbEvents;
	}

	/**
	 * Delete track point from database.
	 */
	public void delete(TrackPoint trackPoint) {
		if (trackPoint == null) return;
		try {
			long trackPointID = trackPoint.getId();
			// An id of -1 is treated as a track point with no stored row, so no delete is sent.
			if (trackPointID != -1L) {
				// The table URI has an odd code, so the provider applies this selection as given,
				// for example _id == 7.
				context.getContentResolver().delete(ProviderUtils.getUri(DataTable.TABLE_NAME),
						DataTable._ID + " == " + trackPointID, null);
			}
		} catch (Exception e) {
			Utils.d("Error deleting TrackPoint: " + e);
		}
	}

	/**
	 * Delete several fb events.
	 */

	public void batchDelete(ArrayList<? extends CustomVars> eventsToDelete) {
		if (eventsToDelete == null) return;
		if (eventsToDelete.size() == 0){
			return;
		}
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		for (CustomVars vars : eventsToDelete) {
			Utils.w("Marking for deletion: "+ vars);
			// Builds one delete per event, each matching its _id through a bound argument, for
			// instance _id=? with 7.
			ops.add(ContentProviderOperation.newDelete(ProviderUtils.getUri(FbEventTable.TABLE_NAME))
					.withSelection(FbEventTable._ID+"=?", new String[] { String.valueOf(vars.getId()) })
					.build());
		}
		try {
			// applyBatch needs the authority string, which stays null until the provider's
			// onCreate sets it.
			context.getContentResolver().applyBatch(ProviderUtils.AUTHORITY, ops);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Write track point to database.
	 */
	public void write(TrackPoint trackPoint) {
		if (trackPoint == null) return;

		try {
			// When the track point id is null, getContentValues is called once and its result is
			// unused. The row that is inserted comes from the second call.
			if (trackPoint.getTrackPointId() == null) {
				trackPoint.getContentValues();
			}
			ContentValues contentValue = trackPoint.getContentValues();
			context.getContentResolver().insert(ProviderUtils.getUri(DataTable.TABLE_NAME), contentValue);
		} catch (Exception e) {
			Utils.d("Error writing TrackPoint: "+e);
		}
	}
/**
 * Write fb event to database.
 * */
	public void write(String key, Double sumValue, HashMap<String, Object> paramsMap) {
		// A null key would violate the not null event_name column, so the event is dropped before
		// any query.
		if (key == null || context == null) {
			return;
		}
		try {
			ContentValues contentValue = new ContentValues();
			contentValue.put(FbEventTable.EVENT_NAME, key);
			// Leaving the column out stores NULL for it.
			if (sumValue != null) {
				contentValue.put(FbEventTable.VALUE_TO_SUM, sumValue);
			}
			// Seconds, not milliseconds: 12345 ms is stored as 12.
			contentValue.put(FbEventTable.LOG_TIME, System.currentTimeMillis() / 1000);
			contentValue.put(FbEventTable.UI, Utils.getApplicationName(context));
			// The parameter map goes into the blob column as whatever Serializer.serializeExtras
			// returns.
			contentValue.put(FbEventTable.PARAMETERS, Serializer.serializeExtras(paramsMap));
			context.getContentResolver().insert(ProviderUtils.getUri(FbEventTable.TABLE_NAME), contentValue);
		} catch (Exception e) {
			Utils.d("Error writing FbEvent: " + e);
		}
	}
}
