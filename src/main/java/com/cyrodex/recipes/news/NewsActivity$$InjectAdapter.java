package com.cyrodex.recipes.news;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.ConnectionStateMonitor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@link NewsActivity}. It constructs instances, injects their
 * members and then injects the members of the {@link BaseDrawerActivity} supertype.
 */
public final class NewsActivity$$InjectAdapter extends Binding<NewsActivity> implements Provider<NewsActivity>, MembersInjector<NewsActivity> {
  private Binding<ConnectionStateMonitor> connectionStateMonitor;
  private Binding<BaseDrawerActivity> supertype;

  public NewsActivity$$InjectAdapter() {
    // The provide key is the class name and the members key is the same name with a "members/"
    // prefix. false means each get() builds a new instance.
    super("com.cyrodex.recipes.news.NewsActivity", "members/com.cyrodex.recipes.news.NewsActivity", false, NewsActivity.class);
  }

  /**
   * Used internally to initialize each binding's field references.
   */
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    connectionStateMonitor = (Binding<ConnectionStateMonitor>)linker.requestBinding("com.cyrodex.recipes.ConnectionStateMonitor", NewsActivity.class, getClass().getClassLoader());
    // This asks for the supertype's members binding, not a provider, so the BaseDrawerActivity
    // fields are injected into this same instance.
    supertype = (Binding<BaseDrawerActivity>)linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity", NewsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies by adding them to the {@code injectMembersBindings} set.
   */
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members dependencies. getBindings stays empty because the no-arg constructor needs
    // nothing from the graph.
    injectMembersBindings.add(connectionStateMonitor);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a new instance of the object and assigns its fields.
   */
  @Override
  public NewsActivity get() {
    NewsActivity object = new NewsActivity();
    injectMembers(object);
    return object;
  }

  /**
   * Assigns field references to the given object.
   */
  public void injectMembers(NewsActivity object) {
    // This class's own field is set first, then the supertype's fields on the same object.
    object.connectionStateMonitor = connectionStateMonitor.get();
    supertype.injectMembers(object);
  }
}
