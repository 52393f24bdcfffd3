/*
 * Screen that shows cooking tips in a WebView inside the drawer layout of its base activity.
 * onCreate inflates the layout, injects the view, attaches a client and loads the tips page. Back
 * navigation does not pop this screen; it restarts the spinner screen as the root of a fresh task.
 */
package com.cyrodex.recipes.tips;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.CustomWebClient;
import com.cyrodex.recipes.spinner.SpinnerActivity;

public class TipsActivity extends BaseDrawerActivity {
	@InjectView(R.id.webViewTips) WebView webViewTips;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated into the container before inject runs, or the required view
		// lookup finds nothing.
		getLayoutInflater().inflate(R.layout.activity_tips, container);
		ButterKnife.inject(this);

		webViewTips.setWebViewClient(new CustomWebClient("tipps.html"));
		webViewTips.loadUrl("file:///android_asset/tipps.html");
		webViewTips.loadUrl(getString(R.string.tipps_html_content_url));
	}

	@Override protected String getGoogleAnalyticsPath() {
		return getString(R.string.ga_tips_tricks);
	}

	/**
	 * Without calling super, the default finish is skipped; the clear-task flags drop every
	 * earlier screen so Back from the spinner cannot return here.
	 */
	@Override public void onBackPressed() {
		Intent intent = new Intent(this, SpinnerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.back_in, R.anim.back_out);
	}
}
