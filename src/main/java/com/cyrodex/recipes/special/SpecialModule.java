package com.cyrodex.recipes.special;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

/**
 * Lets SpecialActivity be injected with bindings from DataModule and DrCyrodexAppModule.
 */
@dagger.Module(
    includes = {DataModule.class, DrCyrodexAppModule.class},
    injects = SpecialActivity.class
)
public class SpecialModule {
}
