/*
 * Describes SupportFamilyModule to Dagger's runtime: its single member-injection key for
 * SupportFamilyActivity, the data and app modules it includes, and a factory for new module
 * instances.
 */
package com.cyrodex.recipes.supportfamily;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provider of bindings.
 *
 */
public final class SupportFamilyModule$$ModuleAdapter extends ModuleAdapter<SupportFamilyModule> {
  /**
   * The key is "members/" followed by the fully qualified class name.
   */
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.supportfamily.SupportFamilyActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class, };

  public SupportFamilyModule$$ModuleAdapter() {
    super(SupportFamilyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public SupportFamilyModule newModule() {
    return new SupportFamilyModule();
  }
}
