/*
 * Declares the Retrofit calls against the recipe search index and recipe documents. Every search
 * call returns an Observable of Response, and getRecipe returns one Recipe. The overloads differ
 * only in which query parameters they add. The encoded-query variants take a q value that the
 * caller has already URL-encoded.
 */
package com.cyrodex.recipes.data;

import com.cyrodex.recipes.model.recipe.Recipe;
import com.cyrodex.recipes.model.search.Response;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedString;

import rx.Observable;

@SuppressWarnings("PMD.TooManyMethods")
public interface RecipeSearchService {
	@GET("/recipes_at/_search")
	Observable<Response> searchRecipes(@Query("q") String keyword, @Query("sort") String sort, @Query("size") int size);

	@GET("/recipes_at/_search")
	Observable<Response> searchRecipes(@Query("q") String keyword, @Query("sort") String duration, @Query("sort") String name, @Query("size") int size);

	/**
	 * encodeValue=false sends q unchanged, so the caller must already have escaped any reserved
	 * characters.
	 */
	@GET("/recipes_at/_search")
	Observable<Response> searchRecipesEncodedQuery(@Query(value = "q", encodeValue = false) String encodedQuery);

    @GET("/recipes_at/_search")
    Observable<Response> searchRecipesEncodedQuery(@Query(value = "q", encodeValue = false) String encodedQuery, @Query("size") int size);

    /**
     * size and from together page through hits: size 20 with from 40 asks for hits 41 to 60.
     */
    @GET("/recipes_at/_search")
    Observable<Response> searchRecipesEncodedQuery(@Query(value = "q", encodeValue = false) String encodedQuery, @Query("size") int size, @Query("from") int from);

	@GET("/recipes_at/_search")
	Observable<Response> searchRecipesEncodedQuery(@Query(value = "q", encodeValue = false) String encodedQuery, @Query("sort") String sort, @Query("size") int size);

	@GET("/recipes_at/_search")
	Observable<Response> searchRecipesEncodedQuery(@Query(value = "q", encodeValue = false) String encodedQuery, @Query("sort") String sort, @Query("sort") String name, @Query("size") int size);

	@GET("/recipes_at/_search")
	Observable<Response> searchRecipesEncodedQuery(@Query(value = "q", encodeValue = false) String encodedQuery, @Query("sort") String sort, @Query("sort") String name, @Query("sort") String duration, @Query("size") int size);

	/**
	 * {language} is replaced in the path, so the index searched varies per call, while the other
	 * searches always go to recipes_at.
	 */
	@GET("/recipes_{language}/_search")
	Observable<Response> searchRecipesForOccasion(@Path("language") String language, @Query("q") String keyword);

	/**
	 * Sends the query as the request body instead of the q parameter, so a full query document can
	 * be posted as-is.
	 */
	@POST("/recipes_at/_search")
	Observable<Response> searchRecipesQuery(@Body TypedString query);

	/**
	 * encode=false keeps slashes in path, so a multi-segment path relative to the endpoint can be
	 * requested.
	 */
	@GET("/{path}")
	Observable<Recipe> getRecipe(@Path(value = "path", encode = false) String path);
}
