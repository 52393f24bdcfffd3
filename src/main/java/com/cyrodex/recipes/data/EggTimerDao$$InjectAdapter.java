/*
 * Lets the dependency graph build EggTimerDao: attach looks up the DatabaseHelper binding,
 * getDependencies reports it, and get passes its value to the constructor. attach must run before
 * get, since the field stays null until then.
 */
package com.cyrodex.recipes.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link EggTimerDao}.
 */
public final class EggTimerDao$$InjectAdapter extends Binding<EggTimerDao>
        implements Provider<EggTimerDao> {
    private Binding<DatabaseHelper> databaseHelper;

    public EggTimerDao$$InjectAdapter() {
        super("com.cyrodex.recipes.data.EggTimerDao", "members/com.cyrodex.recipes.data.EggTimerDao",
                true, EggTimerDao.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        // The class passed as requiredBy names the requester when the DatabaseHelper key cannot be
        // resolved.
        databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding(
                "com.cyrodex.recipes.data.DatabaseHelper", EggTimerDao.class,
                getClass().getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(databaseHelper);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EggTimerDao get() {
        EggTimerDao result = new EggTimerDao(databaseHelper.get());
        return result;
    }

}
