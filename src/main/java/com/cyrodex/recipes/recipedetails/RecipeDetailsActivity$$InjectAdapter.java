/*
 * Supplies RecipeDetailsActivity to the Dagger object graph and fills its @Inject fields. attach
 * must run first: it looks up one binding per dependency by key string. getDependencies then
 * reports every one of them as a members-injection dependency. injectMembers reads each binding
 * into its field and finishes by injecting the BaseDrawerActivity members. get builds a fresh
 * activity with the no-argument constructor and injects it.
 */
package com.cyrodex.recipes.recipedetails;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.data.RecipeHandler;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.cyrodex.recipes.tracker.Tracker;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.regex.Pattern;

import javax.inject.Provider;

public final class RecipeDetailsActivity$$InjectAdapter extends Binding<RecipeDetailsActivity> implements Provider<RecipeDetailsActivity>, MembersInjector<RecipeDetailsActivity> {
  private Binding<RecipeHandler> recipeHandler;
  private Binding<ShoppingListDao> shoppingListDao;
  private Binding<FavoriteDao> favoriteDao;
  private Binding<Picasso> picassoGlobal;
  private Binding<Picasso> picassoPersist;
  private Binding<ConnectionStateMonitor> connectionState;
  private Binding<Pattern> timerPattern;
  private Binding<Tracker> tracker;
  private Binding<RecipeSearchService> searchService;
  private Binding<BaseDrawerActivity> supertype;

  public RecipeDetailsActivity$$InjectAdapter() {
    // The first key is used when the activity itself is requested and the "members/" key when only
    // its fields are injected. NOT_SINGLETON makes every get() call build a new activity instead
    // of reusing one.
    super("com.cyrodex.recipes.recipedetails.RecipeDetailsActivity", "members/com.cyrodex.recipes.recipedetails.RecipeDetailsActivity", NOT_SINGLETON, RecipeDetailsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each lookup names the dependency by its fully qualified type. RecipeDetailsActivity.class is
    // passed as the requester, and the adapter's own class loader is used to load it.
    recipeHandler = (Binding<RecipeHandler>) linker.requestBinding("com.cyrodex.recipes.data.RecipeHandler", RecipeDetailsActivity.class, getClass().getClassLoader());
    shoppingListDao = (Binding<ShoppingListDao>) linker.requestBinding("com.cyrodex.recipes.data.ShoppingListDao", RecipeDetailsActivity.class, getClass().getClassLoader());
    favoriteDao = (Binding<FavoriteDao>) linker.requestBinding("com.cyrodex.recipes.data.FavoriteDao", RecipeDetailsActivity.class, getClass().getClassLoader());
    // The qualifier annotation is part of the key, so this @Global Picasso and the @Persist one on
    // the next line resolve to separate bindings although both have type Picasso.
    picassoGlobal = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", RecipeDetailsActivity.class, getClass().getClassLoader());
    picassoPersist = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso", RecipeDetailsActivity.class, getClass().getClassLoader());
    connectionState = (Binding<ConnectionStateMonitor>) linker.requestBinding("com.cyrodex.recipes.ConnectionStateMonitor", RecipeDetailsActivity.class, getClass().getClassLoader());
    timerPattern = (Binding<Pattern>) linker.requestBinding("java.util.regex.Pattern", RecipeDetailsActivity.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.cyrodex.recipes.tracker.Tracker", RecipeDetailsActivity.class, getClass().getClassLoader());
    searchService = (Binding<RecipeSearchService>) linker.requestBinding("com.cyrodex.recipes.data.RecipeSearchService", RecipeDetailsActivity.class, getClass().getClassLoader());
    // The "members/" key asks for BaseDrawerActivity's field injector rather than a provider, so
    // the superclass's own @Inject fields get filled as well.
    supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity", RecipeDetailsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   * Add all required bindings with calls to {@link Set#add} or {@link Set#addAll}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten bindings go into injectMembersBindings and none into getBindings. Constructing the
    // activity needs nothing, and every dependency is consumed only when the fields are filled.
    injectMembersBindings.add(recipeHandler);
    injectMembersBindings.add(shoppingListDao);
    injectMembersBindings.add(favoriteDao);
    injectMembersBindings.add(picassoGlobal);
    injectMembersBindings.add(picassoPersist);
    injectMembersBindings.add(connectionState);
    injectMembersBindings.add(timerPattern);
    injectMembersBindings.add(tracker);
    injectMembersBindings.add(searchService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to create instances of {@code RecipeDetailsActivity} when
   * dependencies are required.
   */
  @Override public RecipeDetailsActivity get() {
    // The activity needs no constructor arguments, so creation and injection are two separate
    // steps.
    RecipeDetailsActivity result = new RecipeDetailsActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies into members of
   * {@code instance}.
   */
  @Override public void injectMembers(RecipeDetailsActivity object) {
    // This relies on attach having assigned every binding field. Each assignment reads the current
    // value from its binding.
    object.recipeHandler = recipeHandler.get();
    object.shoppingListDao = shoppingListDao.get();
    object.favoriteDao = favoriteDao.get();
    object.picassoGlobal = picassoGlobal.get();
    object.picassoPersist = picassoPersist.get();
    object.connectionState = connectionState.get();
    object.timerPattern = timerPattern.get();
    object.tracker = tracker.get();
    object.searchService = searchService.get();
    // The superclass fields are filled last, after every field declared on RecipeDetailsActivity
    // has been set.
    supertype.injectMembers(object);
  }

}
