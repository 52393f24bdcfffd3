/*
 * ButterKnife view binder that looks up four views in the inflated navigation drawer layout by id
 * and stores them in the container's fields. inject must run after the layout is set on the
 * source, since each lookup is required and fails when the view is missing; reset clears the same
 * four fields.
 */
package com.cyrodex.recipes;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public class NavigationDrawerContainer$$ViewInjector<T extends com.cyrodex.recipes.NavigationDrawerContainer> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string describes the target field so that a failed required lookup can name it in its
    // error.
    view = finder.findRequiredView(source, R.id.drawer_content, "field 'drawerContent'");
    target.drawerContent = finder.castView(view, R.id.drawer_content, "field 'drawerContent'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.bottomBar, "field 'bottomBarLayout'");
    target.bottomBarLayout = finder.castView(view, R.id.bottomBar, "field 'bottomBarLayout'");
  }

  @Override public void reset(T target) {
    // Nulling the fields lets the views be collected once the container no longer needs them.
    target.drawerContent = null;
    target.content = null;
    target.drawer = null;
    target.bottomBarLayout = null;
  }
}
