/*
 * Titled, sortable group of ingredients read by Gson; the array comes from the "Ingredients" key
 * and stays null if that key is missing.
 */
package com.cyrodex.recipes.model.recipe.ingedients;

import com.google.gson.annotations.SerializedName;

public class IngredientBlock {

    private long Id;
    private String Title;
    private int SortOrder;
    @SerializedName("Ingredients")
    private Ingredient[] ingredients;

    IngredientBlock() {
    }

    public long getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public Ingredient[] getIngredients() {
        return ingredients;
    }
}
