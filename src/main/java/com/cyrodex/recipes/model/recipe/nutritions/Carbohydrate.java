/*
 * Carbohydrate figures; every field and getter comes from NutritionDataBase.
 */
package com.cyrodex.recipes.model.recipe.nutritions;

public class Carbohydrate extends NutritionDataBase {

    Carbohydrate() {
        super();
    }
}
