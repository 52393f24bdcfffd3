/*
 * Preparation type; its id and type text come from BaseType.
 */
package com.cyrodex.recipes.model.recipe.types;

public class PreparationType extends BaseType {
    PreparationType() {
        super();
    }
}
