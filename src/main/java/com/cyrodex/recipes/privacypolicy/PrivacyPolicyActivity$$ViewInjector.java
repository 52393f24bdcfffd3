/*
 * Binds the webView field of a PrivacyPolicyActivity to the view with id webView, and clears it
 * again on reset.
 */
package com.cyrodex.recipes.privacypolicy;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

// Generated code from Butter Knife. Do not modify!
public class PrivacyPolicyActivity$$ViewInjector<T extends com.cyrodex.recipes.privacypolicy.PrivacyPolicyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name appears in that
    // error.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
