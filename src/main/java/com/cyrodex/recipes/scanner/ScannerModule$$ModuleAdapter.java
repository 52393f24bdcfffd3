/*
 * Registers ScannerModule for the three injectable classes listed in INJECTS, with no static
 * injections, and pulls in the app and data modules. newModule supplies a fresh ScannerModule.
 */
package com.cyrodex.recipes.scanner;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class ScannerModule$$ModuleAdapter extends ModuleAdapter<ScannerModule> {
  private static final String[] INJECTS = new String[] {
    "members/com.cyrodex.recipes.scanner.ScannerActivity",
    "members/com.cyrodex.recipes.scanner.ScannerResultsActivity",
    "members/com.cyrodex.recipes.RecipeFragment",
  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class[] {
  };

  private static final Class<?>[] INCLUDES = new Class[] {
    DrCyrodexAppModule.class, DataModule.class,
  };

  public ScannerModule$$ModuleAdapter() {
    // In Dagger's argument order these flags mean: not overriding other bindings, complete, and
    // not a library module.
    super(ScannerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ScannerModule newModule() {
    return new ScannerModule();
  }
}
