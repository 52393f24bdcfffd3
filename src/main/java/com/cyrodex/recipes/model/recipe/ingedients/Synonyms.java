/*
 * Plural and singular names of an article, read by Gson from matching capitalised keys.
 */
package com.cyrodex.recipes.model.recipe.ingedients;

public class Synonyms {


    private String Plural;
    private String Singular;

    Synonyms() {
    }

    public String getPlural() {
        return Plural;
    }

    public String getSingular() {
        return Singular;
    }
}
