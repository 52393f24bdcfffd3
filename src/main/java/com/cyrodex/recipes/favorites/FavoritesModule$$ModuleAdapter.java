/*
 * Describes FavoritesModule to Dagger: FavoritesActivity's members key is its one injection
 * target, it has no static injections, and it includes DataModule and DrCyrodexAppModule.
 * newModule builds a fresh instance of the module.
 */
package com.cyrodex.recipes.favorites;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class FavoritesModule$$ModuleAdapter extends ModuleAdapter<FavoritesModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.favorites.FavoritesActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class, };

  public FavoritesModule$$ModuleAdapter() {
    super(FavoritesModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public FavoritesModule newModule() {
    return new FavoritesModule();
  }
}
