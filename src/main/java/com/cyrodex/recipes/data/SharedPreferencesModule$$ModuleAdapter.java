/*
 * Registers SharedPreferencesModule's single provider with the Dagger 1 object graph. getBindings
 * contributes a binding under the SharedPreferences key. The linker then calls attach on that
 * binding to resolve the Context binding, and getDependencies reports Context for graph
 * validation. get builds the value by passing the resolved Context to the module method, so attach
 * must run before get.
 */
package com.cyrodex.recipes.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrodex.recipes.ContextModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for SharedPreferencesModule.
 */
public final class SharedPreferencesModule$$ModuleAdapter extends ModuleAdapter<SharedPreferencesModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      ContextModule.class,
    
  };

  public SharedPreferencesModule$$ModuleAdapter() {
    // The flags record that the module overrides nothing, is complete and is a library module,
    // matching the @Module declaration.
    super(SharedPreferencesModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  @Override public SharedPreferencesModule newModule() {
    return new SharedPreferencesModule();
  }

  @Override public void getBindings(BindingsGroup map, SharedPreferencesModule module) {
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method for {@link SharedPreferencesModule#provideSharedPreferences(android.content.Context)}.
   */
  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final SharedPreferencesModule module;
    private Binding<Context> context;

    public ProvideSharedPreferencesProvidesAdapter(SharedPreferencesModule module) {
      // true marks the binding singleton, matching @Singleton on the provider method, so the graph
      // hands out one SharedPreferences.
      super("android.content.SharedPreferences", true, "com.cyrodex.recipes.data.SharedPreferencesModule", "provideSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolves the Context dependency, which the included ContextModule supplies; until this
      // runs, context stays null.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", SharedPreferencesModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public SharedPreferences get() {
      return module.provideSharedPreferences(context.get());
    }
  }
}
