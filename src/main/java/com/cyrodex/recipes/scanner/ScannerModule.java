package com.cyrodex.recipes.scanner;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.RecipeFragment;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

/**
 * Only these two activities and their recipe cards may be injected; their bindings come from the included app and data
 * modules.
 */
@Module(injects = {
        ScannerActivity.class,
        ScannerResultsActivity.class,
        RecipeFragment.class},
        includes = {DrCyrodexAppModule.class, DataModule.class})
public class ScannerModule {

}
