/*
 * Registers one binding with the object graph that hands out a Context for the key
 * "android.content.Context". The binding needs a DrCyrodexApplication and gets it in steps. First
 * attach asks the linker for that binding. Then getDependencies reports it. Only after both does
 * get call ContextModule.provideContext with the linked application.
 */
package com.cyrodex.recipes;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link ContextModule}.
 */
public final class ContextModule$$ModuleAdapter extends ModuleAdapter<ContextModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ContextModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, incomplete because the
    // application comes from elsewhere, and a library whose bindings may go unused.
    super(ContextModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public ContextModule newModule() {
    return new ContextModule();
  }

  @Override public void getBindings(BindingsGroup map, ContextModule module) {
    // Bindings are keyed by the fully qualified type name, so this key must match the name an
    // injection site asks for.
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method for {@link ContextModule#provideContext(DrCyrodexApplication)}.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final ContextModule module;
    private Binding<DrCyrodexApplication> application;

    public ProvideContextProvidesAdapter(ContextModule module) {
      super("android.content.Context", false, "com.cyrodex.recipes.ContextModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Until the linker calls attach this field is null, so get cannot be used before linking.
      application = (Binding<DrCyrodexApplication>) linker.requestBinding("com.cyrodex.recipes.DrCyrodexApplication", ContextModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public Context get() {
      // Each call delegates to the module with whatever the application binding yields at that
      // moment.
      return module.provideContext(application.get());
    }
  }
}
