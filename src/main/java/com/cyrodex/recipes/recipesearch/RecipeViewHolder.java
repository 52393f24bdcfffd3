/*
 * Concrete row holder that SearchRecipeAdapter creates; it adds nothing to AbsRecipeViewHolder.
 */
package com.cyrodex.recipes.recipesearch;

import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

public class RecipeViewHolder extends AbsRecipeViewHolder {

    protected RecipeViewHolder(LinearLayout rootView, Picasso picasso) {
        super(rootView, picasso);
    }
}
