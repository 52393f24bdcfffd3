/*
 * Binds the news layout's web view into the activity's webView field through ButterKnife's
 * required-view lookup, and clears the field again on reset.
 */
package com.cyrodex.recipes.news;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class NewsActivity$$ViewInjector<T extends NewsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
