/*
 * Id and name shared by gas and heat settings, read from capitalised JSON keys.
 */
package com.cyrodex.recipes.model.recipe.preparations;

public class BaseSetting {
    protected int Id;
    protected String Name;

    BaseSetting() {
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
