/*
 * Follows a favorite through the app against the local recipe API: starred on a search-result
 * card, stored in the database, listed, opened and removed. Screens load on other threads, so each
 * check waits with RecipeApi.waitUntil. That helper idles the main looper every 25 ms for up to
 * 400 tries before failing. The API is started once for the whole class.
 */
package com.cyrodex.recipes.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrodex.recipes.AppDatabase;
import com.cyrodex.recipes.Dialogs;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeApi;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @BeforeClass
    public static void startApi() throws Exception {
        RecipeApi.start();
    }

    @Test
    public void withoutFavoritesTheEmptyTextShows() throws Exception {
        FavoritesActivity activity = Robolectric.setupActivity(FavoritesActivity.class);
        ListView list = activity.findViewById(R.id.favoritesListView);
        // The empty view only shows after the list's load has finished, so it is polled rather
        // than read once.
        RecipeApi.waitUntil(() -> list.getEmptyView().getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRecipeStarredOnItsCardIsListedOpensAndIsRemovedAfterAsking() throws Exception {
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultsActivity.class).putExtra("special", "vegan")).setup().get();
        ViewPager pager = results.findViewById(R.id.recipesPager);
        RecipeApi.waitUntil(() -> pager.getChildCount() > 0);
        View card = pager.getChildAt(0);
        // The star sits in the share bar, which the first click opens.
        card.findViewById(R.id.recipeDetailsShareBarButton).performClick();
        card.findViewById(R.id.share_favorites).performClick();
        // The insert happens off the main thread, so the row count is polled.
        RecipeApi.waitUntil(() -> AppDatabase.count("Favorite") == 1);

        FavoritesActivity activity = Robolectric.setupActivity(FavoritesActivity.class);
        ListView list = activity.findViewById(R.id.favoritesListView);
        RecipeApi.waitUntil(() -> list.getAdapter().getCount() == 1);
        // Coming back to the screen, the list may be laid out before the reload is in.
        activity.onResume();
        // Growing the list by one pixel forces a new layout pass while the reload may still be
        // running, the case the count check after it covers.
        list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
        RecipeApi.waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Gemüsepfanne", ((TextView) row.findViewById(R.id.favoriteName)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping the row opens details by the recipe's id.
        assertEquals("gemuesepfanne-3", details.getStringExtra("recipeId"));

        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        // A long press asks before removing, and the text Dialogs.confirm gives back for that
        // dialog must name the recipe.
        assertTrue(Dialogs.confirm(activity, "removeFavorite").contains("Gemüsepfanne"));
        // The list drops the row at once, while the database delete is awaited separately.
        assertEquals(0, list.getAdapter().getCount());
        RecipeApi.waitUntil(() -> AppDatabase.count("Favorite") == 0);
    }
}
