/*
 * Lets the dependency graph build RecipeDatabase from two dependencies: attach resolves the Gson
 * and DiskLruCache bindings by key, getDependencies reports both, and get passes their values to
 * the constructor. Both fields stay null until attach runs, so get depends on that order.
 */
package com.cyrodex.recipes.data;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link RecipeDatabase}.
 */
public final class RecipeDatabase$$InjectAdapter extends Binding<RecipeDatabase>
        implements Provider<RecipeDatabase> {
    private Binding<Gson> gson;
    private Binding<DiskLruCache> lruCache;

    public RecipeDatabase$$InjectAdapter() {
        super("com.cyrodex.recipes.data.RecipeDatabase",
                "members/com.cyrodex.recipes.data.RecipeDatabase", true, RecipeDatabase.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson",
                RecipeDatabase.class, getClass().getClassLoader());
        // The keys are the fully qualified class names, so the DiskLruCache must be provided
        // without a qualifier.
        lruCache = (Binding<DiskLruCache>) linker.requestBinding(
                "com.jakewharton.disklrucache.DiskLruCache", RecipeDatabase.class,
                getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(gson);
        getBindings.add(lruCache);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RecipeDatabase get() {
        // The argument order, gson then lruCache, must match RecipeDatabase's constructor
        // signature.
        RecipeDatabase result = new RecipeDatabase(gson.get(), lruCache.get());
        return result;
    }

}
