/*
 * A fluent builder that produces an HTML page embedding the Adform trackpoint script. Callers
 * start with a TrackPoint, optionally set a header, referrer and advertising id, then call build.
 * build writes a script block that defines an _adftrack object and loads the async tracking
 * script. It also writes a noscript image fallback that carries the same values as URL query
 * parameters. printValue and extractMap decide which null values are dropped and serialize the
 * parameter map: JSON-quoted for the script, single-quoted and then URI-encoded for the URL.
 */
package com.ixridor.adformtrackingsdk.web;

import android.net.Uri;
import android.text.TextUtils;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.exceptions.BuildException;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.Map;

import org.json.JSONObject;

/**
 * JavaScript builder
 */
@Deprecated
public class JSBuilder2 {

    /**
     * Appended raw right after the opening html tag; when it is null, nothing is added.
     */
    private String header;
    private String referrer;
    /**
     * Passed through String.valueOf, so a null id appears as the text null instead of being
     * omitted, unlike the referrer.
     */
    private String advertisingId;

    private static final String BEGINNING = "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n";
    private static final String END = "</body>\n</html>";

    private TrackPoint trackPoint;

    private JSBuilder2(TrackPoint trackPoint) {
        this.trackPoint = trackPoint;
    }

    /**
     * The only way to create an instance; a null trackPoint is accepted here and rejected only
     * when build runs.
     */
    public static JSBuilder2 start(TrackPoint trackPoint) {
        return new JSBuilder2(trackPoint);
    }

    public JSBuilder2 setHeader(String header) {
        this.header = header;
        return this;
    }

    public JSBuilder2 setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    public JSBuilder2 setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
        return this;
    }

    /**
     * Logs toString at warning level and returns this, so it can sit anywhere in the call chain.
     */
    public JSBuilder2 printParams() {
        Utils.w("JSBuilder:" + toString());
        return this;
    }

    public String build() throws BuildException {

        if (trackPoint == null)
            throw new BuildException("TrackPoint is missing.");

        final StringBuilder stringBuilder = new StringBuilder();

        stringBuilder
                .append(BEGINNING);

        if (header != null) {
            stringBuilder
                    .append(header);
        }

        // Computed once and reused in both the script object and the noscript URL.
        final String pageName = getPageName();
        stringBuilder
                .append("<meta http-equiv=\"Content-Type\" content=\"text/html; ").append("charset=utf-8\"/>                                                    \n")
                .append("    <title>New Web Project</title>                                   \n")
                .append(printValue("<h1>TrackingPixelId: ", trackPoint.getTrackPointId(), "</h1>                               \n", false))

                .append("<script type=\"text/javascript\">                                  \n")
                .append("var _adftrack = {                                                    \n")
                .append(printValue(" pm: ", trackPoint.getTrackPointId(), ",                                             \n", false))
                .append(printValue(" adid: ", JSONObject.quote(String.valueOf(advertisingId)), ",                     \n", false))
                .append(printValue("tpid: ", quote(referrer), ",\n", true))
                .append(" pagename: encodeURIComponent(").append(JSONObject.quote(pageName)).append("),            \n")
                .append(" divider: encodeURIComponent('|')                            \n")
                .append(" ").append(printValue(", order: ", extractMap(trackPoint.getParameters(), false), null, true)).append("                                               \n")
                .append("};                                                           \n")
                .append("(function(){                                                         \n")
                .append("var s=document.createElement('script');                              \n")
                .append("    s.type='text/javascript';                                        \n")
                .append("    s.async=true;")
                .append("s.src='https://track.adform.net/serving/scripts/trackpoint/async/';  \n")
                .append("var x = document.getElementsByTagName('script')[0];                  \n")
                .append("    x.parentNode.insertBefore(s, x);})();                            \n")
                .append("</script>").append("<noscript>                                                       ")
                .append("    <p style=\"margin:0;padding:0;border:0;\">                       ")
                .append("        <img src=\"https://track.adform.net/Serving/TrackPoint/")
                .append(printValue("?pm=", trackPoint.getTrackPointId(), null, false))
                .append(printValue("&adid=", encode(String.valueOf(advertisingId)), null, false))
                .append(printValue("&tpid=", encode(referrer), null, true))
                .append(printValue("&ADFPageName=", encode("'" + pageName + "'"), null, false))
                .append("&ADFdivider=|").append(printValue("&itm=", encode(extractMap(trackPoint.getParameters(), true)), null, true))
                .append("\"/>")
                .append("    </p>")
                .append("</noscript>")
                .append(END);

        return stringBuilder.toString();
    }

    /**
     * Returns null for a null or empty map. With single set it builds {'a':'1','b':'2'} from the
     * raw values; otherwise it builds {"a":"1","b":"2"} with JSONObject.quote on each key and
     * value. Entries follow the map's key iteration order.
     */
    private String extractMap(Map<String, String> map, boolean single) {

        // The condition reduces to: the map is null or empty.
        if (map != null && map.size() == 0 || map == null) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        for (String key : map.keySet()) {
            if (single) {
                stringBuilder.append(printValue("'" + key + "':'", map.get(key), "',", false));
            } else {
                stringBuilder.append(printValue(JSONObject.quote(key) + ":", JSONObject.quote(String.valueOf(map.get(key))), ",", false));
            }
        }
        // The early return guarantees at least one entry here, so this always removes the trailing
        // comma left by the last entry.
        if (map.size() != 0)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    /**
     * Concatenates key and value, so a null value prints as null unless hideIfNull is set, in
     * which case the result is an empty string. end is appended only when it is non-empty.
     */
    private String printValue(String key, Object value, String end, boolean hideIfNull) {

        if (value == null && hideIfNull)
            return "";

        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(key)
                .append(value);

        if (!TextUtils.isEmpty(end))
            stringBuilder.append(end);

        return stringBuilder.toString();
    }

    /**
     * Builds <App> or <App>|<Section>, for example <Shop>|<Cart>. A null app name yields <null>,
     * and a null section name drops the second part.
     */
    private String getPageName() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("<").append(trackPoint.getAppName()).append(">");

        if (trackPoint.getSectionName() != null) {
            stringBuilder
                    .append("|")
                    .append("<").append(trackPoint.getSectionName()).append(">");
        }
        return stringBuilder.toString();
    }

    /**
     * Keeps null as null so that printValue with hideIfNull can drop absent values.
     */
    private static String quote(String value) {
        return value == null ? null : JSONObject.quote(value);
    }

    /**
     * Keeps null as null for the same reason as quote, and otherwise applies Uri.encode.
     */
    private static String encode(String value) {
        return value == null ? null : Uri.encode(value);
    }

    /**
     * The header is not part of this text.
     */
    @Override
    public String toString() {
        return "JSBuilder2{" +
                "trackPoint=" + trackPoint +
                ", referrer='" + referrer + '\'' +
                ", advertisingId='" + advertisingId + '\'' +
                '}';
    }
}
