/*
 * Pager adapter that creates one recipe fragment per position up to a recipe count set at
 * construction or by updateRecipeCount. saveState drops the saved fragment states, so after a
 * restore fragments are built fresh through getItem.
 */
package com.cyrodex.recipes;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class RecipesFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Stays zero when the single-argument constructor is used, so the pager is empty until
     * updateRecipeCount is called.
     */
    private int recipesCount = 0;

    public RecipesFragmentPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.recipesCount = count;
    }

    public RecipesFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        // super returns null when there is nothing to save
        if (bundle != null) {
            // Replacing the saved states with null means restoreState finds no fragment states to
            // revive.
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }

    @Override
    public Fragment getItem(int position) {
        // Passes the total count so each fragment knows where it sits among all pages.
        return RecipeFragment.newInstance(position, getCount());
    }

    @Override
    public int getCount() {
        return recipesCount;
    }

    public void updateRecipeCount(int recipeCount) {
        // Only stores the number; the caller has to call notifyDataSetChanged for the pager to
        // show the change.
        recipesCount = recipeCount;
    }
}
