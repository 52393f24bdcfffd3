/*
 * Pins the exact JSON search body built for a spinner choice of category, subcategory and
 * preparation time.
 */
package com.cyrodex.recipes.data;

import static org.junit.Assert.assertEquals;

import com.cyrodex.recipes.data.query.Spinner;

import org.junit.Test;

public class RecipeSearchQueryProviderTest {

    /**
     * Every body filters on category and keyword, sorts newest first and asks for 200 hits; only
     * the range clause passed in varies.
     */
    private static String body(String range) {
        return "{\"query\":{\"filtered\":{\"filter\":{\"bool\":{\"must\":[{\"term\":{\"category\":\"kuchen\"}},"
                + "{\"term\":{\"keywords\":\"apfel\"}}" + range + "]}}}},"
                + "\"sort\":[{\"publication_date\":{\"order\":\"desc\"}}],\"size\":200}";
    }

    @Test
    public void spinnerQueryLimitsThePreparationTimeByItsValue() {
        assertEquals(body(""), RecipeSearchQueryProvider.spinnerQuery(new Spinner("kuchen", "apfel", "all")));
        // A value of 80 becomes greater than 60, 30 becomes at most 30, and all adds no range at
        // all.
        assertEquals(body(",{\"range\":{\"preparation_time\":{\"gt\":\"60\"}}}"),
                RecipeSearchQueryProvider.spinnerQuery(new Spinner("kuchen", "apfel", "80")));
        assertEquals(body(",{\"range\":{\"preparation_time\":{\"lte\":\"30\"}}}"),
                RecipeSearchQueryProvider.spinnerQuery(new Spinner("kuchen", "apfel", "30")));
    }
}
