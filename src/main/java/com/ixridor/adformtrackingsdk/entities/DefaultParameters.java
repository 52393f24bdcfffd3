/*
 * Collects device and app facts for tracking requests: populateDefaultParameters fills the
 * protected fields from a Context and the given advertising id, and the getters, getExtInfo and
 * toString then read those fields back. Until populate runs with a non-null Context, the fields
 * keep Java defaults (null, false, 0). getReferrer does not use these fields; it reads the
 * referrer from the shared PersistentStorage instance on every call.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.content.Context;

import com.ixridor.adformtrackingsdk.persistence.PersistentStorage;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;

public class DefaultParameters {

    /**
     * The version number of the extended info.
     */
    public static final String EXTRA_APP_EVENTS_INFO_FORMAT_VERSION = "a1";

    public static final String SDK_VALUE = "android";

    protected String advertisingId;
    protected boolean advertisingIdEnabled;
    protected String sdk;
    protected String applicationPackageName;
    protected boolean applicationTrackingEnabled;
    /**
     * populateDefaultParameters leaves this field untouched, so after it runs the field keeps its
     * previous value, null by default.
     */
    protected String[] urlSchemes;
    protected String bundleVersion;
    protected int bundleShortVersion;
    protected String attributionId;
    /**
     * Milliseconds since the epoch at the moment populateDefaultParameters last ran with a
     * non-null Context.
     */
    protected long created;
    protected String ui;


    /**
     * A null Context returns at once and leaves every field as it was, so a call with null does
     * not clear earlier values. Each non-null call overwrites every field it sets, and created is
     * stamped again.
     */
    public void populateDefaultParameters(Context context, String advertisingId) {
        if (context == null) {
            return;
        }
        sdk = SDK_VALUE;
        applicationTrackingEnabled = true;
        attributionId = Utils.getAttributionId(context);
        created = new Date().getTime();
        ui = Utils.getActivityName(context);
        this.advertisingId = advertisingId;
        // True only when an id was passed; an empty string still counts as enabled.
        advertisingIdEnabled = (advertisingId != null);
        applicationPackageName = Utils.getPackageName(context);
        bundleVersion = Utils.getAppVersionName(context);
        bundleShortVersion = Utils.getAppVersionCode(context);
    }

    /**
     * Gets referrer
     *
     * @return Referrer
     */
    public String getReferrer() {
        try {
            // An IllegalArgumentException from the storage call is printed and turned into a null
            // result, so callers must handle a null referrer.
            return PersistentStorage.getInstance().getReferrer();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a JSONArray containing the extended application info parameters.
     * <p/>
     * The JSONArray can be encoded in a string and then set up as the extended info.
     *
     * @return JSONArray with extended application info.
     */
    public JSONArray getExtInfo() {
        // The order is fixed: format version, package name, version code, version name, e.g.
        // ["a1", "com.example.app", 12, "1.2.0"]; a reader decoding by position depends on it.
        JSONArray extInfoJSON = new JSONArray();
        extInfoJSON.put(EXTRA_APP_EVENTS_INFO_FORMAT_VERSION);
        extInfoJSON.put(applicationPackageName);
        extInfoJSON.put(bundleShortVersion);
        extInfoJSON.put(bundleVersion);
        return extInfoJSON;
    }

    @Override
    public String toString() {
        // Only whether an advertising id is present is shown, not the id itself.
        return "DefaultParameters{" +
                ", advertisingIdEnabled=" + advertisingIdEnabled +
                ", sdk='" + sdk + '\'' +
                ", applicationPackageName='" + applicationPackageName + '\'' +
                ", applicationTrackingEnabled=" + applicationTrackingEnabled +
                ", urlSchemes=" + Arrays.toString(urlSchemes) +
                ", bundleVersion='" + bundleVersion + '\'' +
                ", bundleShortVersion='" + bundleShortVersion + '\'' +
                ", attributionId='" + attributionId + '\'' +
                ", created=" + created +
                ", ui='" + ui + '\'' +
                '}';
    }

    //Getters

    public String getAdvertisingId() {
        return advertisingId;
    }

    public boolean isAdvertisingIdEnabled() {
        return advertisingIdEnabled;
    }

    public String getSdk() {
        return sdk;
    }

    public String getApplicationPackageName() {
        return applicationPackageName;
    }

    public boolean isApplicationTrackingEnabled() {
        return applicationTrackingEnabled;
    }

    public String[] getUrlSchemes() {
        return urlSchemes;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public int getBundleShortVersion() {
        return bundleShortVersion;
    }

    public String getAttributionId() {
        return attributionId;
    }

    public long getCreated() {
        return created;
    }

    public String getUi() {
        return ui;
    }
}
