/*
 * Checks that the occasions and specials grids, filled from the local recipe API, start a recipe
 * search for the tapped tile. tap waits until the grid has its expected number of tiles, clicks
 * the tile at a position and asserts that the search results screen was started. The tests then
 * inspect that intent's extras.
 */
package com.cyrodex.recipes.occasions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeApi;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.special.SpecialActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OccasionsAndSpecialsTest {

    @BeforeClass
    public static void startApi() throws Exception {
        RecipeApi.start();
    }

    /** Taps the grid's item and returns the search it starts. */
    private static Intent tap(Activity activity, int position, int count) throws Exception {
        GridView grid = activity.findViewById(R.id.gridView);
        // The adapter is only set once the API answers, so it is checked for null before its
        // count.
        RecipeApi.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        // performItemClick needs a view, so one is made by the adapter for that position.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), search.getComponent().getClassName());
        return search;
    }

    @Test
    public void aTappedOccasionSearchesItsRecipes() throws Exception {
        // Position 1 of the three occasions is the one whose search extra is Weihnachten.
        Intent search = tap(Robolectric.setupActivity(OccasionsActivity.class), 1, 3);
        assertEquals("Weihnachten", search.getStringExtra("occasion"));
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, search).setup().get();
        ViewPager pager = results.findViewById(R.id.recipesPager);
        // The started search is replayed to check its results: two recipes, and the first page
        // must be laid out before its title is read.
        RecipeApi.waitUntil(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0);
        assertEquals("Apfelstrudel", ((TextView) pager.getChildAt(0).findViewById(R.id.recipeIncludedTitleLarge)).getText().toString());
    }

    @Test
    public void aTappedSpecialSearchesByItsKeyword() throws Exception {
        Intent search = tap(Robolectric.setupActivity(SpecialActivity.class), 0, 2);
        assertEquals("vegan", search.getStringExtra("special"));
    }
}
