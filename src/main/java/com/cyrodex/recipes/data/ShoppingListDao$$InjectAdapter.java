/*
 * Lets Dagger 1 construct ShoppingListDao: attach resolves the DatabaseHelper and Gson bindings,
 * getDependencies reports them, and get calls the constructor with both. The true constructor flag
 * marks the binding singleton, matching @Singleton on the class, so the graph reuses one instance.
 */
package com.cyrodex.recipes.data;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.cyrodex.recipes.data.ShoppingListDao}'s constructor.
 */
public final class ShoppingListDao$$InjectAdapter extends Binding<ShoppingListDao> implements Provider<ShoppingListDao> {
  private Binding<DatabaseHelper> databaseHelper;
  private Binding<Gson> gson;

  public ShoppingListDao$$InjectAdapter() {
    super("com.cyrodex.recipes.data.ShoppingListDao", "members/com.cyrodex.recipes.data.ShoppingListDao", true, ShoppingListDao.class);
  }

  @Override public void attach(Linker linker) {
    databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("com.cyrodex.recipes.data.DatabaseHelper", ShoppingListDao.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ShoppingListDao.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(databaseHelper);
    getBindings.add(gson);
  }

  @Override public ShoppingListDao get() {
    // Arguments follow the constructor's order; attach must already have run, or both bindings are
    // null.
    return new ShoppingListDao(databaseHelper.get(), gson.get());
  }
}
