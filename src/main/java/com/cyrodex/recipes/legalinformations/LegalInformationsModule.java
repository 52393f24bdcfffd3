package com.cyrodex.recipes.legalinformations;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

/**
 * Lets LegalInformationsActivity receive members from DataModule and DrCyrodexAppModule bindings.
 */
@dagger.Module(injects = LegalInformationsActivity.class, includes = {DataModule.class, DrCyrodexAppModule.class})
public class LegalInformationsModule {

}
