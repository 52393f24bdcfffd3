/*
 * Kj figures; every field and getter comes from NutritionDataBase.
 */
package com.cyrodex.recipes.model.recipe.nutritions;

public class Kj extends NutritionDataBase {
    Kj() {
        super();
    }
}
