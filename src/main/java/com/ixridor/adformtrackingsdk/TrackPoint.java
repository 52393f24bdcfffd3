/*
 * Tracking event made of an id, app, section and parameters names, a string parameter map and a
 * TrackType. It converts to and from database rows (Cursor and ContentValues), Parcels and Java
 * serialization. The name setters turn empty input into null and strip a fixed set of reserved
 * characters. The static restoreInfo and saveInfo persist a whole list of points to one private
 * file under a shared lock. isLoaded makes the restore happen once per process, and hasChanges
 * decides whether a save writes anything.
 */
package com.ixridor.adformtrackingsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixridor.adformtrackingsdk.entities.DatabaseEntity;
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
import java.util.HashMap;
import java.util.List;

public class TrackPoint extends DatabaseEntity implements Serializable, CustomVars, Parcelable, Cloneable {
    protected String trackPointId;
    private HashMap<String, String> parameters;
    private String appName;
    private String sectionName;
    private String parametersName;
    private String ui;
    private TrackType type;
    /**
     * restoreInfo and saveInfo take this lock, so a load and a save never touch the file at the
     * same time.
     */
    private static final Object staticLock = new Object();
    /**
     * Set by notifyChanged or by a restore that read points; cleared only after a save succeeds.
     */
    private static boolean hasChanges = false;
    private static boolean isLoaded = false;
    private static final String PERSISTED_INFO_FILENAME = "AdformTrackingSdk.info";
    /**
     * Zero means unset, and getLogTime then reports the current time instead.
     */
    private long logTime;
    public static final Creator<TrackPoint> CREATOR = new Creator<TrackPoint>() {
        public TrackPoint createFromParcel(Parcel in) {
            return new TrackPoint(in);
        }

        public TrackPoint[] newArray(int size) {
            return new TrackPoint[size];
        }
    };

    /**
     * A new point is always REGULAR and keeps the id as decimal text, e.g. 123 becomes "123", with
     * an empty parameter map.
     */
    public TrackPoint(long mid) {
        this.type = TrackType.REGULAR;
        this.trackPointId = String.valueOf(mid);
        this.parameters = new HashMap();
    }

