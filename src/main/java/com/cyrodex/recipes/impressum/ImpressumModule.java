package com.cyrodex.recipes.impressum;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

/**
 * Lets ImpressumActivity receive members from DataModule and DrCyrodexAppModule bindings.
 */
@dagger.Module(injects = ImpressumActivity.class, includes = {DataModule.class, DrCyrodexAppModule.class})
public class ImpressumModule {

}
