/*
 * Binds HelpActivity's webView field to the view with id webView when inject runs, failing if that
 * view cannot be found. It sets the field back to null in reset.
 */
package com.cyrodex.recipes.help;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class HelpActivity$$ViewInjector<T extends com.cyrodex.recipes.help.HelpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
