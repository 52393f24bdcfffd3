/*
 * Describes ShoppingListModule to Dagger at runtime. It lists one injection entry point (the
 * members of ShoppingListActivity), no static injections and the two included modules, and
 * newModule creates the module instance.
 */
package com.cyrodex.recipes.shoppinglist;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and plugins for ShoppingListModule.
 */
public final class ShoppingListModule$$ModuleAdapter extends ModuleAdapter<ShoppingListModule> {
	private static final String[] INJECTS = { "members/com.cyrodex.recipes.shoppinglist.ShoppingListActivity", };
	private static final Class<?>[] STATIC_INJECTIONS = { };
	private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class, };

	public ShoppingListModule$$ModuleAdapter() {
		// The flags say the module overrides nothing, that every dependency must resolve within it
		// and its includes, and that it is not a library module.
		super(ShoppingListModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, /* complete */ true, /* library */ false);
	}

	@Override
	public ShoppingListModule newModule() {
		return new ShoppingListModule();
	}
}
