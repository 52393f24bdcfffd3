/*
 * Builds a whole HTML page as one string that sets a JavaScript `_adftrack` object (tracking point
 * id, advertising id, optional referrer, page name and optional order parameters), loads the async
 * tracking script from track.adform.net, and adds a noscript image that sends the same values in a
 * URL. Setters and setTrackingPoint fill instance fields, and getFULLString rebuilds every page
 * part from them at call time. When the page runs in a WebView passed to setWebView, its onload
 * handler calls contentLoaded through the "AdformNativeJs" bridge, which clears the per-event
 * fields and forwards the HTML to the LoadBridgeHandler. mIsFirstRun and mApplicationStarted are
 * static, so every instance shares them.
 */
package com.ixridor.adformtrackingsdk.web;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixridor.adformtrackingsdk.entities.TrackPointOld;
import com.ixridor.adformtrackingsdk.exceptions.TrackingHandlerException;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

@Deprecated
public class JavaScriptBuilder
{
    private static final String NATIVE_JS_INTERFACE = "AdformNativeJs";
    private static final String JS_CB_CONTENT_LOADED = "AdformNativeJs.contentLoaded";
    private static final String JS_CB_PRINT = "AdformNativeJs.nativePrint";
    private static final String JS_CB_STARTACTIVITY = "AdformNativeJs.startApp";
    private static final String JS_CB_CONFIGURATION_PRESET = "AdformNativeJs.configurationPreset";
    private static final String JS_CB_ERROR = "AdformNativeJs.gotError";
    private static final String NATIVE_JS_CALLBACK_HEADER = "<script type=\"text/javascript\">\n" +
            "function finishedLoading() {\n" +
            "   AdformNativeJs.contentLoaded(document.documentElement.outerHTML);\n" +
            "};\n" +
            "function nativePrint(call) {\n" +
            "   AdformNativeJs.nativePrint(call);\n" +
            "};\n" +
            "function startApp(call) {\n" +
            "   AdformNativeJs.startApp(call);\n" +
            "};\n" +
            "function gotError(){\n" +
            "   AdformNativeJs.gotError() };\n" +
            "window.onload = function(){finishedLoading();};\n" +
            "window.onerror = function(){gotError();};\n" +
            "</script>\n";
    private static final String BEGINNING = "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n";
    private static final String END = "</body>\n</html>";
    private static final String APPLICATION_START_EVENT = "Start";
    private static final String APPLICATION_DOWNLOAD_EVENT = "Download";
    /**
     * Static and shared by all instances; when true, the page name takes the Download form ahead
     * of every other case.
     */
    private static boolean mIsFirstRun;
    /**
     * Static and starts as true, so the first page built in the process is named with Start unless
     * first-run is set; contentLoaded sets it back to false.
     */
    private static boolean mApplicationStarted = true;
    /**
     * Recomputed by getPageName on every build; not read from any setter.
     */
    private String mPageName;
    private String mVariable;
    private String mScript;
    private String Head;
    private String mHeader;
    private String mNoScript;
    /**
     * Built by setCustomParameters only; loadHtml builds the order block from
     * mHashMapCustomParameters instead.
     */
    private String mCustomParameters = "";
    private String mTpid = null;
    /**
     * Written into the script unquoted (pm: <value>), so it has to be a valid JavaScript literal
     * such as a number; null comes out as the text null.
     */
    private String pm = null;
    private String mApplicationName = null;
    private String mSection_Name = null;
    private String mCustomParametersName = null;
    private Map<String, String> mHashMapCustomParameters = null;
    /**
     * Replaced by the text "null" in loadHtml when unset, so both script and noscript always carry
     * an adid value.
     */
    private String mAdvertisingIDorOdin;
    private String mDefaultApplicaitonName;
    private LoadBridgeHandler mHandler;
    private WebView mWebView;
    private TrackPointOld mPoint;

