package com.cyrodex.recipes.custom.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page's copy in assets when its URL cannot be loaded.
 */
public class CustomWebClient extends WebViewClient {

    private final String assetUrl;

    public CustomWebClient(String assetFile) {
        this.assetUrl = "file:///android_asset/" + assetFile;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (!assetUrl.equals(failingUrl)) {
            view.loadUrl(assetUrl);
        }
    }
}
