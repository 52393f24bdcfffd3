/*
 * Checks the static information screens, each of which shows a bundled HTML asset in a WebView.
 * page sets up a screen, finds its web view and compares the last URL the shadow recorded with the
 * android_asset path. The second test calls the web view client's error callback directly to check
 * how it falls back to that asset.
 */
package com.cyrodex.recipes.custom.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.help.HelpActivity;
import com.cyrodex.recipes.impressum.ImpressumActivity;
import com.cyrodex.recipes.legalinformations.LegalInformationsActivity;
import com.cyrodex.recipes.news.NewsActivity;
import com.cyrodex.recipes.privacypolicy.PrivacyPolicyActivity;
import com.cyrodex.recipes.supportfamily.SupportFamilyActivity;
import com.cyrodex.recipes.tips.TipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Fails unless the screen loaded exactly the given asset, then returns the web view so the
     * caller can drive it further.
     */
    private static WebView page(Class<? extends Activity> screen, int webViewId, String asset) {
        WebView webView = Robolectric.setupActivity(screen).findViewById(webViewId);
        assertEquals("file:///android_asset/" + asset, shadowOf(webView).getLastLoadedUrl());
        return webView;
    }

    @Test
    public void everyPageShowsItsAsset() {
        page(HelpActivity.class, R.id.webView, "help.html");
        page(ImpressumActivity.class, R.id.webView, "imprint.html");
        page(LegalInformationsActivity.class, R.id.webView, "legal_info.html");
        page(NewsActivity.class, R.id.webView, "news.html");
        page(PrivacyPolicyActivity.class, R.id.webView, "privacy.html");
        page(SupportFamilyActivity.class, R.id.webView, "family.html");
        // The tips screen uses a web view id of its own.
        page(TipsActivity.class, R.id.webViewTips, "tipps.html");
    }

    @Test
    public void aPageThatCannotBeLoadedFallsBackToItsAsset() {
        WebView webView = page(HelpActivity.class, R.id.webView, "help.html");
        webView.loadUrl("https://www.example.com/hilfe");
        // An error reported for a remote page makes the client load the screen's asset again.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", "https://www.example.com/hilfe");
        assertEquals("file:///android_asset/help.html", shadowOf(webView).getLastLoadedUrl());
        // The asset itself failing is not retried.
        webView.loadUrl("about:blank");
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "missing", "file:///android_asset/help.html");
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
    }
}
