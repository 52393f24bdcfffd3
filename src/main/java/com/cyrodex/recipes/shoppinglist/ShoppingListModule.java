/*
 * Declares ShoppingListActivity as an injection target whose dependencies come from DataModule and
 * DrCyrodexAppModule; it provides nothing itself.
 */
package com.cyrodex.recipes.shoppinglist;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.Module;

@Module( injects = ShoppingListActivity.class, includes = {DataModule.class, DrCyrodexAppModule.class})
public class ShoppingListModule {
}
