/*
 * Binds the three views of a search-result row to the public fields of an AbsRecipeViewHolder:
 * inject looks up each id in the row view and casts it to the field's type, and reset sets the
 * same fields back to null.
 */
package com.cyrodex.recipes.recipesearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

// Generated code from Butter Knife. Do not modify!
public class AbsRecipeViewHolder$$ViewInjector<T extends com.cyrodex.recipes.recipesearch.AbsRecipeViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a row layout without any one of the three ids fails here instead
   * of leaving a null field. The quoted text names the field in that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recipeListImage, "field 'recipeListImage'");
    target.recipeListImage = finder.castView(view, R.id.recipeListImage, "field 'recipeListImage'");
    view = finder.findRequiredView(source, R.id.recipeListName, "field 'recipeListName'");
    target.recipeListName = finder.castView(view, R.id.recipeListName, "field 'recipeListName'");
    view = finder.findRequiredView(source, R.id.hasVideoImageView, "field 'hasVideoImageView'");
    target.hasVideoImageView = finder.castView(view, R.id.hasVideoImageView, "field 'hasVideoImageView'");
  }

  @Override public void reset(T target) {
    target.recipeListImage = null;
    target.recipeListName = null;
    target.hasVideoImageView = null;
  }
}
