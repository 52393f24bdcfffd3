/*
 * Declares the Dagger graph for HelpActivity, combining DataModule and DrCyrodexAppModule without
 * adding bindings of its own.
 */
package com.cyrodex.recipes.help;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

@dagger.Module(includes = {DataModule.class, DrCyrodexAppModule.class}, injects = HelpActivity.class)
public class HelpModule
{
}
