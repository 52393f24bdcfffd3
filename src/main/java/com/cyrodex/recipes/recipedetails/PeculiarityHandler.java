/*
 * Turns a recipe's keyword strings into dietary badge images. Each keyword that matches a known
 * peculiarity name, ignoring case, adds an ImageView with that peculiarity's drawable to the view
 * container. The layout is made visible only when at least one keyword matches. Keywords that
 * match nothing are dropped, and no badges are removed, so a second apply call adds its badges
 * after the existing ones.
 */
package com.cyrodex.recipes.recipedetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrodex.recipes.R;

import java.util.ArrayList;
import java.util.List;

public class PeculiarityHandler {

    /**
     * Wrapper whose visibility is switched on once a match is found.
     */
    private final ViewGroup layout;
    /**
     * Container that receives one badge ImageView per matched keyword.
     */
    private final ViewGroup view;

    enum Peculiarity {
        VEGAN("vegan", R.drawable.recipe_details_recipe_peculiarity_vegan),
        VEGETARIAN("vegetarian", R.drawable.recipe_details_recipe_peculiarity_vegetarian),
        GLUTEN_FREE("gluten_free", R.drawable.recipe_details_recipe_peculiarity_gluten_free),
        WHOLE_FOODS("whole_foods", R.drawable.recipe_details_recipe_peculiarity_whole_foods),
        LACTOSE_FREE("lactose_free", R.drawable.recipe_details_recipe_peculiarity_lactose_free);

        private final String name;
        private final int resId;

        Peculiarity(final String name, final int resId) {
            this.name = name;
            this.resId = resId;
        }

        /**
         * Scans every constant in order and returns null when nothing matches, which includes a
         * null name. For example, "Gluten_Free" gives GLUTEN_FREE, but "gluten free" gives null.
         */
        public static Peculiarity getPeculiarity(final String name) {
            for (final Peculiarity peculiarity : Peculiarity.values()) {
                if (peculiarity.name.equalsIgnoreCase(name)) {
                    return peculiarity;
                }
            }
            return null;
        }
    }


    public PeculiarityHandler(final ViewGroup layout, final ViewGroup view) {
        this.layout = layout;
        this.view = view;
    }


    public void apply(final String[] strings) {
        handleRecipeKeywords(strings);
    }

    private void handleRecipeKeywords(final String[] strings) {
        final List<Peculiarity> peculiarities = new ArrayList<Peculiarity>();
        // A null array throws here. A null element simply finds no match.
        for (final String string : strings) {
            final Peculiarity peculiarity = Peculiarity.getPeculiarity(string);
            if (peculiarity != null) {
                peculiarities.add(peculiarity);
            }
        }
        // When nothing matches, the layout keeps whatever visibility it already had.
        if (!peculiarities.isEmpty()) {
            layout.setVisibility(View.VISIBLE);
            for (final Peculiarity peculiarity : peculiarities) {
                addPeculiarityToView(peculiarity);
            }
        }
    }

    private void addPeculiarityToView(final Peculiarity peculiarity) {
        final ImageView imageView = createPeculiarityImageView(peculiarity);
        view.addView(imageView);
    }

    private ImageView createPeculiarityImageView(final Peculiarity peculiarity) {
        // The badge is built with the container's context and gets its layout params when addView
        // is called.
        final ImageView iv = new ImageView(view.getContext());
        iv.setImageResource(peculiarity.resId);
        return iv;
    }
}
