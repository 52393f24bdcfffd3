/*
 * Connects the view with id webView in the inflated layout to the activity's webView field when
 * inject runs, and sets that field back to null when reset runs.
 */
package com.cyrodex.recipes.impressum;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class ImpressumActivity$$ViewInjector<T extends ImpressumActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
