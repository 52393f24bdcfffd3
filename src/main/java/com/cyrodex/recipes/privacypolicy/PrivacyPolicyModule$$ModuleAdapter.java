/*
 * Precomputed Dagger adapter for PrivacyPolicyModule. It records the module's injection target,
 * its included modules and its flags, and creates module instances, so Dagger can build the graph
 * from these values instead of reading the annotation.
 */
package com.cyrodex.recipes.privacypolicy;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@linkplain Module modules} broken out at compile time to speed up Dagger.
 */
public final class PrivacyPolicyModule$$ModuleAdapter extends ModuleAdapter<PrivacyPolicyModule> {
  /**
   * The members/ prefix marks a members-injection key, here for PrivacyPolicyActivity's injected
   * fields.
   */
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.privacypolicy.PrivacyPolicyActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
  com.cyrodex.recipes.data.DataModule.class,
  com.cyrodex.recipes.DrCyrodexAppModule.class,
  };

  public PrivacyPolicyModule$$ModuleAdapter() {
    // The flags follow Dagger's ModuleAdapter order: not overriding, complete, not a library.
    super(com.cyrodex.recipes.privacypolicy.PrivacyPolicyModule.class, INJECTS, STATIC_INJECTIONS, 
        false, INCLUDES, true, false);
  }

  @Override
  public PrivacyPolicyModule newModule() {
    return new PrivacyPolicyModule();
  }
}
