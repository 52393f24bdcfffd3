/*
 * Holds one titled, sortable section of equipment and ingredients as read by Gson. Capitalised
 * fields match their JSON keys by name, and the two arrays read the keys named in @SerializedName.
 */
package com.cyrodex.recipes.model.recipe.equipment;

import com.google.gson.annotations.SerializedName;
import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;

public class EquipmentBlock {
    private int Id;
    private String Title;
    private int SortOrder;
    @SerializedName("Equipments")
    private Equipment[] equipments;
    @SerializedName("Ingredients")
    private Ingredient[] ingredients;

    EquipmentBlock() {
    }

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * Null when the JSON has no "Equipments" key, so callers must check before looping.
     */
    public Equipment[] getEquipments() {
        return equipments;
    }

    public Ingredient[] getIngredients() {
        return ingredients;
    }

    public int getSortOrder() {
        return SortOrder;
    }
}
