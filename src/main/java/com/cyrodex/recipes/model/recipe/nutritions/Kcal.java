/*
 * Kcal figures; every field and getter comes from NutritionDataBase.
 */
package com.cyrodex.recipes.model.recipe.nutritions;

public class Kcal extends NutritionDataBase {
    Kcal() {
        super();
    }
}
