/*
 * Builds search-query strings for the recipe lists with SearchQueryBuilder; each method sets at
 * most one filter, adds descending sorts and caps results at 200.
 */
package com.cyrodex.recipes.data;

import com.cyrodex.recipes.data.query.Order;
import com.cyrodex.recipes.data.query.Query;
import com.cyrodex.recipes.data.query.SearchQueryBuilder;
import com.cyrodex.recipes.data.query.Spinner;

public class RecipeSearchQueryProvider {

    /**
     * Keyword search sorted by has_video, then _score, then created_at, all descending.
     */
    public static String recipeSearchQuery(String searchTerm) {
        return new SearchQueryBuilder()
                .setQuery(Query.keywordQuery(searchTerm))
                .addSort("has_video", Order.DESC)
                .addSort("_score", Order.DESC)
                .addSort("created_at", Order.DESC)
                .setSize(200)
                .build();
    }

    /**
     * Spinner results are sorted by publication_date alone rather than by created_at.
     */
    public static String spinnerQuery(Spinner spinner) {
        return new SearchQueryBuilder()
                .setQuery(Query.spinnerQuery(spinner))
                .addSort("publication_date", Order.DESC)
                .setSize(200)
                .build();
    }

    /**
     * Occasion filter sorted by has_video, then created_at, both descending, without a relevance
     * sort.
     */
    public static String occasionQuery(final String occasion) {
        return new SearchQueryBuilder()
                .setQuery(Query.occasionQuery(occasion))
                .addSort("has_video", Order.DESC)
                .addSort("created_at", Order.DESC)
                .setSize(200)
                .build();
    }

    /**
     * There is no setQuery call, so this lists recipes with sorting and the size cap only.
     */
    public static String newRecipesQuery() {
        return new SearchQueryBuilder()
                .addSort("has_video", Order.DESC)
                .addSort("created_at", Order.DESC)
                .setSize(200)
                .build();
    }

    /**
     * The filter comes from Query.videoQuery() alone, with the newest created_at first.
     */
    public static String videoQuery(String url) {
        return new SearchQueryBuilder()
                .setQuery(Query.videoQuery())
                .addSort("created_at", Order.DESC)
                .setSize(200)
                .build();
    }
}
