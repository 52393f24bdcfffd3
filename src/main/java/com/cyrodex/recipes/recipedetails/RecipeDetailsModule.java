/*
 * Dagger module that makes RecipeDetailsActivity injectable, combining bindings from the data, app
 * and egg-timer modules.
 */
package com.cyrodex.recipes.recipedetails;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;
import com.cyrodex.recipes.timer.EggTimerModule;

@dagger.Module(
        includes = {DataModule.class, DrCyrodexAppModule.class, EggTimerModule.class},
        injects = {
                RecipeDetailsActivity.class
        }
)
public class RecipeDetailsModule {
}