    /**
     * Copies a track point into the builder. The app name is always overwritten, but section,
     * parameter name and parameters only replace the current values when the point has them, so
     * values from an earlier point or setter remain otherwise.
     */
    public void setTrackingPoint(TrackPointOld mPoint)
    {

        // A missing id is only logged through a caught exception; the method carries on and stores
        // null in pm.
        if (mPoint.getTrackPointId() == null)
        {
            try
            {

                throw new TrackingHandlerException("missed tracking point");
            } catch (TrackingHandlerException e)
            {
                Utils.d(e.toString());
            }
        }
        this.pm = mPoint.getTrackPointId();
        this.mApplicationName = mPoint.getAppName();
        if (mPoint.getSectionName() != null)
        {
            this.mSection_Name = mPoint.getSectionName();
        }
        if (mPoint.getParametersName() != null)
        {
            this.mCustomParametersName = mPoint.getParametersName();
        }
        if (mPoint.getParameters() != null)
        {
            this.mHashMapCustomParameters = mPoint.getParameters();
        }
        this.mPoint = mPoint;
    }

    public void setReferrer(String tpid)
    {
        mTpid = tpid;
    }


    public boolean isApplicationStarted()
    {
        return mApplicationStarted;
    }


    public void setApplicationStarted(boolean applicationStarted)
    {
        mApplicationStarted = applicationStarted;
    }

    public void setAdvertisingID(String mAdvertisingIDorOdin)
    {
        this.mAdvertisingIDorOdin = mAdvertisingIDorOdin;
    }

    public void setApplicationName(String mApplicationName)
    {
        this.mApplicationName = mApplicationName;
    }

    public void setIsFirstRun(boolean isFirstrun)
    {
        mIsFirstRun = isFirstrun;
    }

    public void setPm(String pm)
    {
        this.pm = pm;
    }


    /**
     * Replaces the whole map rather than merging; null removes the order block and the itm part of
     * the noscript URL.
     */
    public void addCustomParameters(Map<String, String> parametersHashMap)
    {
        mHashMapCustomParameters = parametersHashMap;


    }

    /**
     * Each call rebuilds all parts from current state, so setters used between calls take effect;
     * the parts are joined head, heading, script, noscript.
     */
    public String getFULLString()
    {
        loadHtml();
        return BEGINNING + NATIVE_JS_CALLBACK_HEADER + Head + mHeader + mScript + mNoScript + END;
    }

    /**
     * Fills Head, mHeader, mScript and mNoScript. The noscript image URL repeats pm, adid, tpid,
     * the page name wrapped in single quotes and the items map, each HTML-encoded rather than
     * JavaScript-escaped.
     */
    private void loadHtml()
    {
        if (mAdvertisingIDorOdin == null)
        {
            mAdvertisingIDorOdin = "null";
        }
        mPageName = getPageName();
        String tpid = getTpid();
        // Computed before mVariable because it is appended right after the divider field; it
        // starts with its own comma.
        String mString = getOrderHashMap();


        // The tpid part ends with ",\n", so when present it sits between adid and pagename; when
        // empty those two fields join directly.
        mVariable = "var _adftrack = {                                                    \n" +
                " pm: " + pm + ",                                             \n" +
                " adid: \"" + escapeJs(mAdvertisingIDorOdin) + "\",                     \n" +
                tpid +
                " pagename: encodeURIComponent('" + escapeJs(mPageName) + "'),            \n" +
                " divider: encodeURIComponent('|')                            \n " +
                mString +
                "                                               \n};" +
                "                                                           \n";
        mScript = "<script type=\"text/javascript\">                                  \n" +
                mVariable +
                "(function(){                                                         \n" +
                "var s=document.createElement('script');                              \n" +
                "    s.type='text/javascript';                                        \n" +
                "    s.async=true;" +
                "s.src='https://track.adform.net/serving/scripts/trackpoint/async/';  \n" +
                "var x = document.getElementsByTagName('script')[0];                  \n" +
                "    x.parentNode.insertBefore(s, x);" +
                "})();                            \n" +
                "</script>";
        mHeader = "<h1>TrackingPixelId: " + pm + "</h1>                               \n";
        Head = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>                                                    \n" +
                "    <title>New Web Project</title>                                   \n";
        /**
         * noScript
         */
        mNoScript = "<noscript>" +
                "                                                           " +
                "<p style=\"margin:0;padding:0;border:0;\">" +
                "                              " +
                " <img src=\"https://track.adform.net/Serving/TrackPoint/?pm=" + pm + "&adid=" + TextUtils.htmlEncode(mAdvertisingIDorOdin) + tPidforNoScript() + "&ADFPageName=" + TextUtils.htmlEncode("'" + mPageName + "'") + "&ADFdivider=|" + getItem() + "\"/>  " +
                "  </p></noscript>";


    }

