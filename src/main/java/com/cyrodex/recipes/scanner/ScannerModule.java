package com.cyrodex.recipes.scanner;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

/**
 * Only these two activities may be injected; their bindings come from the included app and data
 * modules.
 */
@Module(injects = {
        ScannerActivity.class,
        ScannerResultsActivity.class},
        includes = {DrCyrodexAppModule.class, DataModule.class})
public class ScannerModule {

}
