/*
 * Nutrition section of a recipe read by Gson: an allergen list and one value object per nutrient,
 * each bound to its JSON key through @SerializedName.
 */
package com.cyrodex.recipes.model.recipe.nutritions;

import com.google.gson.annotations.SerializedName;

public class NutritionData {

    @SerializedName("Allergens")
    private String[] allergens;
    /**
     * Each nutrient field has its own subclass type, but all of them share NutritionDataBase's
     * fields, which Gson fills through the superclass.
     */
    @SerializedName("Carbohydrate")
    private Carbohydrate carbohydrate;
    @SerializedName("Fat")
    private Fat fat;
    @SerializedName("Kcal")
    private Kcal kcal;
    @SerializedName("Kj")
    private Kj kj;
    @SerializedName("Protein")
    private Protein protein;

    NutritionData() {
    }

    public String[] getAllergens() {
        return allergens;
    }

    public Carbohydrate getCarbohydrate() {
        return carbohydrate;
    }

    public Fat getFat() {
        return fat;
    }

    public Kcal getKcal() {
        return kcal;
    }

    public Kj getKj() {
        return kj;
    }

    public Protein getProtein() {
        return protein;
    }
}
