/*
 * Dagger member-injection binding for NavigationDrawerContainer, resolving the input method
 * manager and the two item arrays by string key. The linker must call attach before get or
 * injectMembers, since until then the three binding fields are null. getDependencies reports the
 * same three bindings as member dependencies so the graph can validate and link them. get builds
 * an instance with the no-argument constructor and fills its fields through injectMembers.
 */
package com.cyrodex.recipes;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as both provider and members injector, so callers can either construct a new container or
 * fill one that already exists.
 */
public final class NavigationDrawerContainer$$InjectAdapter extends Binding<NavigationDrawerContainer>
	implements Provider<NavigationDrawerContainer>, MembersInjector<NavigationDrawerContainer> {
private Binding<android.view.inputmethod.InputMethodManager> inputMethodManager;
private Binding<com.cyrodex.recipes.BottomBarItems[]> bottomBarElements;
private Binding<com.cyrodex.recipes.MenuItems[]> menuElements;

public NavigationDrawerContainer$$InjectAdapter() {
// The false flag marks the binding as not a singleton, so each get call returns a new container.
super("com.cyrodex.recipes.NavigationDrawerContainer", "members/com.cyrodex.recipes.NavigationDrawerContainer", false, com.cyrodex.recipes.NavigationDrawerContainer.class);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker l) {
// Each request uses the fully qualified type name as the key and names NavigationDrawerContainer
// as the requester.
inputMethodManager = (Binding<android.view.inputmethod.InputMethodManager>) l.requestBinding("android.view.inputmethod.InputMethodManager", com.cyrodex.recipes.NavigationDrawerContainer.class, getClass().getClassLoader());
bottomBarElements = (Binding<com.cyrodex.recipes.BottomBarItems[]>) l.requestBinding("com.cyrodex.recipes.BottomBarItems[]", com.cyrodex.recipes.NavigationDrawerContainer.class, getClass().getClassLoader());
menuElements = (Binding<com.cyrodex.recipes.MenuItems[]>) l.requestBinding("com.cyrodex.recipes.MenuItems[]", com.cyrodex.recipes.NavigationDrawerContainer.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
// All three are member dependencies rather than constructor ones because the target is filled
// through fields after construction.
injectMembersBindings.add(inputMethodManager);
injectMembersBindings.add(bottomBarElements);
injectMembersBindings.add(menuElements);
}

@Override
public com.cyrodex.recipes.NavigationDrawerContainer get() {
com.cyrodex.recipes.NavigationDrawerContainer result = new com.cyrodex.recipes.NavigationDrawerContainer();
injectMembers(result);
return result;
}

@Override
public void injectMembers(com.cyrodex.recipes.NavigationDrawerContainer object) {
// Writes the package-visible fields directly, which is why the adapter lives in the same package
// as the target.
object.inputMethodManager = inputMethodManager.get();
object.bottomBarElements = bottomBarElements.get();
object.menuElements = menuElements.get();
}

}
