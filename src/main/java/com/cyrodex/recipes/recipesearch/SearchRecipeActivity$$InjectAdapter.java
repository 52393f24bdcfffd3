/*
 * Injects SearchRecipeActivity's dependencies through a Dagger binding. attach resolves bindings
 * for the search service, the Global-qualified Picasso, the InputMethodManager and the
 * BaseDrawerActivity members, and getDependencies reports them to the graph. injectMembers then
 * copies each value into the activity's fields and hands the object on to the superclass binding.
 * attach must run before injectMembers or get, because the binding fields stay null until then.
 */
package com.cyrodex.recipes.recipesearch;

import android.view.inputmethod.InputMethodManager;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SearchRecipeActivity>} that injects the fields of
 * {@link SearchRecipeActivity}.
 */
public final class SearchRecipeActivity$$InjectAdapter extends Binding<SearchRecipeActivity>
        implements Provider<SearchRecipeActivity>, MembersInjector<SearchRecipeActivity> {
    private Binding<RecipeSearchService> searchService;
    private Binding<Picasso> picasso;
    private Binding<InputMethodManager> inputMethodManager;
    private Binding<BaseDrawerActivity> supertype;

    public SearchRecipeActivity$$InjectAdapter() {
        // Registers both the provider key and the members key for the activity, and false marks
        // the binding as not a singleton.
        super("com.cyrodex.recipes.recipesearch.SearchRecipeActivity", "members/com.cyrodex.recipes.recipesearch.SearchRecipeActivity", false, SearchRecipeActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        searchService = (Binding<RecipeSearchService>) linker.requestBinding("com.cyrodex.recipes.data.RecipeSearchService", SearchRecipeActivity.class, getClass().getClassLoader());
        // The key carries the Global qualifier, so only a Picasso bound under that annotation
        // satisfies it.
        picasso = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", SearchRecipeActivity.class, getClass().getClassLoader());
        inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager", SearchRecipeActivity.class, getClass().getClassLoader());
        supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity", SearchRecipeActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(searchService);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(inputMethodManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SearchRecipeActivity get() {
        SearchRecipeActivity result = new SearchRecipeActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SearchRecipeActivity object) {
        object.searchService = searchService.get();
        object.picasso = picasso.get();
        object.inputMethodManager = inputMethodManager.get();
        // Superclass fields are filled last, through the members-only binding requested in attach.
        supertype.injectMembers(object);
    }

}
