/*
 * Binds the view with id bottomBarLayout in the source to BottomBar.bottomLayout and fails if that
 * view is missing. reset clears the field again.
 */
package com.cyrodex.recipes;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class BottomBar$$ViewInjector<T extends BottomBar> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottomBarLayout, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) finder.castView(view, R.id.bottomBarLayout, "field 'bottomLayout'");
  }

  @Override public void reset(T target) {
    target.bottomLayout = null;
  }
}
