package com.cyrodex.recipes.recipescards;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.RecipeFragment;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

/**
 * Declares SearchResultsActivity and RecipeFragment as injection targets, drawing their bindings
 * from DataModule and DrCyrodexAppModule.
 */
@Module(
        includes = {
                DataModule.class,
                DrCyrodexAppModule.class
        },
        injects = {
                SearchResultsActivity.class,
                RecipeFragment.class
        }
)
public class SearchResultsModule {

}
