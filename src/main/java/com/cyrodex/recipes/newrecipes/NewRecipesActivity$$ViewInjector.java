/*
 * Binds views from the layout source into a NewRecipesActivity's fields and routes item clicks on
 * the results list to the activity's onListItemClick handler; reset clears the same five fields.
 */
package com.cyrodex.recipes.newrecipes;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class NewRecipesActivity$$ViewInjector<T extends com.cyrodex.recipes.newrecipes.NewRecipesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with an error naming the description string when the id
    // is absent, so every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recipesPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.recipesPager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.searchResultsLoadingView, "field 'loadingView'");
    // No cast here because the field is declared as a plain View.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.loadingTemplateAnimation, "field 'loadingTemplateAnimation'");
    target.loadingTemplateAnimation = finder.castView(view, R.id.loadingTemplateAnimation, "field 'loadingTemplateAnimation'");
    view = finder.findRequiredView(source, R.id.loadingTemplateText, "field 'loadingTemplateText'");
    target.loadingTemplateText = finder.castView(view, R.id.loadingTemplateText, "field 'loadingTemplateText'");
    // The description names both the field and the click method, since this one lookup serves both
    // bindings.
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
          // The parent and id are dropped; the position is used by the activity as an index into
          // its recipes list.
          target.onListItemClick(itemView, position);
        }
      });
  }

  /**
   * Only the field references are nulled; the item click listener set in inject stays on the
   * ListView.
   */
  @Override public void reset(T target) {
    target.mPager = null;
    target.loadingView = null;
    target.loadingTemplateAnimation = null;
    target.loadingTemplateText = null;
    target.recipesListView = null;
  }
}
