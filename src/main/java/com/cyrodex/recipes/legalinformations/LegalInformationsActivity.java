/*
 * Shows the legal information page in a WebView placed in the base activity's drawer layout.
 * onCreate inflates the content, binds the view, sets a CustomWebClient, and then loads the
 * bundled legal_info asset followed by a URL read from resources. Back press starts
 * SpinnerActivity in a fresh task rather than returning.
 */
package com.cyrodex.recipes.legalinformations;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.CustomWebClient;
import com.cyrodex.recipes.spinner.SpinnerActivity;

public class LegalInformationsActivity extends BaseDrawerActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLayoutInflater().inflate(R.layout.activity_legal_informations, container);
        ButterKnife.inject(this);

        webView.setWebViewClient(new CustomWebClient("legal_info.html"));
        webView.loadUrl("file:///android_asset/legal_info.html");
        webView.loadUrl(getString(R.string.legal_info_html_content_url));
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_legal);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this activity and the rest of its task, so
        // this screen is not kept behind SpinnerActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