    /**
     * Gives "&itm={...}" for the noscript URL, HTML-encoding the joined pairs as a whole, or ""
     * when no map is set.
     */
    private String getItem()
    {
        String item = "";
        if (mHashMapCustomParameters != null)
        {
            item = "&itm={" + TextUtils.htmlEncode(getStringFromMapForNonScript(mHashMapCustomParameters)) + "}";
        }
        return item;
    }

    /**
     * Gives ", order: {'k':'v',...}" with escaped keys and values, or "" without a map; the
     * leading comma follows the divider field.
     */
    private String getOrderHashMap()
    {
        String s = "";

        if (mHashMapCustomParameters != null)
        {

            s = ", order: {" + getStringFromHashMap(mHashMapCustomParameters) + "}";
        }
        return s;
    }

    /**
     * Joins entries as 'key':'value' separated by commas in the map's iteration order, with no
     * escaping; an empty map gives "".
     */
    public static String getStringFromMapForNonScript(Map<String, String> map)
    {

        String string = "";
        int i = 0;

        for (String key : map.keySet())
        {
            if (i == 0)
            {

                string = "'" + key + "':'" + map.get(key) + "'";
            } else
            {
                string = string + ",'" + key + "':'" + map.get(key) + "'";
            }

            i++;
        }

        return string;
    }

    /**
     * Same joining as getStringFromMapForNonScript, but each key and value goes through escapeJs,
     * and null returns "". For {color=red} the result is 'color':'red'.
     */
    public static String getStringFromHashMap(Map<String, String> map)
    {

        String string = "";

        if (map == null)
        {
            return string;
        }

        int i = 0;

        for (String key : map.keySet())
        {
            if (i == 0)
            {

                string = "'" + escapeJs(key) + "':'" + escapeJs(map.get(key)) + "'";
            } else
            {
                string = string + ",'" + escapeJs(key) + "':'" + escapeJs(map.get(key)) + "'";
            }

            i++;
        }

        return string;
    }

    /**
     * Used inside a double-quoted JavaScript string, so the value is escaped.
     */
    private String getTpid()
    {
        if (mTpid != null)
        {
            return "tpid: \"" + escapeJs(mTpid) + "\",\n";
        } else
        {
            return "";
        }
    }

    private String tPidforNoScript()
    {
        if (mTpid != null)
        {
            return "&tpid=" + TextUtils.htmlEncode(mTpid);
        } else
        {
            return "";
        }
    }

    /**
     * Chooses the name in fixed priority: first run, then started, then section, then bare app
     * name. With app "Shop", section "Cart" and both flags false the result is "<Shop>|<Cart>";
     * with first run set it is "<Shop>|<Download>". A null app name prints as "null".
     */
    private String getPageName()
    {

        if (mIsFirstRun)
        {
            mPageName = "<" + mApplicationName + ">|<Download>";
        } else if (mApplicationStarted)
        {
            mPageName = "<" + mApplicationName + ">|<Start>";
        } else if (mSection_Name != null)
        {
            mPageName = "<" + mApplicationName + ">|<" + mSection_Name + ">";
        } else
        {
            mPageName = "<" + mApplicationName + ">";
        }

        return mPageName;
    }

