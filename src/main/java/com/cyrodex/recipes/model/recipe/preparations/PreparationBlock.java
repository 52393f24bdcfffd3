/*
 * One preparation step read by Gson, with title, body, sort and step order, the cooking blocks
 * from "CookingBlocks" and the step images.
 */
package com.cyrodex.recipes.model.recipe.preparations;

import com.google.gson.annotations.SerializedName;

public class PreparationBlock {
    private long Id;
    private String Title;
    private int SortOrder;
    private int StepOrder;
    private String Body;
    @SerializedName("CookingBlocks")
    private CookingBlock[] cookingBlocks;
    /**
     * With no annotation, this field matches the "Images" key by its own name, unlike
     * cookingBlocks.
     */
    private PreparationImage[] Images;

    PreparationBlock() {
    }

    public long getId() {
        return Id;
    }

    public String getBody() {
        return Body;
    }

    public CookingBlock[] getCookingBlocks() {
        return cookingBlocks;
    }

    public PreparationImage[] getImages() {
        return Images;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public int getStepOrder() {
        return StepOrder;
    }

    public String getTitle() {
        return Title;
    }
}
