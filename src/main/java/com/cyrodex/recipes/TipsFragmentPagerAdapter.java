/*
 * Pager adapter showing one tips fragment per tip block, ordered by each block's sort order.
 */
package com.cyrodex.recipes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyrodex.recipes.model.recipe.tips.TipBlock;
import com.cyrodex.recipes.recipedetails.RecipeDetailsTipsFragment;

import java.util.Arrays;
import java.util.Comparator;

public class TipsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The same array the caller passed in, so the sort below also reorders the caller's array.
     */
    private final TipBlock[] tipBlocks;

    public TipsFragmentPagerAdapter(FragmentManager fm, TipBlock[] tipBlocks) {
        super(fm);
        this.tipBlocks = tipBlocks;
        // Sorts ascending in place; for example sort orders 3, 1, 2 become 1, 2, 3, and blocks
        // with equal order keep their relative order because the object sort is stable.
        Arrays.sort(tipBlocks, new Comparator<TipBlock>() {
            @Override
            public int compare(TipBlock tipBlock, TipBlock tipBlock2) {
                return tipBlock.getSortOrder() < tipBlock2.getSortOrder() ? -1 : tipBlock.getSortOrder() == tipBlock2.getSortOrder() ? 0 : 1;
            }
        });
    }

    @Override
    public Fragment getItem(int position) {
        return RecipeDetailsTipsFragment.newInstance(tipBlocks[position]);
    }

    @Override
    public int getCount() {
        // The page count is fixed by the array length given at construction.
        return tipBlocks.length;
    }
}
