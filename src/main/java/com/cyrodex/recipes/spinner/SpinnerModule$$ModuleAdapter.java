/*
 * Describes SpinnerModule to Dagger's runtime: the member-injection keys for the splash and
 * spinner activities, the modules it pulls in, and how to build a new instance.
 */
package com.cyrodex.recipes.spinner;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provider of bindings.
 *
 */
public final class SpinnerModule$$ModuleAdapter extends ModuleAdapter<SpinnerModule> {
  /**
   * Each key is "members/" followed by a fully qualified class name, matching the injects list
   * declared on SpinnerModule.
   */
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.spinner.SplashScreenActivity", "members/com.cyrodex.recipes.spinner.SpinnerActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class, };

  public SpinnerModule$$ModuleAdapter() {
    super(SpinnerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public SpinnerModule newModule() {
    return new SpinnerModule();
  }
}
