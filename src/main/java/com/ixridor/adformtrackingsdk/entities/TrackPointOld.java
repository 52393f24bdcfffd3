package com.ixridor.adformtrackingsdk.entities;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Legacy track point representation.
 */
@Deprecated
public class TrackPointOld implements Parcelable {

    private static final String TRACKING_POINT = "Tracking_point";
    private static final String APP_NAME = "app_name";
    private static final String SECTION_NAME = "section_name";
    private static final String CUSTOM_PARAMETERS_NAME = "custom_parameters_name";
    private static final String MAP_CUSTOM_PARAMS = "map_custom_params";


    private String mTrackPointId;
    private String mAppName;
    private String mSectionName;
    private String mCustomParametersName;
    private Map<String, String> mCustomParameters;
    private TrackPointOld point;

    /**
     * Get parameters name.
     *
     * @return String with parameters name.
     */
    public String getParametersName() {
        return mCustomParametersName;
    }

    /**
     * Get parameters.
     *
     * @return Map with parameters.
     */
    public Map<String, String> getParameters() {
        return mCustomParameters;
    }

    /**
     * Get Track Point ID.
     *
     * @return String with track point ID.
     */
    public String getTrackPointId() {
        return mTrackPointId;
    }

    /**
     * Getting an application name.
     *
     * @return String with application name.
     */
    public String getAppName() {
        return mAppName;
    }

    /**
     * Get section name.
     *
     * @return String with section name.
     */
    public String getSectionName() {
        return mSectionName;
    }

    /**
     * Set section name.
     *
     * @param paramValue Parameter value.
     */
    public void setSectionName(String paramValue) {
        if ((paramValue != null) && (!paramValue.equals(""))) {
            // Characters reserved in URLs are stripped, so "Home/Page?1" becomes "HomePage1". Null
            // and "" are both stored as null, but a string made only of stripped characters is
            // stored as "".
            paramValue = paramValue.replaceAll("[!*'<>();:@&=+$,/?%#]", "");
            this.mSectionName = paramValue;
        } else {
            this.mSectionName = null;
        }
    }

    /**
     * Set an application name for Track Point.
     *
     * @param app The name of application.
     */
    public void setAppName(String app) {
        // Same stripping and empty handling as setSectionName.
        if ((app != null) && (!app.equals(""))) {
            app = app.replaceAll("[!*'<>();:@&=+$,/?%#]", "");
            this.mAppName = app;
        } else {
            mAppName = null;
        }
    }

    /**
     * Set parameters name for Track Point.
     *
     * @param paramName Parameters name.
     */
    public void setParametersName(String paramName) {
        // Same stripping and empty handling as setSectionName.
        if ((paramName != null) && (!paramName.equals(""))) {
            paramName = paramName.replaceAll("[!*'<>();:@&=+$,/?%#]", "");
            this.mCustomParametersName = paramName;
        } else {
            this.mCustomParametersName = null;
        }
    }

    /**
     * Set parameters for Track Point.
     *
     * @param param Parameters value.
     */
    public void setParameters(String param) {
        if (param != null) {
            // The argument is expected to be Base64 text in the form encodeHashMap produces.
            Map<String, String> map = decodeHashMap(param);
            this.mCustomParameters = map;
        } else {
            this.mCustomParameters = null;
        }
    }

    /**
     * Set parameters for Track Point.
     *
     * @param param Parameters value.
     */
    public void setParameters(Map<String, String> param) {
        this.mCustomParameters = param;
    }

    /**
     * add the parameters the Track Point.
     *
     * @param param Parameter name.
     * @param value Parameter value.
     */
    public void addParameter(String param, String value) {
        // The map is created lazily, so a point without parameters keeps null, which is what the
        // parcel and database code write as "absent".
        if (mCustomParameters == null) {
            mCustomParameters = new HashMap<>();
        }
        mCustomParameters.put(param, value);
    }

    /**
     * Class constructor with parameter TrackPointsId_.
     *
     * @param trackPointIds The ID of track point.
     */

    public TrackPointOld(int trackPointIds) {
        mTrackPointId = String.valueOf(trackPointIds);
        this.point = this;
    }

    private TrackPointOld(Parcel in) {
        // Each nullable field is preceded by an int flag: 1 means a value follows, 0 means null.
        // The read order must match writeToParcel exactly, or every later field shifts.
        mTrackPointId = (in.readInt() == 1) ? in.readString() : null;
        mAppName = (in.readInt() == 1) ? in.readString() : null;
        mSectionName = (in.readInt() == 1) ? in.readString() : null;
        mCustomParametersName = (in.readInt() == 1) ? in.readString() : null;
        mCustomParameters = (in.readInt() == 1) ? in.readHashMap(HashMap.class.getClassLoader()) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag order written here is the contract that the Parcel constructor reads back.
        if (mTrackPointId == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(mTrackPointId);
        }
        if (mAppName == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(mAppName);
        }
        if (mSectionName == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(mSectionName);
        }
        if (mCustomParametersName == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(mCustomParametersName);
        }
        if (mCustomParameters == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeMap(mCustomParameters);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get content values of Track Point. Used for storing Track Point in a database.
     *
     * @return ContentValues with Track Point contents.
     */
    public ContentValues getContentValues() {
        // The keys must match the table's column names. Parameters are stored as Base64 text, or
        // null when no map is set.
        ContentValues contentValues = new ContentValues();
        contentValues.put("track_point_id", mTrackPointId);
        contentValues.put("app_name", mAppName);
        contentValues.put("section_name", mSectionName);
        contentValues.put("parameters_name", mCustomParametersName);
        String parameters = (mCustomParameters != null) ? encodeHashMap(mCustomParameters) : null;
        contentValues.put("parameters", parameters);

        return contentValues;
    }

    private String encodeHashMap(Map<String, String> map) {
        // The map's toString with the braces removed is encoded, so {a=1, b=2} becomes "a=1, b=2"
        // before Base64. Base64.DEFAULT inserts line breaks in long output.
        String parmMap = map.toString().replaceAll("[{}]", "");
        byte[] bytes = Base64.encode(parmMap.getBytes(), Base64.DEFAULT);
        return new String(bytes);
    }

    private Map<String, String> decodeHashMap(String encodeMap) {

        Map<String, String> map = new HashMap<String, String>();
        byte[] decodeMap = Base64.decode(encodeMap.getBytes(), Base64.DEFAULT);
        String temp = new String(decodeMap);
        // This reverses encodeHashMap. Entries are separated by ", " as in the map's toString, and
        // each is split at its first '=', so a value may hold '=' or ',' and may be empty.
        String[] dataMap = temp.isEmpty() ? new String[0] : temp.split(", ");

        for (String representMap : dataMap) {
            String[] dataKey = representMap.split("=", 2);
            String key = dataKey[0];
            String value = dataKey[1];
            map.put(key, value);
        }
        return map;
    }

    public static final Creator<TrackPointOld> CREATOR = new Creator<TrackPointOld>() {
        @Override
        public TrackPointOld createFromParcel(Parcel in) {
            return new TrackPointOld(in);
        }

        @Override
        public TrackPointOld[] newArray(int size) {
            return new TrackPointOld[size];
        }
    };
}
