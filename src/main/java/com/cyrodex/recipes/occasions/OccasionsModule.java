package com.cyrodex.recipes.occasions;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

/**
 * This graph can inject only OccasionsActivity. Its dependencies come from the two included
 * modules.
 */
@dagger.Module(
        includes = {
                DataModule.class,
                DrCyrodexAppModule.class
        },
        injects = OccasionsActivity.class
)
public class OccasionsModule {
}
