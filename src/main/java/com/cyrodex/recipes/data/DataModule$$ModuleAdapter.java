/*
 * Registers DataModule's six provider methods with the Dagger 1 graph, one binding per method,
 * keyed by type and, for Picasso, by qualifier annotation. Bindings that need the application or
 * the HTTP client look them up by key in attach, list them in getDependencies and fetch them in
 * get, so attach must run before get. The DrCyrodexApplication key is not contributed here and has
 * to come from another module in the graph. The OkHttpClient binding registered here also
 * satisfies the client dependencies requested by ApiModule's adapter.
 */
package com.cyrodex.recipes.data;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.cyrodex.recipes.DrCyrodexApplication;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and plugin loader which produces bindings.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.data.EggTimerDao", "members/com.cyrodex.recipes.data.RecipeDatabase", "members/com.cyrodex.recipes.data.RecipeHandler", "members/com.cyrodex.recipes.data.ShoppingListDao", "members/com.cyrodex.recipes.data.FavoriteDao", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Including ApiModule means that installing DataModule also brings in the Retrofit bindings.
   */
  private static final Class<?>[] INCLUDES = { ApiModule.class, };

  public DataModule$$ModuleAdapter() {
    // The flags are overrides = false, complete = false and library = true, matching DataModule's
    // @Module declaration.
    super(DataModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public DataModule newModule() {
    return new DataModule();
  }

  @Override public void getBindings(BindingsGroup map, DataModule module) {
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    // The qualifier is part of the key, so the Global and Persist Picasso instances are two
    // distinct bindings; asking for an unqualified Picasso matches neither.
    map.contributeProvidesBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", new ProvideGlobalPicassoProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso", new ProvidePersistentPicassoProvidesAdapter(module));
    map.contributeProvidesBinding("com.jakewharton.disklrucache.DiskLruCache", new ProvideDiskLruCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    // The key names the DatabaseHelper type, while the source method is provideDatabase.
    map.contributeProvidesBinding("com.cyrodex.recipes.data.DatabaseHelper", new ProvideDatabaseProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final DataModule module;
    private Binding<DrCyrodexApplication> app;

    public ProvideOkHttpClientProvidesAdapter(DataModule module) {
      // true marks the binding as a singleton, so every consumer, including both Retrofit
      // adapters, shares one client and one HTTP cache.
      super("com.squareup.okhttp.OkHttpClient", true, "com.cyrodex.recipes.data.DataModule", "provideOkHttpClient");
      this.module = module;
      // Library mode suppresses the unused-binding report when nothing consumes this binding.
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // The application is requested by key, with DataModule.class recorded as the requester for
      // error messages.
      app = (Binding<DrCyrodexApplication>)linker.requestBinding("com.cyrodex.recipes.DrCyrodexApplication", DataModule.class, getClass().getClassLoader());
    }

    @SuppressWarnings("unchecked")
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing the dependency lets the graph check that it exists before any get call.
      getBindings.add(app);
    }

    @Override public OkHttpClient get() {
      return module.provideOkHttpClient(app.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideGlobalPicassoProvidesAdapter extends ProvidesBinding<Picasso> implements Provider<Picasso> {
    private final DataModule module;
    private Binding<DrCyrodexApplication> app;
    private Binding<OkHttpClient> client;

    public ProvideGlobalPicassoProvidesAdapter(DataModule module) {
      super("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", true, "com.cyrodex.recipes.data.DataModule", "provideGlobalPicasso");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      app = (Binding<DrCyrodexApplication>)linker.requestBinding("com.cyrodex.recipes.DrCyrodexApplication", DataModule.class, getClass().getClassLoader());
      // Shares the graph's OkHttpClient, so global image requests use the same cache folder as API
      // calls.
      client = (Binding<OkHttpClient>)linker.requestBinding("com.squareup.okhttp.OkHttpClient", DataModule.class, getClass().getClassLoader());
    }

    @SuppressWarnings("unchecked")
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(client);
    }

    @Override public Picasso get() {
      // The application is resolved first, then the client, and both are passed to the module
      // method.
      return module.provideGlobalPicasso(app.get(), client.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidePersistentPicassoProvidesAdapter extends ProvidesBinding<Picasso> implements Provider<Picasso> {
    private final DataModule module;
    private Binding<DrCyrodexApplication> app;

    public ProvidePersistentPicassoProvidesAdapter(DataModule module) {
      super("@com.cyrodex.recipes.annotations.Persist()/com.squareup.picasso.Picasso", true, "com.cyrodex.recipes.data.DataModule", "providePersistentPicasso");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Only the application is requested, because the persistent Picasso builds its own client
      // inside the module method.
      app = (Binding<DrCyrodexApplication>)linker.requestBinding("com.cyrodex.recipes.DrCyrodexApplication", DataModule.class, getClass().getClassLoader());
    }

    @SuppressWarnings("unchecked")
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override public Picasso get() {
      return module.providePersistentPicasso(app.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideDiskLruCacheProvidesAdapter extends ProvidesBinding<DiskLruCache> implements Provider<DiskLruCache> {
    private final DataModule module;
    private Binding<DrCyrodexApplication> app;

    public ProvideDiskLruCacheProvidesAdapter(DataModule module) {
      super("com.jakewharton.disklrucache.DiskLruCache", true, "com.cyrodex.recipes.data.DataModule", "provideDiskLruCache");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      app = (Binding<DrCyrodexApplication>)linker.requestBinding("com.cyrodex.recipes.DrCyrodexApplication", DataModule.class, getClass().getClassLoader());
    }

    @SuppressWarnings("unchecked")
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override public DiskLruCache get() {
      // The module method returns null when the cache cannot be opened, and a singleton binding
      // then hands that null to every consumer.
      return module.provideDiskLruCache(app.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    /**
     * Gson has no dependencies, so this adapter has no attach or getDependencies override.
     */
    private final DataModule module;

    public ProvideGsonProvidesAdapter(DataModule module) {
      super("com.google.gson.Gson", true, "com.cyrodex.recipes.data.DataModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideDatabaseProvidesAdapter extends ProvidesBinding<DatabaseHelper> implements Provider<DatabaseHelper> {
    private final DataModule module;
    private Binding<DrCyrodexApplication> app;

    public ProvideDatabaseProvidesAdapter(DataModule module) {
      super("com.cyrodex.recipes.data.DatabaseHelper", true, "com.cyrodex.recipes.data.DataModule", "provideDatabase");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      app = (Binding<DrCyrodexApplication>)linker.requestBinding("com.cyrodex.recipes.DrCyrodexApplication", DataModule.class, getClass().getClassLoader());
    }

    @SuppressWarnings("unchecked")
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override public DatabaseHelper get() {
      // Each call goes through the singleton binding, so the graph builds at most one
      // DatabaseHelper.
      return module.provideDatabase(app.get());
    }
  }
}
