/*
 * Empty Dagger module that only declares which classes it injects and which modules it includes.
 */
package com.cyrodex.recipes.recipesearch;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.RecipeFragment;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(includes = { DataModule.class, DrCyrodexAppModule.class }, injects = { SearchRecipeActivity.class, RecipeFragment.class })
public class SearchRecipeModule {

}
