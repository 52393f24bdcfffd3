/*
 * Binds views from ScannerResultsActivity's inflated layout to its fields and wires the results
 * list's item clicks. inject looks up each required view by id in the source, casts it to the
 * field's type and stores it. reset clears the same eight fields. For the results list, one lookup
 * serves both the field and the item-click listener, which forwards the clicked row view and its
 * position to the activity's onListItemClick.
 */
package com.cyrodex.recipes.scanner;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.BackgroundRepeaterTextView;

public class ScannerResultsActivity$$ViewInjector<T extends com.cyrodex.recipes.scanner.ScannerResultsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout that
    // lacks any of these views stops injection.
    view = finder.findRequiredView(source, R.id.top_bar_title, "field 'topBarTitle'");
    target.topBarTitle = finder.castView(view, R.id.top_bar_title, "field 'topBarTitle'");
    view = finder.findRequiredView(source, R.id.webview_container, "field 'webViewContainer'");
    target.webViewContainer = finder.castView(view, R.id.webview_container, "field 'webViewContainer'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.recipesPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.recipesPager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.searchResultsLoadingView, "field 'loadingView'");
    // The field is a plain View, so the found view is stored without a cast.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.loadingTemplateAnimation, "field 'loadingTemplateAnimation'");
    target.loadingTemplateAnimation = finder.castView(view, R.id.loadingTemplateAnimation, "field 'loadingTemplateAnimation'");
    view = finder.findRequiredView(source, R.id.loadingTemplateText, "field 'loadingTemplateText'");
    target.loadingTemplateText = finder.castView(view, R.id.loadingTemplateText, "field 'loadingTemplateText'");
    view = finder.findRequiredView(source, R.id.searchResultsListView, "field 'recipesListView' and method 'onListItemClick'");
    target.recipesListView = finder.castView(view, R.id.searchResultsListView, "field 'recipesListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // The parent adapter view and the row id are dropped; only the row view and position
          // reach the activity.
          target.onListItemClick(itemView, position);
        }
      });
  }

  /**
   * Drops every injected view reference; the click listener set on the list view in inject is left
   * in place.
   */
  @Override public void reset(T target) {
    target.topBarTitle = null;
    target.webViewContainer = null;
    target.webView = null;
    target.mPager = null;
    target.loadingView = null;
    target.loadingTemplateAnimation = null;
    target.loadingTemplateText = null;
    target.recipesListView = null;
  }
}
