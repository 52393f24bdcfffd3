/*
 * Holds one shopping list: a numeric id, a display name, an optional picture URL, the owning
 * recipe id and its ingredients. The constructors are the only code that sets the fields.
 * getIngredients returns the stored list itself, so the activity adds and removes ingredients
 * through it before saving the item.
 */
package com.cyrodex.recipes.shoppinglist;

import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;

import java.util.List;

public class ShoppingListItem {
    private int id;
    private String name;
    private String pictureUrl;
    private List<Ingredient> ingredients;
    private String recipeId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public String getRecipeId(){
        return recipeId;
    }

    /**
     * recipeId comes first here but fourth in the full constructor. This form gives id -1 and is
     * the one the activity uses for a newly added list before saving it.
     */
    public ShoppingListItem(String recipeId, String name, String pictureUrl, List<Ingredient> ingredients) {
        this(-1, name, pictureUrl, recipeId, ingredients);
    }

    public ShoppingListItem(int id, String name, String pictureUrl, String recipeId, List<Ingredient> ingredients) {
        this.id = id;
        this.name = name;
        this.pictureUrl = pictureUrl;
        this.recipeId = recipeId;
        this.ingredients = ingredients;
    }
}
