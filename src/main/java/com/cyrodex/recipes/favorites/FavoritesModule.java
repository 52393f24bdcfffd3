/*
 * Dagger module that includes DataModule and DrCyrodexAppModule and lists FavoritesActivity as its
 * injection target.
 */
package com.cyrodex.recipes.favorites;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(includes = {DataModule.class, DrCyrodexAppModule.class},
        injects = FavoritesActivity.class)
public class FavoritesModule {

}
