/*
 * Holds one saved recipe's display data (name, picture address, recipe id and address, and a video
 * flag) as a plain mutable value that the favorites list shows and passes on when a row is opened
 * or removed. Equality and hashing rest only on the name and recipe id, so entries for the same
 * recipe that differ in picture, address or video flag count as equal.
 */
package com.cyrodex.recipes.favorites;

import com.cyrodex.recipes.model.search.RecipeSearchResultInterface;
import com.cyrodex.recipes.model.search.Source;

public class Favorite {

    String name;
    String pictureUrl;

    String recipeId;

    String id;

    String recipeUrl;

    /**
     * Decides whether the list row shows its video badge or removes it.
     */
    boolean videoRecipe;

    public String getRecipeUrl() {
        return recipeUrl;
    }

    public void setRecipeUrl(String recipeUrl) {
        this.recipeUrl = recipeUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public boolean isVideoRecipe() {
        return videoRecipe;
    }

    public void setVideoRecipe(boolean videoRecipe) {
        this.videoRecipe = videoRecipe;
    }

    public Favorite(String name, String pictureUrl, String recipeId, String recipeUrl, boolean videoRecipe) {
        this.name = name;
        this.pictureUrl = pictureUrl;
        this.recipeId = recipeId;
        this.recipeUrl = recipeUrl;
        this.videoRecipe = videoRecipe;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Favorite, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        Favorite favorite = (Favorite) o;

        // This is a null-safe check: a null recipe id matches only another null, and the name
        // below follows the same rule. The activity's list removal finds rows through this method.
        if (recipeId != null ? !recipeId.equals(favorite.recipeId) : favorite.recipeId != null) return false;
        if (name != null ? !name.equals(favorite.name) : favorite.name != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, so equal favorites hash alike; with both
        // fields null the result is 31 * 0 + 0 = 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (recipeId != null ? recipeId.hashCode() : 0);
        return result;
    }

    public RecipeSearchResultInterface toRecipeSearchResult() {
        return new RecipeSearchResultInterface() {
            @Override
            public float get_score() {
                return 0;
            }

            @Override
            public String get_type() {
                return null;
            }

            @Override
            public Source get_source() {
                return null;
            }

            @Override
            public String get_index() {
                return null;
            }

            @Override
            public String get_id() {
                return null;
            }
        };
    }
}
