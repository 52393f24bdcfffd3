/*
 * Shows the app's help page in a WebView inside the drawer layout, reports its analytics path
 * through the base class, and sends Back to a fresh spinner screen.
 */
package com.cyrodex.recipes.help;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.CustomWebClient;
import com.cyrodex.recipes.spinner.SpinnerActivity;

/**
 * Activity where user can read help to the app
 */
public class HelpActivity extends BaseDrawerActivity
{
    @InjectView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be inflated into the base class's container before ButterKnife.inject,
        // which needs the WebView to exist in the hierarchy.
        getLayoutInflater().inflate(R.layout.activity_help, container);
        ButterKnife.inject(this);

        webView.setWebViewClient(new CustomWebClient("help.html"));
        webView.loadUrl("file:///android_asset/help.html");
        webView.loadUrl(getString(R.string.help_html_content_url));
    }

    @Override
    protected String getGoogleAnalyticsPath()
    {
        return getString(R.string.ga_help);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        // NEW_TASK combined with CLEAR_TASK discards the whole back stack, so Back always lands on
        // a new SpinnerActivity rather than the previous screen. super.onBackPressed is never
        // called.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

}
