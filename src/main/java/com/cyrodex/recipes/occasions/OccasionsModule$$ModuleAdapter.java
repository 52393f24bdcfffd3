package com.cyrodex.recipes.occasions;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * Dagger adapter for {@link OccasionsModule}.
 */
public final class OccasionsModule$$ModuleAdapter extends ModuleAdapter<OccasionsModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.occasions.OccasionsActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class, };

  public OccasionsModule$$ModuleAdapter() {
    // The arguments mirror the @Module attributes, including INCLUDES; keep them in step with the
    // annotation.
    super(OccasionsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public OccasionsModule newModule() {
    return new OccasionsModule();
  }
}
