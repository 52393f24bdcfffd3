/*
 * Tells the Dagger graph what SearchRecipeModule offers. It has no provides methods, may inject
 * the members of SearchRecipeActivity and RecipeFragment, and includes DataModule and
 * DrCyrodexAppModule.
 */
package com.cyrodex.recipes.recipesearch;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for SearchRecipeModule.
 */
public final class SearchRecipeModule$$ModuleAdapter extends ModuleAdapter<SearchRecipeModule> {
    private static final String[] INJECTS = { "members/com.cyrodex.recipes.recipesearch.SearchRecipeActivity", "members/com.cyrodex.recipes.RecipeFragment", };
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class, };

    public SearchRecipeModule$$ModuleAdapter() {
        super(SearchRecipeModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override
    public SearchRecipeModule newModule() {
        // Creates the module instance the graph uses; the module holds no state.
        return new SearchRecipeModule();
    }
}
