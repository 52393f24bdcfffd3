/*
 * Declares the Dagger graph for the video screen, pulling in the data and application modules.
 */
package com.cyrodex.recipes.video;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.RecipeFragment;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(injects = {VideoRecipesActivity.class, RecipeFragment.class}, includes = {DataModule.class, DrCyrodexAppModule.class})
public class VideoRecipesModule {
}
