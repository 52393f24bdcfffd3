/*
 * Binds the tipsText field of a RecipeDetailsTipsFragment to the TextView found under the source
 * view, and clears the field on reset.
 */
package com.cyrodex.recipes.recipedetails;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

// Generated code from Butter Knife. Do not modify!
public class RecipeDetailsTipsFragment$$ViewInjector<T extends com.cyrodex.recipes.recipedetails.RecipeDetailsTipsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required, so an inflated layout without this id makes the inject call fail.
    view = finder.findRequiredView(source, R.id.recipeDetailsTipsText, "field 'tipsText'");
    target.tipsText = finder.castView(view, R.id.recipeDetailsTipsText, "field 'tipsText'");
  }

  @Override public void reset(T target) {
    target.tipsText = null;
  }
}
