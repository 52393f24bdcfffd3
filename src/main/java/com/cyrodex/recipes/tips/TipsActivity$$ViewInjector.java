/*
 * Binds the tips view into the activity: inject looks up the required view by id, casts it to
 * WebView and stores it, and reset clears that field again.
 */
package com.cyrodex.recipes.tips;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class TipsActivity$$ViewInjector<T extends com.cyrodex.recipes.tips.TipsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the field description in its message when the inflated layout
    // lacks this id.
    view = finder.findRequiredView(source, R.id.webViewTips, "field 'webViewTips'");
    target.webViewTips = (WebView) finder.castView(view, R.id.webViewTips, "field 'webViewTips'");
  }

  @Override public void reset(T target) {
    target.webViewTips = null;
  }
}
