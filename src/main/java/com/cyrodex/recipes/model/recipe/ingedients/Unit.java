/*
 * Measurement unit of an ingredient as read by Gson, with each capitalised field matching its JSON
 * key. It carries plural, singular and short names, visibility flags, a size and a default weight.
 */
package com.cyrodex.recipes.model.recipe.ingedients;

public class Unit {

    private double DefaultWeight;
    private long Id;
    /**
     * Read through isAmountVisible, whose name drops the field's Is prefix.
     */
    private boolean IsAmountVisible;
    private boolean IsVisible;
    private String Plural;
    private String Shortname;
    private boolean ShowShortName;
    private String Singular;
    private float Size;

    Unit() {
    }

    public double getDefaultWeight() {
        return DefaultWeight;
    }

    public long getId() {
        return Id;
    }

    public boolean isAmountVisible() {
        return IsAmountVisible;
    }

    public boolean isVisible() {
        return IsVisible;
    }

    public String getPlural() {
        return Plural;
    }

    public String getShortname() {
        return Shortname;
    }

    public boolean isShowShortName() {
        return ShowShortName;
    }

    public String getSingular() {
        return Singular;
    }

    public float getSize() {
        return Size;
    }
}
