/*
 * Contract for a screen that pages through recipe results: fetch by position, page forward and
 * back, report the analytics path, and accept fragments that should be injected.
 */
package com.cyrodex.recipes;

import com.cyrodex.recipes.model.search.RecipeSearchResultInterface;

import java.io.Serializable;

public interface RecipesBrowsing {
    public RecipeSearchResultInterface getRecipe(int position);
    public void moveToNextPage();
    public void movePageBack();
    public Serializable getAnalyticsPath();
    public void injectFragment(Object recipeFragment);
}
