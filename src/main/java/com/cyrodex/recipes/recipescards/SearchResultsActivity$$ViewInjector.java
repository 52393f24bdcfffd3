/*
 * Binds the activity's layout views to its fields by resource id and wires list item clicks to
 * onListItemClick. Each lookup is a required one, so a missing id makes inject fail, and the
 * quoted text names the field in that error. reset() clears the view fields again.
 */
package com.cyrodex.recipes.recipescards;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class SearchResultsActivity$$ViewInjector<T extends SearchResultsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTextView, "field 'headerTextView'");
    target.headerTextView = finder.castView(view, R.id.headerTextView, "field 'headerTextView'");
    view = finder.findRequiredView(source, R.id.recipesPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.recipesPager, "field 'mPager'");
    // loadingView is a plain View, so the found view is assigned directly with no cast.
    target.loadingView = finder.findRequiredView(source, R.id.searchResultsLoadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.loadingTemplateAnimation, "field 'loadingTemplateAnimation'");
    target.loadingTemplateAnimation = finder.castView(view, R.id.loadingTemplateAnimation, "field 'loadingTemplateAnimation'");
    view = finder.findRequiredView(source, R.id.loadingTemplateText, "field 'loadingTemplateText'");
    target.loadingTemplateText = finder.castView(view, R.id.loadingTemplateText, "field 'loadingTemplateText'");
    // The same view is both stored in recipesListView and given the click listener, which is why
    // the description names the field and the method.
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
          // Only the clicked row view and its position are passed on; the parent and the row id
          // are dropped.
          target.onListItemClick(itemView, position);
        }
      });
  }

  /**
   * Nulls only the fields; the click listener set in inject stays on the list view.
   */
  @Override public void reset(T target) {
    target.headerTextView = null;
    target.mPager = null;
    target.loadingView = null;
    target.loadingTemplateAnimation = null;
    target.loadingTemplateText = null;
    target.recipesListView = null;
  }
}
