/*
 * Holds one logged app event (name, integer value, log time, UI name, parameter map) that can be
 * built from a database Cursor, passed through a Parcel, or kept in a private file between
 * sessions. restoreInfo and saveInfo share static state guarded by staticLock: isLoaded makes the
 * file read happen once per process and the read deletes the file, while hasChanges, set by
 * notifyChanged or by a successful restore, decides whether saveInfo writes. Events survive on
 * disk only if restore is followed by saveInfo while hasChanges is true.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixridor.adformtrackingsdk.interfaces.CustomParams;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.utils.Serializer;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FBEvent extends DatabaseEntity implements Serializable, CustomVars, CustomParams, Parcelable, Cloneable {

    private static final String PERSISTED_INFO_FILENAME = "AdformTrackingSdk.fb_events";
    private static final Object staticLock = new Object();
    /**
     * Set by notifyChanged or a successful restore; cleared only after a write succeeds, so a
     * failed save is tried again on the next saveInfo.
     */
    private static boolean hasChanges = false;
    /**
     * Once true it stays true for the life of the process, whether or not the read succeeded.
     */
    private static boolean isLoaded = false;


    String eventName;
    int valueToSum;
    long logTime;
    String ui;
    HashMap<String, Object> parameters;

    public static final Creator<FBEvent> CREATOR = new Creator<FBEvent>() {
        @Override
        public FBEvent createFromParcel(Parcel in) {
            return new FBEvent(in);
        }

        @Override
        public FBEvent[] newArray(int size) {
            return new FBEvent[size];
        }
    };

    /**
     * Reads one row by column name; the row must have _id, event_name, value_to_sum, log_time, ui
     * and parameters columns, with parameters holding a blob for Serializer.deserializeExtras.
     */
    public FBEvent(Cursor cursor) {
        _id = cursor.getLong(cursor.getColumnIndex("_id"));
        eventName = cursor.getString(cursor.getColumnIndex("event_name"));
        valueToSum = cursor.getInt(cursor.getColumnIndex("value_to_sum"));
        logTime = cursor.getLong(cursor.getColumnIndex("log_time"));
        ui = cursor.getString(cursor.getColumnIndex("ui"));
        parameters = Serializer.deserializeExtras(cursor.getBlob(cursor.getColumnIndex("parameters")));
    }

    /**
     * intValue truncates toward zero, so 9.99 is stored as 9 and -1.5 as -1; a null value leaves
     * valueToSum at 0.
     */
    public FBEvent(String eventName, Double valueToSum, long logTime, String ui, HashMap<String, Object> parameters) {
        this.eventName = eventName;
        if (valueToSum != null) {
            this.valueToSum = valueToSum.intValue();
        }
        this.logTime = logTime;
        this.ui = ui;
        this.parameters = parameters;
    }

    @SuppressWarnings("unchecked")
    protected FBEvent(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, after the DatabaseEntity
        // part; changing one order without the other misreads every later field.
        super(in);
        eventName = in.readString();
        valueToSum = in.readInt();
        logTime = in.readLong();
        ui = in.readString();
        parameters = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(eventName);
        dest.writeInt(valueToSum);
        dest.writeLong(logTime);
        dest.writeString(ui);
        dest.writeMap(parameters);
    }

    @Override
    public String toString() {
        return "FBEvent{" +
                "eventName='" + eventName + '\'' +
                ", valueToSum=" + valueToSum +
                ", logTime=" + logTime +
                ", ui='" + ui + '\'' +
                ", parameters=" + parameters +
                '}';
    }

    public static boolean isLoaded() {
        return isLoaded;
    }

    public static void notifyChanged(boolean changed) {
        FBEvent.hasChanges = changed;
    }

    @SuppressWarnings("unchecked")
    public static void restoreInfo(Context context, List<FBEvent> list) {
        if (context == null || list == null) {
            return;
        }

        List<FBEvent> fbEvents = null;
        synchronized (staticLock) {
            if (!isLoaded) {
                FileInputStream file = null;
                ObjectInputStream inputStream = null;
                try {
                    file = context.openFileInput(PERSISTED_INFO_FILENAME);
                    inputStream = new ObjectInputStream(file);
                    // The file holds one serialized ArrayList written by saveInfo; an unreadable
                    // or mismatched file is logged and treated as holding no events.
                    fbEvents = (ArrayList<FBEvent>) inputStream.readObject();
                } catch (FileNotFoundException e) {
                    // Nothing has been persisted yet
                } catch (Exception e) {
                    Utils.d("Got unexpected exception: " + e.toString());
                } finally {
                    Utils.closeQuietly(inputStream);
                    Utils.closeQuietly(file);
                    context.deleteFile(PERSISTED_INFO_FILENAME);
                    isLoaded = true;
                    // Set when events were restored, so the next saveInfo writes them back even if
                    // nothing else changes.
                    hasChanges = fbEvents != null;
                }
            }
        }
        if (fbEvents == null) {
            // With nothing restored an empty list is used, so the lines below just leave list
            // empty.
            fbEvents = Collections.synchronizedList(new ArrayList<FBEvent>());
        }
        list.clear();
        list.addAll(fbEvents);
    }


    /**
     * Writes the events into a private file, if there are unsaved changes.
     */
    public static void saveInfo(Context context, List<FBEvent> list) {
        if (context == null || list == null) {
            return;
        }

        synchronized (staticLock) {
            // Returning here writes nothing; since restoreInfo already deleted the file, events
            // reach disk only if a change was flagged before this call.
            if (!hasChanges) {
                return; // Nothing to save
            }

            ObjectOutputStream outputStream = null;
            try {
                // MODE_PRIVATE replaces any existing file of the same name.
                outputStream = new ObjectOutputStream(new BufferedOutputStream(context.openFileOutput(PERSISTED_INFO_FILENAME, Context.MODE_PRIVATE)));
                // The list is copied into a plain ArrayList, the type restoreInfo casts to when
                // reading, and the copy is what gets serialized.
                List<FBEvent> fbEvents = new ArrayList<FBEvent>(list);
                outputStream.writeObject(fbEvents);
                // Cleared only when writeObject returned without throwing.
                hasChanges = false;
            } catch (Exception e) {
                Utils.d("Got unexpected exception: " + e.toString());
            } finally {
                Utils.closeQuietly(outputStream);
            }
        }
    }


    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public long getLogTime() {
        return logTime;
    }

    @Override
    public String getUi() {
        return ui;
    }

    @Override
    public int getValueToSum() {
        return valueToSum;
    }

    @Override
    public HashMap<String, Object> getParams() {
        return parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
