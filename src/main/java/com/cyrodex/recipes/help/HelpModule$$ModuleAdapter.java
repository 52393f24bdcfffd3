/*
 * Describes HelpModule to Dagger at runtime. It lists HelpActivity as a member-injection target
 * and DataModule and DrCyrodexAppModule as includes, and creates the module instance through
 * newModule.
 */
package com.cyrodex.recipes.help;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class HelpModule$$ModuleAdapter extends ModuleAdapter<HelpModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.help.HelpActivity" };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
      DataModule.class,
      DrCyrodexAppModule.class,
  };

  public HelpModule$$ModuleAdapter() {
    super(HelpModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public HelpModule newModule() {
    return new HelpModule();
  }
}
