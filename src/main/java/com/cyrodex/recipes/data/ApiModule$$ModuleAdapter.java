/*
 * Registers ApiModule's four provider methods with the Dagger 1 object graph under string keys,
 * wrapping each in a binding that calls the matching module method. A binding with parameters
 * resolves them by key in attach, reports them in getDependencies, and calls get on them when
 * asked for its value, so the linker must call attach before get. The chain runs
 * RecipeSearchService → RestAdapter → Endpoint plus OkHttpClient. OkHttpClient is not contributed
 * here; DataModule's adapter registers it under the same key.
 */
package com.cyrodex.recipes.data;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RestAdapter;

/**
 * A manager of modules and plugin loader which produces bindings.
 */
public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  /**
   * Empty because ApiModule declares no injects, static injections or included modules;
   * DataModule's adapter lists ApiModule as an include instead.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ApiModule$$ModuleAdapter() {
    // The trailing flags are overrides, complete and library; false, false, true mirror
    // ApiModule's @Module(library = true, complete = false), so the unresolved OkHttpClient key is
    // tolerated until the full graph is linked.
    super(ApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public ApiModule newModule() {
    return new ApiModule();
  }

  @Override public void getBindings(BindingsGroup map, ApiModule module) {
    // Each key string must match exactly the key another binding passes to requestBinding; for
    // example the RecipeSearchService binding requests "retrofit.RestAdapter", which is registered
    // on the next line.
    map.contributeProvidesBinding("retrofit.Endpoint", new ProvideEndpointsProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyrodex.recipes.data.RestAdapterDynamic", new ProvideRestAdapterDynamicProvidesAdapter(module));
    map.contributeProvidesBinding("com.cyrodex.recipes.data.RecipeSearchService", new ProvideRecipeSearchServiceProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideEndpointsProvidesAdapter extends ProvidesBinding<Endpoint> implements Provider<Endpoint> {
    private final ApiModule module;

    public ProvideEndpointsProvidesAdapter(ApiModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on the module
      // method, so the graph reuses the first result; the last two strings name the source method
      // for error messages.
      super("retrofit.Endpoint", true, "com.cyrodex.recipes.data.ApiModule", "provideEndpoints");
      this.module = module;
      // Library mode stops the graph validator from reporting this binding as unused when nothing
      // consumes it.
      setLibrary(true);
    }

    @Override public Endpoint get() {
      return module.provideEndpoints();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final ApiModule module;
    private Binding<Endpoint> endpoint;
    private Binding<OkHttpClient> client;

    public ProvideRestAdapterProvidesAdapter(ApiModule module) {
      super("retrofit.RestAdapter", true, "com.cyrodex.recipes.data.ApiModule", "provideRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Dependencies are resolved by key, with ApiModule.class recorded as the requester in error
      // reports; until attach runs these fields are null and get would fail.
      endpoint = (Binding<Endpoint>)linker.requestBinding("retrofit.Endpoint", ApiModule.class, getClass().getClassLoader());
      client = (Binding<OkHttpClient>)linker.requestBinding("com.squareup.okhttp.OkHttpClient", ApiModule.class, getClass().getClassLoader());
    }

    @SuppressWarnings("unchecked")
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting both dependencies lets the graph confirm that they exist and detect cycles.
      getBindings.add(endpoint);
      getBindings.add(client);
    }

    @Override public RestAdapter get() {
      // The dependencies are resolved through their bindings, so the endpoint and client passed in
      // are the graph's shared singletons.
      return module.provideRestAdapter(endpoint.get(), client.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideRestAdapterDynamicProvidesAdapter extends ProvidesBinding<RestAdapterDynamic> implements Provider<RestAdapterDynamic> {
    private final ApiModule module;
    private Binding<OkHttpClient> client;

    public ProvideRestAdapterDynamicProvidesAdapter(ApiModule module) {
      super("com.cyrodex.recipes.data.RestAdapterDynamic", true, "com.cyrodex.recipes.data.ApiModule", "provideRestAdapterDynamic");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Only the client is requested; the RestAdapterDynamic binding has no link to the Endpoint
      // binding.
      client = (Binding<OkHttpClient>)linker.requestBinding("com.squareup.okhttp.OkHttpClient", ApiModule.class, getClass().getClassLoader());
    }

    @SuppressWarnings("unchecked")
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
    }

    @Override public RestAdapterDynamic get() {
      return module.provideRestAdapterDynamic(client.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideRecipeSearchServiceProvidesAdapter extends ProvidesBinding<RecipeSearchService> implements Provider<RecipeSearchService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideRecipeSearchServiceProvidesAdapter(ApiModule module) {
      super("com.cyrodex.recipes.data.RecipeSearchService", true, "com.cyrodex.recipes.data.ApiModule", "provideRecipeSearchService");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Depending on the RestAdapter binding indirectly ties this service to the Endpoint and
      // OkHttpClient bindings that adapter requests.
      restAdapter = (Binding<RestAdapter>)linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @SuppressWarnings("unchecked")
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public RecipeSearchService get() {
      return module.provideRecipeSearchService(restAdapter.get());
    }
  }
}
