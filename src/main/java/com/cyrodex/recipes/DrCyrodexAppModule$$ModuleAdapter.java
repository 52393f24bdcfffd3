/*
 * Tells the object graph which bindings DrCyrodexAppModule offers. It also says which class is
 * injected through the module and which module it includes. getBindings registers one adapter per
 * provider method under the type's name, with array types keyed with a trailing "[]". Each adapter
 * keeps the module instance it was given and calls the matching method on every get. The one
 * adapter with a dependency, for AppContainer, must be attached by the linker first and report
 * that dependency, and only then can it resolve NavigationDrawerContainer.
 */
package com.cyrodex.recipes;

import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;

import com.cyrodex.recipes.tracker.TrackerModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link DrCyrodexAppModule}.
 */
public final class DrCyrodexAppModule$$ModuleAdapter extends ModuleAdapter<DrCyrodexAppModule> {
  /**
   * The "members/" prefix marks SettingsActivity as a class whose fields are injected, which lets
   * the graph inject it through this module.
   */
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.settings.SettingsActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * TrackerModule's bindings join the graph whenever this module does.
   */
  private static final Class<?>[] INCLUDES = { TrackerModule.class, };

  public DrCyrodexAppModule$$ModuleAdapter() {
    // Incomplete and library, like ContextModule: some dependencies, such as
    // NavigationDrawerContainer, are bound outside this module, and unused bindings are allowed.
    super(DrCyrodexAppModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  /**
   * The module holds the application, so it is always passed to ObjectGraph.create as an instance.
   */
  @Override public DrCyrodexAppModule newModule() {
    // DrCyrodexApplication creates the graph with new DrCyrodexAppModule(this), so this path is
    // never needed there; building the module by class would end here with an exception.
    throw new UnsupportedOperationException("DrCyrodexAppModule has no no-args constructor");
  }

  /**
   * Seven bindings, one per provider method; each key must match the string the injection sites
   * request, array keys included.
   */
  @Override public void getBindings(BindingsGroup map, DrCyrodexAppModule module) {
    map.contributeProvidesBinding("com.cyrodex.recipes.DrCyrodexApplication", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyrodex.recipes.AppContainer", new ProvideAppContainerProvidesAdapter(module));
    map.contributeProvidesBinding("android.hardware.SensorManager", new ProvideSensorManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.inputmethod.InputMethodManager", new ProvideInputMethodManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.os.Vibrator", new ProvideVibratorProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyrodex.recipes.MenuItems[]", new ProvideMenuItemsProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyrodex.recipes.BottomBarItems[]", new ProvideBottomBarItemsProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method for {@link DrCyrodexAppModule#provideApplication}.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<DrCyrodexApplication>
      implements Provider<DrCyrodexApplication> {
    /**
     * The instance passed to the graph, which holds the application, so every adapter of this
     * module shares it.
     */
    private final DrCyrodexAppModule module;

    public ProvideApplicationProvidesAdapter(DrCyrodexAppModule module) {
      // The arguments are the binding key, false for no singleton, and the module class and method
      // names.
      super("com.cyrodex.recipes.DrCyrodexApplication", false, "com.cyrodex.recipes.DrCyrodexAppModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override public DrCyrodexApplication get() {
      // Not a singleton, yet every call returns the same application, because the module holds
      // one.
      return module.provideApplication();
    }
  }

  /**
   * A {@code @Provides} method for {@link DrCyrodexAppModule#provideAppContainer}.
   */
  public static final class ProvideAppContainerProvidesAdapter extends ProvidesBinding<AppContainer>
      implements Provider<AppContainer> {
    private final DrCyrodexAppModule module;
    /**
     * Null until attach runs; after that it is the binding that produces the drawer container.
     */
    private Binding<NavigationDrawerContainer> container;

    public ProvideAppContainerProvidesAdapter(DrCyrodexAppModule module) {
      super("com.cyrodex.recipes.AppContainer", false, "com.cyrodex.recipes.DrCyrodexAppModule", "provideAppContainer");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The module class is passed as the side that needs this binding, and the adapter's own
      // class loader is used to load it.
      container = (Binding<NavigationDrawerContainer>) linker.requestBinding("com.cyrodex.recipes.NavigationDrawerContainer", DrCyrodexAppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring the container as a dependency lets the graph link and check it together with
      // this binding.
      getBindings.add(container);
    }

    @Override public AppContainer get() {
      // Unscoped, so each request gets whatever the container binding produces and passes it
      // through the module.
      return module.provideAppContainer(container.get());
    }
  }

  /**
   * A {@code @Provides} method for {@link DrCyrodexAppModule#provideSensorManager}.
   */
  public static final class ProvideSensorManagerProvidesAdapter extends ProvidesBinding<SensorManager>
      implements Provider<SensorManager> {
    private final DrCyrodexAppModule module;

    public ProvideSensorManagerProvidesAdapter(DrCyrodexAppModule module) {
      super("android.hardware.SensorManager", false, "com.cyrodex.recipes.DrCyrodexAppModule", "provideSensorManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public SensorManager get() {
      // Each request looks the service up from the application again.
      return module.provideSensorManager();
    }
  }

  /**
   * A {@code @Provides} method for {@link DrCyrodexAppModule#provideInputMethodManager}.
   */
  public static final class ProvideInputMethodManagerProvidesAdapter extends ProvidesBinding<InputMethodManager>
      implements Provider<InputMethodManager> {
    private final DrCyrodexAppModule module;

    public ProvideInputMethodManagerProvidesAdapter(DrCyrodexAppModule module) {
      super("android.view.inputmethod.InputMethodManager", false, "com.cyrodex.recipes.DrCyrodexAppModule", "provideInputMethodManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public InputMethodManager get() {
      // Each request looks the service up from the application again.
      return module.provideInputMethodManager();
    }
  }

  /**
   * A {@code @Provides} method for {@link DrCyrodexAppModule#provideVibrator}.
   */
  public static final class ProvideVibratorProvidesAdapter extends ProvidesBinding<Vibrator>
      implements Provider<Vibrator> {
    private final DrCyrodexAppModule module;

    public ProvideVibratorProvidesAdapter(DrCyrodexAppModule module) {
      super("android.os.Vibrator", false, "com.cyrodex.recipes.DrCyrodexAppModule", "provideVibrator");
      this.module = module;
      setLibrary(true);
    }

    @Override public Vibrator get() {
      // Each request looks the service up from the application again.
      return module.provideVibrator();
    }
  }

  /**
   * A {@code @Provides} method for {@link DrCyrodexAppModule#provideMenuItems}.
   */
  public static final class ProvideMenuItemsProvidesAdapter extends ProvidesBinding<MenuItems[]>
      implements Provider<MenuItems[]> {
    private final DrCyrodexAppModule module;

    public ProvideMenuItemsProvidesAdapter(DrCyrodexAppModule module) {
      super("com.cyrodex.recipes.MenuItems[]", false, "com.cyrodex.recipes.DrCyrodexAppModule", "provideMenuItems");
      this.module = module;
      setLibrary(true);
    }

    @Override public MenuItems[] get() {
      // Each request filters the enum anew and returns a fresh array, so callers can't change one
      // another's copy.
      return module.provideMenuItems();
    }
  }

  /**
   * A {@code @Provides} method for {@link DrCyrodexAppModule#provideBottomBarItems}.
   */
  public static final class ProvideBottomBarItemsProvidesAdapter extends ProvidesBinding<BottomBarItems[]>
      implements Provider<BottomBarItems[]> {
    private final DrCyrodexAppModule module;

    public ProvideBottomBarItemsProvidesAdapter(DrCyrodexAppModule module) {
      super("com.cyrodex.recipes.BottomBarItems[]", false, "com.cyrodex.recipes.DrCyrodexAppModule", "provideBottomBarItems");
      this.module = module;
      setLibrary(true);
    }

    @Override public BottomBarItems[] get() {
      // Each request builds a fresh array from the current BuildConfig flags.
      return module.provideBottomBarItems();
    }
  }
}
