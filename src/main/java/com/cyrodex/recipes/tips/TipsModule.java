/*
 * Dagger 1 module whose only role is allowing TipsActivity injection from its two included
 * modules.
 */
package com.cyrodex.recipes.tips;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module(
        includes = {DataModule.class, DrCyrodexAppModule.class},
        injects = {TipsActivity.class})
public class TipsModule {
}
