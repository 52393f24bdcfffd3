/*
 * Wraps the Keyword array that Gson maps from the JSON property named Keyword.
 */
package com.cyrodex.recipes.model.recipe;

import com.google.gson.annotations.SerializedName;

public class Keywords {

    @SerializedName("Keyword")
    private Keyword[] keywords;

    Keywords() {

    }

    public Keyword[] getKeywords() {
        return keywords;
    }
}
