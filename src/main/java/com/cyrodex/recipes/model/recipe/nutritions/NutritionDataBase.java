/*
 * Shared shape of each nutrient: a float per portion and one per 100 units, each paired with a
 * ready text, all read by Gson from matching capitalised keys.
 */
package com.cyrodex.recipes.model.recipe.nutritions;

public class NutritionDataBase {

    protected float PerPortion;
    protected String PerPortionText;
    protected float Per100Unit;
    protected String Per100UnitText;

    NutritionDataBase() {
    }

    public float getPerPortion() {
        return PerPortion;
    }

    public String getPerPortionText() {
        return PerPortionText;
    }

    public float getPer100Unit() {
        return Per100Unit;
    }

    public String getPer100UnitText() {
        return Per100UnitText;
    }
}
