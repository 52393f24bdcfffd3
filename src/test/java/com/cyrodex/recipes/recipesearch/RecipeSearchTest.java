/*
 * Checks the keyword search screen: a query is typed into the search field and submitted through
 * the keyboard search action, then the test waits until the list adapter holds the expected number
 * of matches. From there it follows a row to the details screen, switches to the card pager,
 * checks that a reused list row resets its video marker, and checks the text shown when nothing
 * matches.
 */
package com.cyrodex.recipes.recipesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeApi;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeSearchTest {

    @BeforeClass
    public static void startApi() throws Exception {
        RecipeApi.start();
    }

    /**
     * Fires IME_ACTION_SEARCH on the field, as the keyboard's search key would, so the query runs
     * through the activity's own editor handling.
     */
    private static void search(SearchRecipeActivity activity, String text) {
        EditText field = activity.findViewById(R.id.searchEditText);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordSearchListsTheMatchesNewestFirstAndOpensOne() throws Exception {
        SearchRecipeActivity activity = Robolectric.setupActivity(SearchRecipeActivity.class);
        ListView list = activity.findViewById(R.id.searchRecipeListView);
        search(activity, "apfel");
        // The adapter can still be null right after the search, so the null check comes before
        // getCount.
        RecipeApi.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A null convertView builds a fresh row for position 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Apfelstrudel", ((TextView) row.findViewById(R.id.recipeListName)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The started intent carries both the recipe id and the JSON address built from
        // RecipeApi.URL and that id.
        assertEquals("apfelstrudel-5", details.getStringExtra("recipeId"));
        assertEquals(RecipeApi.URL + "/recipes/apfelstrudel-5.json", details.getStringExtra("recipe"));

        // The switch hides the list and shows the same two matches as cards.
        activity.findViewById(R.id.actionBarSwitch).performClick();
        ViewPager pager = activity.findViewById(R.id.searchRecipesPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void aReusedRowMarksOnlyARecipeWithVideos() throws Exception {
        SearchRecipeActivity activity = Robolectric.setupActivity(SearchRecipeActivity.class);
        ListView list = activity.findViewById(R.id.searchRecipeListView);
        search(activity, "vegetarian");
        RecipeApi.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Row 1 has videos, so its marker is visible before the row is reused.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.hasVideoImageView).getVisibility());
        // Apfelkuchen comes without a video list.
        list.getAdapter().getView(2, row, list);
        // Passing the row back as convertView checks that the adapter sets the marker to GONE
        // instead of keeping the VISIBLE left from row 1.
        assertEquals(View.GONE, row.findViewById(R.id.hasVideoImageView).getVisibility());
    }

    @Test
    public void searchWithoutMatchesShowsTheNoResultsText() throws Exception {
        SearchRecipeActivity activity = Robolectric.setupActivity(SearchRecipeActivity.class);
        search(activity, "kartoffel");
        View noResults = activity.findViewById(R.id.noResultsTextView);
        // Waits on the text's visibility, which only changes once the search has come back with no
        // matches.
        RecipeApi.waitUntil(() -> noResults.getVisibility() == View.VISIBLE);
        assertTrue(((ListView) activity.findViewById(R.id.searchRecipeListView)).getAdapter().isEmpty());
    }
}