    public TrackPoint(Cursor cursor) {
        this._id = cursor.getLong(cursor.getColumnIndex("_id"));
        // Unknown stored ints map to REGULAR through parseType, not to UNDEFINED.
        this.type = TrackType.parseType(cursor.getInt(cursor.getColumnIndex("type")));
        this.trackPointId = cursor.getString(cursor.getColumnIndex("track_point_id"));
        this.sectionName = cursor.getString(cursor.getColumnIndex("section_name"));
        this.appName = cursor.getString(cursor.getColumnIndex("app_name"));
        this.parametersName = cursor.getString(cursor.getColumnIndex("parameters_name"));
        // An empty or null map is never written, so the column is null and is read back as an
        // empty map.
        if(cursor.getType(cursor.getColumnIndex("parameters")) == Cursor.FIELD_TYPE_BLOB) {
            this.parameters = Serializer.deserializeExtras(cursor.getBlob(cursor.getColumnIndex("parameters")));
        }

        if(this.parameters == null) {
            this.parameters = new HashMap();
        }

        this.ui = cursor.getString(cursor.getColumnIndex("ui"));
        this.logTime = cursor.getLong(cursor.getColumnIndex("log_time"));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: first the parent's fields, then
     * each nullable value as a flag int (1 followed by the value, or 0 alone), then the type int.
     * ui and logTime are not in the parcel, so they come back as null and 0.
     */
    protected TrackPoint(Parcel in) {
        super(in);
        this.type = TrackType.REGULAR;
        this.trackPointId = in.readInt() == 1 ? in.readString() : null;
        this.appName = in.readInt() == 1 ? in.readString() : null;
        this.sectionName = in.readInt() == 1 ? in.readString() : null;
        this.parametersName = in.readInt() == 1 ? in.readString() : null;
        // A null map stays null here, whereas the cursor constructor replaces a missing map with
        // an empty one.
        this.parameters = in.readInt() == 1 ? in.readHashMap(HashMap.class.getClassLoader()) : null;
        this.type = TrackType.parseType(in.readInt());
    }

    public String getParametersName() {
        return this.parametersName;
    }

    public HashMap<String, String> getParameters() {
        // Returns the live map, so changes made by the caller alter this point.
        return this.parameters;
    }

    public String getTrackPointId() {
        return this.trackPointId;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getSectionName() {
        return this.sectionName;
    }

    public void setSectionName(String sectionName) {
        // Empty or null input becomes null and is not stored as an empty string.
        if(TextUtils.isEmpty(sectionName)) {
            this.sectionName = null;
        } else {
            this.sectionName = this.sanitizeString(sectionName);
        }

    }

    public void setAppName(String appName) {
        if(TextUtils.isEmpty(appName)) {
            this.appName = null;
        } else {
            this.appName = this.sanitizeString(appName);
        }

    }

    public void setParametersName(String parametersName) {
        if(TextUtils.isEmpty(parametersName)) {
            this.parametersName = null;
        } else {
            this.parametersName = this.sanitizeString(parametersName);
        }

    }

    private String sanitizeString(String condition) {
        // Removes each listed character wherever it appears, e.g. "Main/Page?x" becomes
        // "MainPagex".
        return condition == null?null:condition.replaceAll("[!*\'<>();:@&=+$,/?%#^|]", "");
    }

    public void setParameters(HashMap<String, String> parameters) {
        // Stores the given reference, which may be null; addParameter creates a new map in that
        // case.
        this.parameters = parameters;
    }

    public void addParameter(String key, String value) {
        if(this.parameters == null) {
            this.parameters = new HashMap();
        }

        this.parameters.put(key, value);
    }

    public TrackType getType() {
        return this.type;
    }

    protected void setType(TrackType type) {
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        if(this.trackPointId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(this.trackPointId);
        }

        if(this.appName == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(this.appName);
        }

        if(this.sectionName == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(this.sectionName);
        }

        if(this.parametersName == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(this.parametersName);
        }

        if(this.parameters == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeMap(this.parameters);
        }

        // type must be non-null here; it is written as its int value for parseType to read back.
        out.writeInt(this.type.getValue());
    }

    public ContentValues getContentValues() {
        ContentValues contentValues = super.getContentValues();
        contentValues.put("track_point_id", this.trackPointId);
        contentValues.put("type", this.type.getValue());
        contentValues.put("app_name", this.appName);
        contentValues.put("section_name", this.sectionName);
        contentValues.put("parameters_name", this.parametersName);
        if(this.parameters != null && this.parameters.size() > 0) {
            contentValues.put("parameters", Serializer.serializeExtras(this.parameters));
        }

        return contentValues;
    }

    /**
     * Rebuilds the point through the public constructor, so the id must parse as an int. "42"
     * works, but "abc" or a value past Integer.MAX_VALUE raises CloneNotSupportedException. The
     * parameter map is copied into a new HashMap, so the clone's map is separate from this one.
     * _id, ui and logTime are not copied, so the clone's log time reads as the current time.
     */
    public TrackPoint clone() throws CloneNotSupportedException {
        try {
            int parsedId = Integer.parseInt(this.trackPointId);
            TrackPoint point = new TrackPoint(parsedId);
            point.setAppName(this.appName);
            point.setParametersName(this.parametersName);
            point.setSectionName(this.sectionName);
            point.setParameters(this.parameters == null ? null : new HashMap(this.parameters));
            point.setType(TrackType.parseType(this.type.getValue()));
            return point;
        } catch (NumberFormatException e) {
            throw new CloneNotSupportedException("Error parsing track point id");
        }
    }

    public String toString() {
        return "TrackPoint{trackPointId=\'" + this.trackPointId + '\'' + ", appName=\'" + this.appName + '\'' + ", sectionName=\'" + this.sectionName + '\'' + ", parametersName=\'" + this.parametersName + '\'' + ", parameters=" + this.parameters + '}';
    }

    /**
     * isLoaded and notifyChanged read and write the flags without taking staticLock.
     */
    public static boolean isLoaded() {
        return isLoaded;
    }

    public static void notifyChanged(boolean changed) {
        hasChanges = changed;
    }

    // Loads the persisted track points once, then deletes the file.
    @SuppressWarnings("unchecked")
    public static void restoreInfo(Context context, List<TrackPoint> toList) {
        // A null context or list returns without setting isLoaded, so a later call can still load
        // the file.
        if(context != null && toList != null) {
            synchronized (staticLock) {
                if(!isLoaded) {
                    ArrayList<TrackPoint> restored = null;
                    FileInputStream file = null;
                    ObjectInputStream stream = null;
                    try {
                        // A missing file is the normal first-run case and is ignored silently;
                        // other failures are logged.
                        file = context.openFileInput(PERSISTED_INFO_FILENAME);
                        stream = new ObjectInputStream(file);
                        restored = (ArrayList<TrackPoint>) stream.readObject();
                    } catch (FileNotFoundException e) {
                    } catch (Exception e) {
                        Utils.d("Got unexpected exception: " + e.toString());
                    } finally {
                        Utils.closeQuietly(stream);
                        Utils.closeQuietly(file);
                        // The file is deleted even when reading failed, so an unreadable file is
                        // dropped and not read again.
                        context.deleteFile(PERSISTED_INFO_FILENAME);
                        isLoaded = true;
                        // Restored points are only in memory now, so the next saveInfo writes them.
                        hasChanges = restored != null;
                    }

                    if(restored != null) {
                        // Restored points are added after whatever the list already holds.
                        toList.addAll(restored);
                    }
                }
            }
        }
    }

    public static void saveInfo(Context context, List<TrackPoint> list) {
        if(context != null && list != null) {
            synchronized (staticLock) {
                // Writes only after notifyChanged(true) or a restore. The flag stays set if opening or writing
                // throws, so the next save tries again.
                if(hasChanges) {
                    ObjectOutputStream stream = null;
                    try {
                        // MODE_PRIVATE replaces any earlier file instead of appending to it.
                        stream = new ObjectOutputStream(new BufferedOutputStream(context.openFileOutput(PERSISTED_INFO_FILENAME, Context.MODE_PRIVATE)));
                        // Copying into an ArrayList makes the stored object match the ArrayList
                        // cast in restoreInfo, whatever List type the caller passed.
                        stream.writeObject(new ArrayList<>(list));
                        hasChanges = false;
                    } catch (Exception e) {
                        Utils.d("Got unexpected exception: " + e.toString());
                    } finally {
                        Utils.closeQuietly(stream);
                    }
                }
            }
        }
    }

    public String getEventName() {
        // START gives "Start", REGULAR gives the section name, and every other type gives
        // parametersName.
        return this.getType() == TrackType.START
                ? "Start"
                : (this.getType() == TrackType.REGULAR
                        ?this.getSectionName()
                        :this.parametersName);
    }

    public int getValueToSum() {
        return 0;
    }

    public long getLogTime() {
        // now() is protected, so a subclass can supply the time used for unset log times.
        return this.logTime == 0L?this.now():this.logTime;
    }

    protected long now() {
        return System.currentTimeMillis();
    }

    public String getUi() {
        return this.ui;
    }

    /**
     * The int values are what the database column and the parcel store.
     */
    public static enum TrackType {
        UNDEFINED(-1),
        REGULAR(0),
        START(1),
        DOWNLOAD(2),
        UPDATE(3);

        int value;

        private TrackType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Any unlisted int, e.g. 7, falls back to REGULAR.
         */
        public static TrackType parseType(int value) {
            switch(value) {
            case -1:
                return UNDEFINED;
            case 0:
                return REGULAR;
            case 1:
                return START;
            case 2:
                return DOWNLOAD;
            case 3:
                return UPDATE;
            default:
                return REGULAR;
            }
        }

        public String sectionNameByType() {
            // Switches on the int value; UNDEFINED and REGULAR have no fixed section name and
            // return null.
            switch(this.value) {
            case -1:
                return null;
            case 0:
                return null;
            case 1:
                return "Start";
            case 2:
                return "Download";
            case 3:
                return "Update";
            default:
                return null;
            }
        }
    }
}
