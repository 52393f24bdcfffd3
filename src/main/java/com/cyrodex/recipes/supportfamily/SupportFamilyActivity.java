/*
 * Shows a web page inside the drawer screen's container, and on back returns to SpinnerActivity in
 * a new task instead of using the default back behaviour.
 */
package com.cyrodex.recipes.supportfamily;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.CustomWebClient;
import com.cyrodex.recipes.spinner.SpinnerActivity;

public class SupportFamilyActivity extends BaseDrawerActivity {

    @InjectView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflation into container must come before ButterKnife.inject, which looks up
        // R.id.webView among the inflated views.
        getLayoutInflater().inflate(R.layout.activity_support_family, container);
        ButterKnife.inject(this);

        webView.setWebViewClient(new CustomWebClient("family.html"));
        webView.loadUrl("file:///android_asset/family.html");

        webView.loadUrl(getString(R.string.family_html_content_url));
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_support_family);
    }

    @Override
    public void onBackPressed() {
        // Clearing the task means this screen is not kept beneath the spinner screen.
        Intent intent = new Intent(SupportFamilyActivity.this, SpinnerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
