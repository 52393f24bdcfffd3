/*
 * Lets Dagger create and fill ShoppingListActivity instances. attach asks the Linker for three
 * bindings: the DAO, the Picasso qualified with Persist, and the members of BaseDrawerActivity.
 * getDependencies reports all three as members-injection dependencies. injectMembers copies the
 * DAO and Picasso into the activity's fields and then hands the object to the superclass binding
 * so that inherited fields are filled too. attach must run before get or injectMembers, because
 * the binding fields stay null until then.
 */
package com.cyrodex.recipes.shoppinglist;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing ShoppingListActivity.
 */
public final class ShoppingListActivity$$InjectAdapter extends Binding<ShoppingListActivity> implements Provider<ShoppingListActivity>, MembersInjector<ShoppingListActivity> {

	private Binding<ShoppingListDao> database;
	private Binding<Picasso> picasso;
	private Binding<BaseDrawerActivity> supertype;

	public ShoppingListActivity$$InjectAdapter() {
		// The two keys name the provider binding and the members binding, and false means no
		// single shared instance is kept.
		super("com.cyrodex.recipes.shoppinglist.ShoppingListActivity", "members/com.cyrodex.recipes.shoppinglist.ShoppingListActivity", false, ShoppingListActivity.class);
	}

	@Override
	public void attach(Linker linker) {
		database = (Binding<ShoppingListDao>) linker.requestBinding("com.cyrodex.recipes.data.ShoppingListDao", ShoppingListActivity.class, getClass().getClassLoader());
		// The key puts the Persist qualifier before the type, so only a Picasso bound with that
		// qualifier matches the annotated field.
		picasso = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso", ShoppingListActivity.class, getClass().getClassLoader());
		// Requests only the members binding of the superclass; the extra false and true flags are
		// passed straight to the Linker.
		supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity", ShoppingListActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(database);
		injectMembersBindings.add(picasso);
		injectMembersBindings.add(supertype);
	}

	@Override
	public ShoppingListActivity get() {
		// Builds a new instance with the no-argument constructor. The activity's own fields are
		// set first, then the superclass fields, following the order in injectMembers.
		ShoppingListActivity result = new ShoppingListActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ShoppingListActivity object) {
		object.database = database.get();
		object.picasso = picasso.get();
		supertype.injectMembers(object);
	}

}
