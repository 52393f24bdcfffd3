/*
 * Registers ImpressumModule with the Dagger runtime: it may inject members of ImpressumActivity,
 * it includes DataModule and DrCyrodexAppModule, and newModule creates its instances.
 */
package com.cyrodex.recipes.impressum;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class ImpressumModule$$ModuleAdapter extends ModuleAdapter<ImpressumModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.impressum.ImpressumActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DataModule.class,DrCyrodexAppModule.class, };

  public ImpressumModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, complete, and not a library
    // module.
    super(ImpressumModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ImpressumModule newModule() {
    return new ImpressumModule();
  }
}
