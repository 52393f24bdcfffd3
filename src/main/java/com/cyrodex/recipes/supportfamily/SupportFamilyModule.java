/*
 * Dagger module that lets SupportFamilyActivity be injected with bindings from the data and app
 * modules.
 */
package com.cyrodex.recipes.supportfamily;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(
        injects = SupportFamilyActivity.class,
        includes = {DataModule.class, DrCyrodexAppModule.class}
)
public class SupportFamilyModule {
}
