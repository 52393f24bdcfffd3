/*
 * Loads tracking pages in a hidden AdWebView and reports each one back when it finishes. load
 * fills DefaultParameters, builds the page with JSBuilder3 using this class's callback header, and
 * posts loadData to the main looper. The page's onload calls contentLoaded through the
 * "AdformNativeJs" bridge, which hands the stored point and events to LoadCallbacks and clears
 * them. Only one pending point and event list is held, so a second load before contentLoaded
 * replaces them.
 */
package com.ixridor.adformtrackingsdk.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.DefaultParameters;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.exceptions.BuildException;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.ArrayList;

public class NetworkLoader
{
    private static final String JS_CB_CONTENT_LOADED = "AdformNativeJs.contentLoaded";
    private static final String JS_CB_PRINT = "AdformNativeJs.nativePrint";
    private static final String JS_CB_STARTACTIVITY = "AdformNativeJs.startApp";
    private static final String JS_CB_CONFIGURATION_PRESET = "AdformNativeJs.configurationPreset";
    private static final String JS_CB_ERROR = "AdformNativeJs.gotError";
    private final DefaultParameters defaultParameters;
    private AdWebView webView;
    private Context context;
    /**
     * Held from load until contentLoaded so the callback can say which point finished.
     */
    private TrackPoint loadingTrackPoint = null;
    private ArrayList<FBEvent> loadingEvents;
    private LoadCallbacks listener;

    private String advertisingId;

    /**
     * Passed to populateDefaultParameters on every load, so it has to be set before the load it
     * should apply to.
     */
    public void setAdvertisingId(String advertisingId)
    {
        this.advertisingId = advertisingId;
    }

    public String getAdvertisingId()
    {
        return advertisingId;
    }

    private Handler handler;

    /**
     * Creates the WebView on the calling thread, registers this object as the JavaScript bridge,
     * and turns on cookie syncing and acceptance so tracking cookies persist between loads.
     */
    public NetworkLoader(Context context, LoadCallbacks listener)
    {
        this.context = context;
        webView = new AdWebView(context);
        webView.addJavascriptInterface(this, NATIVE_JS_INTERFACE);
        // Bound to the main looper so WebView calls run on the UI thread whatever thread load is
        // called from.
        handler = new Handler(Looper.getMainLooper());
        defaultParameters = new DefaultParameters();
        this.listener = listener;
        CookieSyncManager cookies = CookieSyncManager.createInstance(context);
        cookies.startSync();
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public void load(TrackPoint tp)
    {
        load(tp, null);
    }

    /**
     * Events are stored with the point and passed to onLoadingFinished only after the page
     * finishes; a build failure reports the point right away with null events.
     */
    public void load(TrackPoint tp, ArrayList<FBEvent> events)
    {
        try
        {
            defaultParameters.populateDefaultParameters(context, advertisingId);
            loadingTrackPoint = tp;
            loadingEvents = events;
            final String javascript = JSBuilder3.start(tp, defaultParameters)
                    .setCallbackHeader(NATIVE_JS_CALLBACK_HEADER)
                    .setEvents(events)
                    .build();
            Utils.w(javascript);

            Runnable loadDataRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    webView.loadData(javascript);
                }
            };
            // Posted rather than run directly, because load may run off the UI thread and WebView
            // has to be used on it.
            handler.post(loadDataRunnable);
        } catch (BuildException e)
        {
            Utils.e(e.getMessage());
            // Reported as finished with no events, so the point leaves the queue and its events
            // wait for the next point.
            if (listener != null)
            {
                listener.onLoadingFinished(tp, null);
            }
        }
    }

    /**
     * Called from the page's onload on a bridge thread; it reports and then clears the pending
     * point and events, so a later load starts empty.
     */
    @JavascriptInterface
    public void contentLoaded(String html)
    {
        if (listener != null)
        {
            listener.onLoadingFinished(loadingTrackPoint, loadingEvents);
        }
        loadingTrackPoint = null;
        loadingEvents = null;
    }

    @JavascriptInterface
    public void nativePrint(String str)
    {
    }

    @JavascriptInterface
    public void startApp(String str)
    {
    }

    @JavascriptInterface
    public void gotError()
    {
    }

    public static final String NATIVE_JS_INTERFACE = "AdformNativeJs";
    /**
     * The page calls contentLoaded with its outerHTML on onload and gotError on onerror, through
     * the object registered as NATIVE_JS_INTERFACE; both names must match.
     */
    public static final String NATIVE_JS_CALLBACK_HEADER = "<script type=\"text/javascript\">\n" +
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


    /**
     * Receives each finished point; events is null when there were none or the page could not be
     * built.
     */
    public interface LoadCallbacks
    {
        void onLoadingFinished(TrackPoint tp, ArrayList<? extends CustomVars> events);
    }

}
