/*
 * Lets Dagger fill FavoritesActivity's four injected fields and then its BaseDrawerActivity
 * fields. attach looks up a binding for each dependency by string key, getDependencies reports all
 * five to the linker, and injectMembers copies each binding's value into the activity. attach has
 * to run before get or injectMembers, because the binding fields stay null until then.
 */
package com.cyrodex.recipes.favorites;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.data.FavoriteDao;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject method(s).
 */
public final class FavoritesActivity$$InjectAdapter extends Binding<FavoritesActivity> implements Provider<FavoritesActivity>, MembersInjector<FavoritesActivity> {
    private Binding<FavoriteDao> favoriteDao;
    private Binding<Picasso> picassoPersist;
    private Binding<Picasso> picassoGlobal;
    private Binding<ConnectionStateMonitor> connectionState;
    private Binding<BaseDrawerActivity> supertype;

    public FavoritesActivity$$InjectAdapter() {
        // The first key lets this binding build the activity and the members key lets it inject an
        // existing one; false marks it as not a singleton.
        super("com.cyrodex.recipes.favorites.FavoritesActivity", "members/com.cyrodex.recipes.favorites.FavoritesActivity", false, FavoritesActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        favoriteDao = (Binding<FavoriteDao>) linker.requestBinding("com.cyrodex.recipes.data.FavoriteDao", FavoritesActivity.class, getClass().getClassLoader());
        // Both Picasso fields have the same type, so each key carries its qualifier annotation to
        // reach a separate binding.
        picassoPersist = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso", FavoritesActivity.class, getClass().getClassLoader());
        picassoGlobal = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", FavoritesActivity.class, getClass().getClassLoader());
        connectionState = (Binding<ConnectionStateMonitor>) linker.requestBinding("com.cyrodex.recipes.ConnectionStateMonitor", FavoritesActivity.class, getClass().getClassLoader());
        // The members key asks for the superclass's field injector, not for a way to build a
        // BaseDrawerActivity.
        supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity", FavoritesActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Everything goes to the members set and nothing to the get set, since the no-argument
        // constructor needs no dependencies.
        injectMembersBindings.add(favoriteDao);
        injectMembersBindings.add(picassoPersist);
        injectMembersBindings.add(picassoGlobal);
        injectMembersBindings.add(connectionState);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FavoritesActivity get() {
        FavoritesActivity result = new FavoritesActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FavoritesActivity object) {
        object.favoriteDao = favoriteDao.get();
        object.picassoPersist = picassoPersist.get();
        object.picassoGlobal = picassoGlobal.get();
        object.connectionState = connectionState.get();
        // Superclass fields are filled after this class's own four.
        supertype.injectMembers(object);
    }
}
