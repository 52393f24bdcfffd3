/*
 * Menu type; its id and type text come from BaseType.
 */
package com.cyrodex.recipes.model.recipe.types;

public class Menu extends BaseType {
    Menu() {
        super();
    }
}
