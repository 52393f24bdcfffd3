package com.cyrodex.recipes.model.recipe.equipment;

public class Equipment {

    private int Id;
    private String Name;
    private Object Size;

    /**
     * Package-private with no setters, so only reflection such as Gson's fills the fields.
     */
    Equipment() {
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
    // TODO: how to access the Size objects?
}
