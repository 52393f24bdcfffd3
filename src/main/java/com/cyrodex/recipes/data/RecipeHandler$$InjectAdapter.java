/*
 * Lets the dependency graph build RecipeHandler from three dependencies: attach resolves the
 * RecipeDatabase, RestAdapterDynamic and RecipeSearchService bindings, getDependencies reports all
 * three, and get passes their values to the constructor in that order. The fields stay null until
 * attach has run, so get must come after it.
 */
package com.cyrodex.recipes.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link RecipeHandler}.
 */
public final class RecipeHandler$$InjectAdapter extends Binding<RecipeHandler>
        implements Provider<RecipeHandler> {
    private Binding<RecipeDatabase> recipeDatabase;
    private Binding<RestAdapterDynamic> restAdapterDynamic;
    private Binding<RecipeSearchService> searchService;

    public RecipeHandler$$InjectAdapter() {
        super("com.cyrodex.recipes.data.RecipeHandler",
                "members/com.cyrodex.recipes.data.RecipeHandler", true, RecipeHandler.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        // Each lookup names RecipeHandler as the requester, which identifies it if the key cannot
        // be resolved.
        recipeDatabase = (Binding<RecipeDatabase>) linker.requestBinding(
                "com.cyrodex.recipes.data.RecipeDatabase", RecipeHandler.class,
                getClass().getClassLoader());
        restAdapterDynamic = (Binding<RestAdapterDynamic>) linker.requestBinding(
                "com.cyrodex.recipes.data.RestAdapterDynamic", RecipeHandler.class,
                getClass().getClassLoader());
        searchService = (Binding<RecipeSearchService>) linker.requestBinding(
                "com.cyrodex.recipes.data.RecipeSearchService", RecipeHandler.class,
                getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only getBindings is filled, since RecipeHandler takes everything through its
        // constructor.
        getBindings.add(recipeDatabase);
        getBindings.add(restAdapterDynamic);
        getBindings.add(searchService);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RecipeHandler get() {
        // The argument order must stay recipeDatabase, restAdapterDynamic, searchService to match
        // the constructor.
        RecipeHandler result = new RecipeHandler(recipeDatabase.get(), restAdapterDynamic.get(),
                searchService.get());
        return result;
    }

}
