/*
 * Dagger module that lets the splash and spinner activities be injected with bindings from the
 * data and app modules.
 */
package com.cyrodex.recipes.spinner;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(
        injects = {SplashScreenActivity.class, SpinnerActivity.class},
        includes = {DataModule.class, DrCyrodexAppModule.class}
)
public class SpinnerModule {
}
