/*
 * Tells Dagger which members this module can inject and which modules it includes, matching
 * SpecialModule's annotation, and creates the module instance on request.
 */
package com.cyrodex.recipes.special;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link dagger.Module} instances, static entrypoints, and static injections.
 */
public final class SpecialModule$$ModuleAdapter extends ModuleAdapter<SpecialModule> {
  /**
   * Key naming SpecialActivity's members as the injection target.
   */
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.special.SpecialActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {  };
  private static final Class<?>[] INCLUDES = new Class<?>[] { DataModule.class, DrCyrodexAppModule.class };

  public SpecialModule$$ModuleAdapter() {
    super(SpecialModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public SpecialModule newModule() {
    return new SpecialModule();
  }
}
