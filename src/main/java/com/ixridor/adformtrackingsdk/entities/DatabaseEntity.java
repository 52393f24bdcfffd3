package com.ixridor.adformtrackingsdk.entities;

import android.content.ContentValues;
import android.os.Parcel;

import java.io.Serializable;

/**
 * A row of the SDK's storage: -1 until the row has an id.
 */
public abstract class DatabaseEntity implements Serializable {

    protected long _id = -1;

    protected DatabaseEntity() {
    }

    protected DatabaseEntity(Parcel in) {
        _id = in.readLong();
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(_id);
    }

    /**
     * @return the values to store; the id only once the row has one
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        if (_id != -1) {
            values.put("_id", _id);
        }
        return values;
    }

    public long getId() {
        return _id;
    }
}
