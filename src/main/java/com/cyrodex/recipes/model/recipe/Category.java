/*
 * Holds a private name and id, and the class exposes neither.
 */
package com.cyrodex.recipes.model.recipe;

public class Category {

    private String name;
    private int id;

    Category() {

    }
}
