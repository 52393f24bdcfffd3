/*
 * Describes SearchResultsModule to the object graph: the two classes whose members it injects, no
 * static injections, and the DataModule and DrCyrodexAppModule it includes. newModule() creates
 * the module instance.
 */
package com.cyrodex.recipes.recipescards;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for SearchResultsModule, listing its injected types and included modules.
 */
public final class SearchResultsModule$$ModuleAdapter extends ModuleAdapter<SearchResultsModule> {
  /**
   * The "members/" prefix asks for field injection of existing instances, matching the injector
   * keys.
   */
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.recipescards.SearchResultsActivity", "members/com.cyrodex.recipes.RecipeFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class };

  public SearchResultsModule$$ModuleAdapter() {
    super(SearchResultsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public SearchResultsModule newModule() {
    return new SearchResultsModule();
  }
}
