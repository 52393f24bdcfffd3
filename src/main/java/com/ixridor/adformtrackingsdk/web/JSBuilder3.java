/*
 * Builds an HTML page that loads the Adform trackpoint script and posts one tracking event.
 * Callers start with a TrackPoint and DefaultParameters, optionally set a callback header and an
 * events list, then call build. build writes the header strings, then an adfJson object whose
 * event name depends on the track type and whose data comes from formData. It adds an
 * adf.createOrder call when the track point has parameters, then an adf.post call with the id and
 * page name. Missing inputs or a null section name raise BuildException, while a JSONException
 * makes build return null.
 */
package com.ixridor.adformtrackingsdk.web;

import android.text.TextUtils;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.DefaultParameters;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.exceptions.BuildException;
import com.ixridor.adformtrackingsdk.interfaces.CustomParams;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBuilder3 {

    public static final String VERSION = "1.0";
    public static final String TRACKER = "Android.1.1";

    public final String FOOTER = "</body>\n</html>";

    /**
     * Inserted between HEADER_1 and HEADER_2, so it lands inside the head element; when it is null
     * or empty, nothing is inserted.
     */
    private String callbackHeader;

    private TrackPoint trackPoint;

    private DefaultParameters defaultParameters;

    /**
     * Read only for START and REGULAR track types, when formData runs.
     */
    private ArrayList<FBEvent> events;

    private JSBuilder3(TrackPoint trackPoint, DefaultParameters defaultParameters) {
        this.trackPoint = trackPoint;
        this.defaultParameters = defaultParameters;
    }

    public static JSBuilder3 start(TrackPoint trackPoint, DefaultParameters defaultParameters) {
        return new JSBuilder3(trackPoint, defaultParameters);
    }

    /**
     * HEADER_1 opens the document and the head element, and HEADER_2 closes head and opens body,
     * so build must append them in that order around callbackHeader.
     */
    public String HEADER_1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n" +
            "\"http://www.w3.org/TR/html4/loose.dtd\">\n" +
            "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head>\n";

    public String HEADER_2 = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n"
            + "<title>" + TRACKER + "</title>\n"
            + "</head>\n"
            + "<body>\n";

    public String build() throws BuildException {

        if (trackPoint == null)
            throw new BuildException("TrackPoint is missing.");

        if (defaultParameters == null)
            throw new BuildException("DefaultParameters are missing.");

        try {

            // formData runs before any output is written, so a JSONException aborts the build
            // before any partial page exists.
            final JSONObject trackData = formData();
            final StringBuilder collector = new StringBuilder();
            collector.append(HEADER_1);

            collector.append(
                    !TextUtils.isEmpty(callbackHeader) ?
                            callbackHeader : "");

            collector.append(HEADER_2);

            collector.append("    <script type=\"text/javascript\" src=\"https://track.adform.net/serving/scripts/trackpoint/\"></script>\n");
            collector.append("    <script type=\"text/javascript\">\n");

            collector.append("        var adfJson = {\n");
            collector.append("            \"version\": \"" + VERSION + "\",\n");
            collector.append("            \"tracker\": \"" + TRACKER + "\",\n");

            // DOWNLOAD, UPDATE, START and REGULAR each map to one event value; a type matching
            // none of these four adds no event key.
            if (trackPoint.getType() == TrackPoint.TrackType.DOWNLOAD) {
                collector.append("            \"event\": \"MOBILE_APP_INSTALL\",\n");
            }

            if (trackPoint.getType() == TrackPoint.TrackType.UPDATE) {
                collector.append("            \"event\": \"MOBILE_APP_UPDATE\",\n");
            }

            if (trackPoint.getType() == TrackPoint.TrackType.START) {
                collector.append("            \"event\": \"MOBILE_APP_START\",\n");
            }

            if (trackPoint.getType() == TrackPoint.TrackType.REGULAR) {
                collector.append("            \"event\": \"CUSTOM_APP_EVENT\",\n");
            }

            // toString(4) indents nested JSON by four spaces. There is no trailing comma because
            // data is the last key.
            collector.append("            \"data\": ").append(trackData.toString(4)).append("\n");
            collector.append("        };\n");

            // formOrder returns null for null or empty parameters, so the createOrder call appears
            // only when there are parameters.
            final JSONObject orderParameters = formOrder(trackPoint.getParameters());
            if (orderParameters != null) {
                collector.append(
                        String.format("        adf.createOrder(%s);\n", orderParameters.toString(4)));
            }

            // The track point id is inserted unquoted, while the page name is JSON-quoted. A
            // BuildException from formPageName is not caught here and propagates to the caller.
            collector.append(
                    String.format("        adf.post(%s,%s, adfJson);\n",
                            trackPoint.getTrackPointId(), JSONObject.quote(formPageName())));

            collector.append("    </script>\n");
            collector.append(FOOTER);

            return collector.toString();

        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and build returns null instead of
            // throwing.
            e.printStackTrace();
        }

        return null;
    }

    public JSBuilder3 setCallbackHeader(String header) {
        this.callbackHeader = header;
        return this;
    }

    /**
     * Collects device and app fields from defaultParameters. advertiser_id, tpid and attribution
     * are added only when present. Its event value is MOBILE_APP_INSTALL for DOWNLOAD and
     * CUSTOM_APP_EVENTS for START, UPDATE and REGULAR, which differs from the adfJson event set in
     * build.
     */
    private JSONObject formData() throws JSONException {

        final JSONObject data = new JSONObject();
        data.put("sdk", defaultParameters.getSdk());

        if (defaultParameters.getAdvertisingId() != null) {
            data.put("advertiser_id", defaultParameters.getAdvertisingId());
        }
        data.put("advertiser_tracking_enabled", defaultParameters.isAdvertisingIdEnabled());
        data.put("application_tracking_enabled", defaultParameters.isApplicationTrackingEnabled());
        data.put("application_package_name", defaultParameters.getApplicationPackageName());
        data.put("bundle_version", defaultParameters.getBundleVersion());
        // Sent as text through String.valueOf.
        data.put("bundle_short_version", String.valueOf(defaultParameters.getBundleShortVersion()));

        final String referrer = defaultParameters.getReferrer();
        if (!TextUtils.isEmpty(referrer)) {
            data.put("tpid", referrer);
        }

        data.put("extinfo", defaultParameters.getExtInfo());
        if (defaultParameters.getAttributionId() != null) {
            data.put("attribution", defaultParameters.getAttributionId());
        }
        data.put("format", "json");
        data.put("auto_publish", false);
        if (trackPoint.getType() == TrackPoint.TrackType.DOWNLOAD) {
            data.put("event", "MOBILE_APP_INSTALL");
        }
        if (trackPoint.getType() == TrackPoint.TrackType.START ||
                trackPoint.getType() == TrackPoint.TrackType.UPDATE ||
                trackPoint.getType() == TrackPoint.TrackType.REGULAR) {
            data.put("event", "CUSTOM_APP_EVENTS");
        }

        data.put("facebook_api", FACEBOOK_API);

        /**
         * Custom Events Data
         */
        if (trackPoint.getType() == TrackPoint.TrackType.START
                || trackPoint.getType() == TrackPoint.TrackType.REGULAR) {
            final JSONArray customEvents = new JSONArray();

            if (events != null && events.size() > 0) {

                for (FBEvent fbEvent : events) {
                    // Each FBEvent is passed as both vars and params, so its own parameters go
                    // into its payload. A null payload, from a JSON failure, is skipped.
                    final JSONObject cePayload = formCustomEventFileObject(fbEvent, fbEvent);
                    if (cePayload != null) {
                        customEvents.put(cePayload);
                    }
                }
            }

            // The track point itself is appended last when it has an event name, with no extra
            // parameters because customParams is null.
            if (!TextUtils.isEmpty(trackPoint.getEventName())) {
                final JSONObject cePayload = formCustomEventFileObject(trackPoint, null);
                if (cePayload != null) {
                    customEvents.put(cePayload);
                }
            }

            // Stored even when empty, so START and REGULAR always include the array.
            data.put("custom_events_file", customEvents);
        }
        /**
         * End of Custom Events Data
         */
        return data;
    }

    /**
     * Builds the payload in an anonymous JSONObject initializer. It sets _eventName and _logTime,
     * adds _valueToSum only when it is above zero, and sets _ui, falling back to no_ui. Custom
     * parameters are then merged as top-level keys, so a parameter named _ui would overwrite it.
     * For example, purchase with value 0, an empty ui and params {item:x} gives
     * {"_eventName":"purchase","_logTime":…,"_ui":"no_ui","item":"x"}.
     */
    protected JSONObject formCustomEventFileObject(final CustomVars customVars, final CustomParams customParams) {
        try {
            return new JSONObject() {{
                put("_eventName", customVars.getEventName());
                put("_logTime", customVars.getLogTime());
                if (customVars.getValueToSum() > 0) put("_valueToSum", customVars.getValueToSum());
                if (!TextUtils.isEmpty(customVars.getUi()))
                    put("_ui", customVars.getUi());
                else
                    put("_ui", "no_ui");
                if (customParams != null && customParams.getParams() != null && customParams.getParams().size() > 0) {
                    for (String key : customParams.getParams().keySet()) {
                        put(key, customParams.getParams().get(key));
                    }
                }
            }};
        } catch (JSONException e) {
            // Returns null on a JSON failure; both callers skip null payloads.
            e.printStackTrace();
            return null;
        }
    }

    public static final String FACEBOOK_API = "2.2";

    /**
     * Returns App|Section, for example Shop|Cart. A null section throws BuildException, while an
     * empty section passes and a null app name appears as null.
     */
    private String formPageName() throws BuildException {
        final StringBuilder builder = new StringBuilder();
        builder.append(trackPoint.getAppName());
        if (trackPoint.getSectionName() == null) {
            throw new BuildException("Trying to send TrackPoint with empty section name.");
        }
        builder.append("|").append(trackPoint.getSectionName());
        return builder.toString();
    }

    /**
     * Copies every entry into a JSONObject and returns null for a null or empty map. Under
     * org.json, putting a null value removes that key, so entries with null values are dropped.
     */
    private JSONObject formOrder(HashMap<String, String> map) throws JSONException {

        if (map == null)
            return null;

        if (map.size() == 0)
            return null;

        final JSONObject order = new JSONObject();

        for (String key : map.keySet()) {
            order.put(key, map.get(key));
        }
        return order;
    }

    /**
     * Stores the list reference; it is read only when build runs, so entries added before then are
     * included.
     */
    public JSBuilder3 setEvents(ArrayList<FBEvent> events) {
        this.events = events;
        return this;
    }
}
