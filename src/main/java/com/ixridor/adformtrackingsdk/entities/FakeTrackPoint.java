/*
 * Track point whose section name is taken from its track type: setType writes the type's section
 * name through the parent setter, while the overridden setSectionName ignores outside calls. The
 * constructor starts with NO_ID and the UNDEFINED type, and clone builds a fresh point field by
 * field.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixridor.adformtrackingsdk.TrackPoint;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Track point whose section name is taken from its track type.
 */
public class FakeTrackPoint extends TrackPoint implements Serializable, Parcelable, Cloneable {

    public static final int NO_ID = -1;
    private static final String APPLICATION_START_EVENT = "Start";
    private static final String APPLICATION_DOWNLOAD_EVENT = "Download";


    public static final Creator<FakeTrackPoint> CREATOR = new Creator<FakeTrackPoint>() {
        @Override
        public FakeTrackPoint createFromParcel(Parcel in) {
            return new FakeTrackPoint(in);
        }

        @Override
        public FakeTrackPoint[] newArray(int size) {
            return new FakeTrackPoint[size];
        }
    };

    public FakeTrackPoint() {
        super(NO_ID);
        setType(TrackType.UNDEFINED);
    }

    /**
     * Stores the number as its decimal string, e.g. 42 becomes "42".
     */
    public void setTrackPointId(long id) {
        this.trackPointId = String.valueOf(id);
    }

    @Override
    public void setType(TrackType type) {
        super.setType(type);
        // super is called directly because this class's own setSectionName does nothing.
        super.setSectionName(type.sectionNameByType());
    }

    @Override
    public void setSectionName(String name) {
        //do nothing
    }

    @Override
    public FakeTrackPoint clone() throws CloneNotSupportedException {
        FakeTrackPoint trackPoint;
        try {
            // The id must parse as an int; NO_ID gives -1, while a non-numeric id or one beyond
            // int range raises NumberFormatException, reported as CloneNotSupportedException.
            long id = Integer.parseInt(trackPointId);
            trackPoint = new FakeTrackPoint();
            trackPoint.setTrackPointId(id);
            trackPoint.setAppName(getAppName());
            trackPoint.setParametersName(getParametersName());
            // Has no effect, since setSectionName is overridden to ignore input; the section name
            // comes from setType below.
            trackPoint.setSectionName(getSectionName());
            // The map is copied, so adding or removing keys on the clone leaves the source's map
            // unchanged. A null map stays null.
            trackPoint.setParameters(getParameters() == null ? null : new HashMap<>(getParameters()));
            // The type is parsed again from its value rather than shared, and this call also sets
            // the clone's section name.
            trackPoint.setType(TrackType.parseType(getType().getValue()));
        } catch (NumberFormatException e) {
            throw new CloneNotSupportedException("Error parsing track point id");
        }
        return trackPoint;

    }

    protected FakeTrackPoint(Parcel in) {
        // All fields come from the parent's parcel format; this class adds nothing of its own to
        // the parcel.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
