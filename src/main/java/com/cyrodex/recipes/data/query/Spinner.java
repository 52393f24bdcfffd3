/*
 * Holds the category, keywords and preparation_time filters that QuerySerializer combines into one
 * bool must filter.
 */
package com.cyrodex.recipes.data.query;

public class Spinner {
    String category;
    String keywords;
    String preparation_time;

    public Spinner(String category, String keywords, String preparation_time) {
        this.category = category;
        this.keywords = keywords;
        this.preparation_time = preparation_time;
    }
}
