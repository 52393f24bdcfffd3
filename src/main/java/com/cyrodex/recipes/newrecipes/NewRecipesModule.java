package com.cyrodex.recipes.newrecipes;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.RecipeFragment;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

/**
 * Configures Dagger DI for new recipes use case.
 */
@Module(
        includes = {
                DataModule.class,
                DrCyrodexAppModule.class
        },
        injects = {
                NewRecipesActivity.class,
                RecipeFragment.class
        }
)
public class NewRecipesModule {
}
