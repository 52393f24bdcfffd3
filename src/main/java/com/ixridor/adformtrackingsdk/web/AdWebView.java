/*
 * A WebView with JavaScript enabled that renders HTML strings against a fixed file-scheme base
 * URL. It also forwards every JavaScript console message to the debug log.
 */
package com.ixridor.adformtrackingsdk.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixridor.adformtrackingsdk.utils.Utils;

/**
 * Adform custom web view.
 */
public class AdWebView extends WebView {

    /**
     * HTML file encoding.
     */
    public static final String ENCODING = "utf-8";
    /**
     * HTML file MIME type.
     */
    public static final String MIME = "text/html";

    /**
     * HTML file base URL.
     */
    private static final String baseURL = "file://Android";

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // setAllowUniversalAccessFromFileURLs exists only from API level 16, so older devices keep
        // the platform default.
        if (Build.VERSION.SDK_INT >= 16) {
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Utils.d("WebChromeClient:JS:onConsoleMessage: " + consoleMessage);
                // The console message is logged first, and the superclass result is then returned,
                // so the default handling is left unchanged.
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    public void loadData(String data) {
        // Renders the HTML string directly with the fixed base URL, the text/html MIME type and
        // utf-8 encoding, and passes null as the history URL.
        loadDataWithBaseURL(baseURL, data, MIME, ENCODING, null);
    }
}
