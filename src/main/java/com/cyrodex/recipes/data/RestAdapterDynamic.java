/*
 * Builds one RecipeSearchService at construction against an endpoint object rather than a fixed
 * URL. updateEndpoint passes a new URI to that same object, so callers keep one service instance
 * and it is never rebuilt.
 */
package com.cyrodex.recipes.data;

import android.support.annotation.NonNull;

import java.net.URI;

import retrofit.RestAdapter;
import retrofit.client.Client;

public class RestAdapterDynamic {
    /**
     * Field initializers run before the constructor body, so this is already non-null when it is
     * passed to setEndpoint.
     */
    private DynamicEndpoint dynamicEndpoint = new DynamicEndpoint();
    private RecipeSearchService recipeSearchService;



    public RecipeSearchService getRecipeSearchService() {
        return recipeSearchService;
    }

    public void updateEndpoint(@NonNull final URI newEndpoint){
        dynamicEndpoint.setCurrentEndpoint(newEndpoint);
    }


    public RestAdapterDynamic(final Client client) {
        recipeSearchService = new RestAdapter.Builder()
                .setClient(client)
                .setLogLevel(ApiModule.LOG_LEVEL)
                .setEndpoint(dynamicEndpoint)
                .build()
                .create(RecipeSearchService.class);
    }
}