    private static String escapeJs(String value)
    {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray())
        {
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x2028 || c == 0x2029)
            {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Reads the cookie header stored for track.adform.net and picks out the cid and uid values
     * into locals.
     */
    private void reloadCookies()
    {
        String cookiesFromHost = CookieManager.getInstance().getCookie("track.adform.net");
        String cid = null;
        String uid = null;
        if (cookiesFromHost != null)
        {
            // Each "name=value" pair has its spaces removed and its value cut at the first comma,
            // so "uid=ab,cd" yields ab.
            String[] values = cookiesFromHost.split(";");

            for (int i = 0; i < values.length; i++)
            {
                String[] value = values[i].split("=");
                value[0] = value[0].replaceAll("[ ]", "");
                value[1] = value[1].replaceAll("[ ]", "");
                int index = value[1].indexOf(",");
                if (index != -1)
                {
                    value[1] = value[1].substring(0, index);
                }

                if (value[0].equals("cid"))
                {
                    cid = value[1];
                }
                if (value[0].equals("uid"))
                {
                    uid = value[1];
                }

            }
        }
    }

    //callbacks
    @JavascriptInterface
    public void contentLoaded(String html)
    {


        // Runs when the page's onload fires. Clearing the flags makes later pages fall back to
        // section or bare app name; the app name is cleared too, so it has to be set again before
        // the next build or it prints as null.
        mApplicationStarted = false;
        mIsFirstRun = false;
        mSection_Name = null;
        mApplicationName = null;
        mCustomParameters = null;
        mCustomParametersName = null;
        mHashMapCustomParameters = null;


        if (mHandler != null)
        {
            mHandler.onJSContentLoaded(html);
        }
    }

    /**
     * Relays a string from the page's nativePrint to the handler, if one is set.
     */
    @JavascriptInterface
    public void nativePrint(String str)
    {
        if (mHandler != null)
        {
            mHandler.onNativePrint(str);
        }
    }

    /**
     * Relays a string from the page's startApp to the handler, if one is set.
     */
    @JavascriptInterface
    public void startApp(String str)
    {
        if (mHandler != null)
        {
            mHandler.onStartApp(str);
        }
    }

    @JavascriptInterface
    public void gotError()
    {
        Utils.d("error");
    }

    /**
     * Registers this object under the name the callback header script calls, so it has to run
     * before the page is loaded for the callbacks to arrive.
     */
    public void setWebView(WebView view)
    {
        this.mWebView = view;
        mWebView.addJavascriptInterface(this, NATIVE_JS_INTERFACE);
    }

    public void setHandler(LoadBridgeHandler handler)
    {
        mHandler = handler;
    }

    /**
     * Stores the map so loadHtml builds the order block from it, and also keeps a ",\nkey:
     * 'value'\n" string per entry plus the given name.
     */
    public void setCustomParameters(HashMap<String, String> customParameters, String customParametersName)
    {
        String finalString = "";
        Iterator myVeryOwnIterator = customParameters.entrySet().iterator();
        while (myVeryOwnIterator.hasNext())
        {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) myVeryOwnIterator.next();
            finalString = finalString + ",\n" + entry.getKey() + ": '" + entry.getValue() + "'\n";
        }

        mCustomParameters = finalString;
        mCustomParametersName = customParametersName;
        // The page is built from the map, as with addCustomParameters.
        mHashMapCustomParameters = customParameters;
    }

    private String getbottom()
    {
        String s = "\"" + "width=" + "\"" + "1" + "\"" + "height=" + "\"" + "1" + "\"" + "alt=\"\"";
        return s;
    }

    /**
     * Receiver for the bridge callbacks; contentLoaded gets the page's final outerHTML.
     */
    public interface LoadBridgeHandler
    {
        void onJSContentLoaded(String html);

        void onNativePrint(String str);

        void onStartApp(String str);

        void onConfigurationPreset(String str);
    }


}
