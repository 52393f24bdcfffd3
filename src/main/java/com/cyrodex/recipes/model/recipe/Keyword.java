/*
 * Holds a private text and id, with no way to read them.
 */
package com.cyrodex.recipes.model.recipe;

public class Keyword {

    private String Text;
    private int Id;

    Keyword() {

    }
}
