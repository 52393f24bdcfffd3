/*
 * Dough type; its id and type text come from BaseType.
 */
package com.cyrodex.recipes.model.recipe.types;

public class Dough extends BaseType {
    Dough() {
        super();
    }
}
