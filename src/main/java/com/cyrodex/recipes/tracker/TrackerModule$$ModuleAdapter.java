/*
 * Tells the Dagger 1 graph how to build a Tracker from TrackerModule. getBindings registers one
 * provider under the Tracker key; on linking, that provider requests the Context and
 * SharedPreferences bindings, reports them as dependencies, and on get passes their values to
 * provideTracker. The module is marked library and complete, and it includes the shared
 * preferences module that supplies the preferences.
 */
package com.cyrodex.recipes.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrodex.recipes.data.SharedPreferencesModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link TrackerModule}.
 */
public final class TrackerModule$$ModuleAdapter extends ModuleAdapter<TrackerModule> {
  private static final String[] INJECTS = {
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      SharedPreferencesModule.class,
  };

  public TrackerModule$$ModuleAdapter() {
    // Arguments in order: overrides false, complete true, library true.
    super(TrackerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public TrackerModule newModule() {
    return new TrackerModule();
  }

  @Override
  public void getBindings(BindingsGroup map, TrackerModule module) {
    // The key string must match the one the provider passes to its super constructor.
    map.contributeProvidesBinding("com.cyrodex.recipes.tracker.Tracker", new ProvideTrackerProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method for {@link TrackerModule#provideTracker(Context, SharedPreferences)}.
   */
  public static final class ProvideTrackerProvidesAdapter extends ProvidesBinding<Tracker>
      implements Provider<Tracker> {
    private final TrackerModule module;
    private Binding<Context> context;
    private Binding<SharedPreferences> pref;

    public ProvideTrackerProvidesAdapter(TrackerModule module) {
      // The true argument marks the binding as singleton, so the graph reuses the first Tracker
      // instead of calling get again.
      super("com.cyrodex.recipes.tracker.Tracker", true, "com.cyrodex.recipes.tracker.TrackerModule", "provideTracker");
      this.module = module;
      // Library bindings are not reported as unused during graph validation.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Runs at link time, before get; both bindings must exist in the graph or linking fails.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", TrackerModule.class, getClass().getClassLoader());
      pref = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", TrackerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring both lets the graph check and order their resolution ahead of this provider.
      getBindings.add(context);
      getBindings.add(pref);
    }

    @Override
    public Tracker get() {
      return module.provideTracker(context.get(), pref.get());
    }
  }
}
