/*
 * Lets the dependency graph build and fill a ScannerResultsActivity. attach asks the linker for
 * bindings of the search service, the Global-qualified Picasso, the tips loader and the members of
 * BaseDrawerActivity. getDependencies reports all four as members-injection dependencies.
 * injectMembers copies each binding's value into the activity's fields and then hands the object
 * to the superclass binding. attach must run before get or injectMembers, since both read the
 * bindings it stores.
 */
package com.cyrodex.recipes.scanner;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.utils.TipsLoader;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ScannerResultsActivity$$InjectAdapter extends Binding<ScannerResultsActivity> implements Provider<ScannerResultsActivity>, MembersInjector<ScannerResultsActivity> {
  private Binding<RecipeSearchService> searchService;
  private Binding<Picasso> picasso;
  private Binding<TipsLoader> tipsLoader;
  private Binding<BaseDrawerActivity> supertype;

  public ScannerResultsActivity$$InjectAdapter() {
    // The first key is the provides key and the second the members key; false marks the binding as
    // not a singleton, so each get call builds a new activity.
    super("com.cyrodex.recipes.scanner.ScannerResultsActivity", "members/com.cyrodex.recipes.scanner.ScannerResultsActivity", false, ScannerResultsActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    searchService = (Binding<RecipeSearchService>) linker.requestBinding("com.cyrodex.recipes.data.RecipeSearchService", ScannerResultsActivity.class, getClass().getClassLoader());
    // The key carries the Global qualifier, so only a Picasso bound under that annotation fills
    // the field.
    picasso = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", ScannerResultsActivity.class, getClass().getClassLoader());
    tipsLoader = (Binding<TipsLoader>) linker.requestBinding("com.cyrodex.recipes.utils.TipsLoader", ScannerResultsActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity", ScannerResultsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(searchService);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(tipsLoader);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ScannerResultsActivity get() {
    ScannerResultsActivity result = new ScannerResultsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScannerResultsActivity object) {
    object.searchService = searchService.get();
    object.picasso = picasso.get();
    object.tipsLoader = tipsLoader.get();
    // The superclass binding runs last, filling the injected fields declared on
    // BaseDrawerActivity.
    supertype.injectMembers(object);
  }

}
