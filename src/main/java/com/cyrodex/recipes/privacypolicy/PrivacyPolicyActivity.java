/*
 * Shows the privacy policy in a WebView that is inflated into the base drawer activity's
 * container. Back goes to a fresh SpinnerActivity task rather than to the previous screen. The
 * layout must be inflated before ButterKnife.inject, and the injection must happen before the
 * WebView is configured or loaded.
 */
package com.cyrodex.recipes.privacypolicy;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.CustomWebClient;
import com.cyrodex.recipes.spinner.SpinnerActivity;

public class PrivacyPolicyActivity extends BaseDrawerActivity {

    @InjectView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLayoutInflater().inflate(R.layout.activity_privacy_protection, container);
        ButterKnife.inject(this);

        // The client is set before any load, so it already handles the first URL.
        webView.setWebViewClient(new CustomWebClient("privacy.html"));

        webView.loadUrl("file:///android_asset/privacy.html");

        webView.loadUrl(getString(R.string.privacy_policy_content_url));
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        // The path string comes from resources rather than being hard-coded.
        return getString(R.string.ga_privacy);
    }

    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(this, SpinnerActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the current task, so the spinner screen
        // becomes the only activity and this one cannot be returned to.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
        // This replaces the default transition for the activity start just made with the custom
        // back animation.
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
