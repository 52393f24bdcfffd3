/*
 * Tip section read by Gson: body text, sort order and images, which are held here as a single
 * String rather than an array.
 */
package com.cyrodex.recipes.model.recipe.tips;

public class TipBlock {
    private long Id;
    private String TipBody;
    private int SortOrder;
    private String Images;

    TipBlock() {
    }

    public long getId() {
        return Id;
    }

    public String getImages() {
        return Images;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getTipBody() {
        return TipBody;
    }
}
