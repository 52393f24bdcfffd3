/*
 * Registers LegalInformationsModule with the Dagger runtime. It may inject members of
 * LegalInformationsActivity and includes DataModule and DrCyrodexAppModule. newModule creates each
 * module instance, and the constructor flags mark it as not overriding, complete, and not a
 * library.
 */
package com.cyrodex.recipes.legalinformations;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class LegalInformationsModule$$ModuleAdapter extends ModuleAdapter<LegalInformationsModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.legalinformations.LegalInformationsActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DataModule.class,DrCyrodexAppModule.class, };

  public LegalInformationsModule$$ModuleAdapter() {
    super(LegalInformationsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public LegalInformationsModule newModule() {
    return new LegalInformationsModule();
  }
}
