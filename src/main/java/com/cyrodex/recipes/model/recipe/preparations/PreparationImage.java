/*
 * Image entry of a preparation step; because no constructor is declared, Java supplies a public
 * no-arg one.
 */
package com.cyrodex.recipes.model.recipe.preparations;

public class PreparationImage {
    long Id;
    String Name;
    String Image;

    public long getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }
}
