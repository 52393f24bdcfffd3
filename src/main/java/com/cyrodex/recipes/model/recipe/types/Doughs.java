/*
 * Wraps the array of Dough entries that Gson reads from the "Dough" key.
 */
package com.cyrodex.recipes.model.recipe.types;

import com.google.gson.annotations.SerializedName;

public class Doughs {
    @SerializedName("Dough")
    private Dough[] doughs;

    Doughs() {
    }

    public Dough[] getDoughs() {
        return doughs;
    }
}
