/*
 * Shows news in a web view inside the drawer activity's container, loading HTML from a remote URL
 * through a custom web client; pressing back restarts the spinner screen as a new task.
 */
package com.cyrodex.recipes.news;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.CustomWebClient;
import com.cyrodex.recipes.spinner.SpinnerActivity;

import javax.inject.Inject;

public class NewsActivity extends BaseDrawerActivity {

    @Inject
    ConnectionStateMonitor connectionStateMonitor;

    WebView webView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into the container before ButterKnife.inject runs, or
        // webView cannot be found.
        getLayoutInflater().inflate(R.layout.activity_news, container);
        ButterKnife.inject(this);
        webView.setWebViewClient(new CustomWebClient("news.html"));
        // the news are loaded as html content from a remote url
        webView.loadUrl(getString(R.string.news_html_content_url));
    }

    @Override protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_news);
    }

    @Override public void onBackPressed() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        // NEW_TASK with CLEAR_TASK drops the current task, so the spinner screen becomes the only
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
