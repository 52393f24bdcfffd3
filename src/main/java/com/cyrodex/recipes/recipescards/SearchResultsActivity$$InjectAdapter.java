/*
 * Supplies a fully injected SearchResultsActivity and fills the injected fields of an existing
 * one. attach() must run first: it looks up a binding for each of the three fields and one for the
 * BaseDrawerActivity members. getDependencies() reports those bindings to the object graph. get()
 * builds a new activity and hands it to injectMembers(), which sets this class's fields from their
 * bindings and then lets the supertype binding fill the inherited ones.
 */
package com.cyrodex.recipes.recipescards;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.utils.TipsLoader;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects the dependencies of SearchResultsActivity and of its BaseDrawerActivity supertype.
 */
public final class SearchResultsActivity$$InjectAdapter extends Binding<SearchResultsActivity> implements Provider<SearchResultsActivity>, MembersInjector<SearchResultsActivity> {
  /**
   * Stays null until attach() runs, so injectMembers() called before attach() fails on the first
   * get().
   */
  private Binding<RecipeSearchService> searchService;
  private Binding<Picasso> picasso;
  private Binding<TipsLoader> tipsLoader;
  private Binding<BaseDrawerActivity> supertype;

  /**
   * The false flag marks the binding as not a singleton, so every get() builds a fresh activity.
   */
  public SearchResultsActivity$$InjectAdapter() {
    super("com.cyrodex.recipes.recipescards.SearchResultsActivity", "members/com.cyrodex.recipes.recipescards.SearchResultsActivity", false, SearchResultsActivity.class);
  }

  @Override public void attach(Linker linker) {
    searchService = (Binding<RecipeSearchService>) linker.requestBinding("com.cyrodex.recipes.data.RecipeSearchService", SearchResultsActivity.class, getClass().getClassLoader());
    // The key carries the @Global qualifier to match the annotated picasso field, so only the
    // qualified Picasso binding is used.
    picasso = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", SearchResultsActivity.class, getClass().getClassLoader());
    tipsLoader = (Binding<TipsLoader>) linker.requestBinding("com.cyrodex.recipes.utils.TipsLoader", SearchResultsActivity.class, getClass().getClassLoader());
    // Requested by its "members/" key, so it injects the inherited fields without constructing a
    // BaseDrawerActivity.
    supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity", SearchResultsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every dependency goes into injectMembersBindings; getBindings stays empty because get() calls
   * the no-argument constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(searchService);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(tipsLoader);
    injectMembersBindings.add(supertype);
  }

  @Override public SearchResultsActivity get() {
    SearchResultsActivity result = new SearchResultsActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SearchResultsActivity object) {
    object.searchService = searchService.get();
    object.picasso = picasso.get();
    object.tipsLoader = tipsLoader.get();
    supertype.injectMembers(object);
  }

}
