/*
 * Lets the dependency graph build FavoriteDao: attach resolves the DatabaseHelper binding,
 * getDependencies reports it as a constructor dependency, and get builds a new FavoriteDao from
 * it. attach must have run before get.
 */
package com.cyrodex.recipes.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link FavoriteDao}.
 */
public final class FavoriteDao$$InjectAdapter extends Binding<FavoriteDao>
        implements Provider<FavoriteDao> {
    private Binding<DatabaseHelper> databaseHelper;

    public FavoriteDao$$InjectAdapter() {
        super("com.cyrodex.recipes.data.FavoriteDao",
                "members/com.cyrodex.recipes.data.FavoriteDao", true, FavoriteDao.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding(
                "com.cyrodex.recipes.data.DatabaseHelper", FavoriteDao.class,
                getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only getBindings is filled, since FavoriteDao receives everything through its
        // constructor and has no injected members.
        getBindings.add(databaseHelper);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FavoriteDao get() {
        FavoriteDao result = new FavoriteDao(databaseHelper.get());
        return result;
    }

}
