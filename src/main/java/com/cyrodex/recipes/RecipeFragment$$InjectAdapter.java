/*
 * Supplies RecipeFragment instances and fills their injected fields without reflection. attach
 * resolves five bindings from the Linker by key, and getDependencies reports them as member
 * dependencies. get and injectMembers then copy each binding's current value into the fragment's
 * package-private fields. attach must run before get or injectMembers, because the binding fields
 * stay null until then.
 */
package com.cyrodex.recipes;

import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.data.RecipeHandler;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A dagger injection adapter, avoiding reflection.
 */
public final class RecipeFragment$$InjectAdapter extends Binding<RecipeFragment> implements Provider<RecipeFragment>, MembersInjector<RecipeFragment> {
    private Binding<Picasso> picassoGlobal;
    private Binding<Picasso> picassoPersist;
    private Binding<ShoppingListDao> shoppingListDao;
    private Binding<FavoriteDao> favoriteDao;
    private Binding<RecipeHandler> recipeDownloader;

    public RecipeFragment$$InjectAdapter() {
        // Registers under both the provide key and the members key; the false argument marks the
        // binding as not a singleton, so get builds a new fragment on every call.
        super("com.cyrodex.recipes.RecipeFragment", "members/com.cyrodex.recipes.RecipeFragment", false, RecipeFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each key joins the qualifier annotation, if any, with the type name;
        // RecipeFragment.class is named as the requester and this adapter's class loader loads the
        // bound classes.
        picassoGlobal = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", RecipeFragment.class, getClass().getClassLoader());
        picassoPersist = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso", RecipeFragment.class, getClass().getClassLoader());
        shoppingListDao = (Binding<ShoppingListDao>) linker.requestBinding("com.cyrodex.recipes.data.ShoppingListDao", RecipeFragment.class, getClass().getClassLoader());
        favoriteDao = (Binding<FavoriteDao>) linker.requestBinding("com.cyrodex.recipes.data.FavoriteDao", RecipeFragment.class, getClass().getClassLoader());
        recipeDownloader = (Binding<RecipeHandler>) linker.requestBinding("com.cyrodex.recipes.data.RecipeHandler", RecipeFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> injectableBindings1) {
        // Only the second set is filled, because all five bindings are field dependencies and get
        // uses the no-argument constructor, which has no parameters to bind.
        injectableBindings1.add(picassoGlobal);
        injectableBindings1.add(picassoPersist);
        injectableBindings1.add(shoppingListDao);
        injectableBindings1.add(favoriteDao);
        injectableBindings1.add(recipeDownloader);
    }

    @Override
    public RecipeFragment get() {
        // Construction and field injection happen together here, so a fragment obtained this way
        // already has all five fields set.
        RecipeFragment result = new RecipeFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RecipeFragment object) {
        // Each value comes from the resolved binding's get, so whether two fragments share a
        // Picasso, DAO or handler instance is decided by those bindings.
        object.picassoGlobal = picassoGlobal.get();
        object.picassoPersist = picassoPersist.get();
        object.shoppingListDao = shoppingListDao.get();
        object.favoriteDao = favoriteDao.get();
        object.recipeDownloader = recipeDownloader.get();
    }
}
