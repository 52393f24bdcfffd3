/*
 * Builds the Retrofit stack for the graph: a fixed endpoint, a RestAdapter over the shared
 * OkHttpClient, a RestAdapterDynamic, and a RecipeSearchService proxy created from the
 * RestAdapter. complete = false because OkHttpClient comes from DataModule, which includes this
 * module.
 */
package com.cyrodex.recipes.data;

import com.cyrodex.recipes.BuildConfig;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

@Module(
    library = true,
    complete = false
)
public final class ApiModule {
  /**
   * A JVM system property that points the API elsewhere, such as at a stand-in on this machine.
   */
  public static final String API_URL_PROPERTY = "recipes.api.url";

  /**
   * NONE turns Retrofit request logging off for every adapter built here.
   */
  public static final RestAdapter.LogLevel LOG_LEVEL = RestAdapter.LogLevel.NONE;
  @Provides @Singleton Endpoint provideEndpoints() {
    // The system property wins over the build-time default; as a singleton, the URL is read once
    // and later property changes have no effect.
    return Endpoints.newFixedEndpoint(System.getProperty(API_URL_PROPERTY, BuildConfig.ApiBaseURL));
  }

  @Provides @Singleton RestAdapter provideRestAdapter(Endpoint endpoint, OkHttpClient client) {
    return new RestAdapter.Builder()
        .setClient(new OkClient(client))
        .setLogLevel(LOG_LEVEL)
        .setEndpoint(endpoint)
        .build();
  }

  @Provides @Singleton RestAdapterDynamic provideRestAdapterDynamic(OkHttpClient client) {
    // Uses the same OkHttpClient singleton, but wrapped in a new OkClient and given no endpoint.
    return new RestAdapterDynamic(new OkClient(client));
  }

  @Provides @Singleton RecipeSearchService provideRecipeSearchService(RestAdapter restAdapter) {
    return restAdapter.create(RecipeSearchService.class);
  }
}
