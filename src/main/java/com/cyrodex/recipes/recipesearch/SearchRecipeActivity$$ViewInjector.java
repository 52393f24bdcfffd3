/*
 * Wires SearchRecipeActivity's layout to its fields and listeners. inject looks up seven required
 * views by id and casts each to its field's type. It also attaches the item-click and delete-click
 * handlers that call back into the activity. reset clears the fields but leaves the listeners
 * already set on the views.
 */
package com.cyrodex.recipes.recipesearch;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrodex.recipes.R;

// Generated code from Butter Knife. Do not modify!
public class SearchRecipeActivity$$ViewInjector<T extends SearchRecipeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup fail with the quoted description, so the layout must contain
    // all seven views.
    view = finder.findRequiredView(source, R.id.searchRecipeListView, "field 'listView' and method 'onItemClick'");
    target.listView = finder.castView(view, R.id.searchRecipeListView, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked row view and its position are passed on. The parent and the row id
          // are dropped, so the activity indexes its recipe list by position alone.
          target.onItemClick(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.noResultsTextView, "field 'noResultTextView'");
    target.noResultTextView = finder.castView(view, R.id.noResultsTextView, "field 'noResultTextView'");
    view = finder.findRequiredView(source, R.id.hintTextView, "field 'hintTextView'");
    target.hintTextView = finder.castView(view, R.id.hintTextView, "field 'hintTextView'");
    view = finder.findRequiredView(source, R.id.deleteImageView, "field 'deleteImageView' and method 'clearEditText'");
    target.deleteImageView = finder.castView(view, R.id.deleteImageView, "field 'deleteImageView'");
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a burst of taps clears the text once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clearEditText();
        }
      });
    view = finder.findRequiredView(source, R.id.searchRecipesRootLayout, "field 'searchRecipesRootLayout'");
    target.searchRecipesRootLayout = finder.castView(view, R.id.searchRecipesRootLayout, "field 'searchRecipesRootLayout'");
    view = finder.findRequiredView(source, R.id.searchRecipesPager, "field 'searchRecipesPager'");
    target.searchRecipesPager = finder.castView(view, R.id.searchRecipesPager, "field 'searchRecipesPager'");
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.searchEditText = null;
    target.noResultTextView = null;
    target.hintTextView = null;
    target.deleteImageView = null;
    target.searchRecipesRootLayout = null;
    target.searchRecipesPager = null;
  }
}
