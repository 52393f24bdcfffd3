/*
 * Fixed list of bottom bar destinations. Each one pairs an id, which BottomBar compares with the
 * activity's selection, with an icon drawable and the activity class to start.
 */
package com.cyrodex.recipes;

import com.cyrodex.recipes.favorites.FavoritesActivity;
import com.cyrodex.recipes.occasions.OccasionsActivity;
import com.cyrodex.recipes.recipesearch.SearchRecipeActivity;
import com.cyrodex.recipes.shoppinglist.ShoppingListActivity;
import com.cyrodex.recipes.special.SpecialActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;

public enum BottomBarItems {

    /**
     * Ids start at 1, so a selection of 0 or -1 matches none of them. Ids must stay unique, or two
     * icons would be selected together.
     */
    HOME_SCREEN(1, R.drawable.bottombar_home_button, SpinnerActivity.class),
    SEARCH(2, R.drawable.bottombar_search_field, SearchRecipeActivity.class),
    OCCASIONS(3, R.drawable.bottombar_occasions_button, OccasionsActivity.class),
    SPECIAL(4, R.drawable.bottombar_special_button, SpecialActivity.class),
    FAVORITES(5, R.drawable.bottombar_favorites_button, FavoritesActivity.class),
    SHOPPING_LIST(6, R.drawable.bottombar_shopping_list_button, ShoppingListActivity.class);

    public final int id;
    public final int icon;
    public final Class<?> elementToLoad;

    private BottomBarItems(int id, int icon, Class<?> elementToLoad){
        this.id = id;
        this.icon = icon;
        this.elementToLoad = elementToLoad;
    }

}
