/*
 * Id and type name shared by dough, menu and preparation types, read from capitalised JSON keys.
 */
package com.cyrodex.recipes.model.recipe.types;

public class BaseType {
    protected int Id;
    protected String Type;

    BaseType() {
    }

    public int getId() {
        return Id;
    }

    public String getType() {
        return Type;
    }
}
