/*
 * Precomputed Dagger adapter for RecipeDetailsModule. It lists the activity injected through the
 * module, the three included modules and its flags, and creates fresh module instances for the
 * graph.
 */
package com.cyrodex.recipes.recipedetails;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@linkplain Module modules} broken out at compile time to speed up Dagger.
 */
public final class RecipeDetailsModule$$ModuleAdapter extends ModuleAdapter<RecipeDetailsModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.recipedetails.RecipeDetailsActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * The order matches the includes list of the annotated module. The egg-timer module here is the
   * extra include compared with the privacy policy module.
   */
  private static final Class<?>[] INCLUDES = {
  com.cyrodex.recipes.data.DataModule.class,
  com.cyrodex.recipes.DrCyrodexAppModule.class,
  com.cyrodex.recipes.timer.EggTimerModule.class,
  };

  public RecipeDetailsModule$$ModuleAdapter() {
    // The flags are: not overriding, complete, not a library.
    super(com.cyrodex.recipes.recipedetails.RecipeDetailsModule.class, INJECTS, STATIC_INJECTIONS, 
        false, INCLUDES, true, false);
  }

  @Override
  public RecipeDetailsModule newModule() {
    return new RecipeDetailsModule();
  }
}
