/*
 * Drives the card-style result screens under Robolectric and checks what they show once results
 * have loaded. Each screen is started with showResults, which builds the activity from an Intent
 * made by results and waits until the pager has cards, so every test can read header and card text
 * right away. Tests cover occasion, special and spinner searches on SearchResultsActivity, the new
 * and video recipe screens, and the bold prefix of the loading tips.
 */
package com.cyrodex.recipes.recipescards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeApi;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.newrecipes.NewRecipesActivity;
import com.cyrodex.recipes.utils.TipsLoader;
import com.cyrodex.recipes.video.VideoRecipesActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {

    /**
     * Runs once before any test in this class, so the API is started before the first activity
     * asks for data.
     */
    @BeforeClass
    public static void startApi() throws Exception {
        RecipeApi.start();
    }

    /**
     * Both conditions are needed: the adapter count can be positive before the pager has laid out
     * a child, and callers read getChildAt(0) straight after this returns.
     */
    private static ViewPager showResults(Class<? extends android.app.Activity> type, Intent intent) throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.recipesPager);
        RecipeApi.waitUntil(() -> pager.getAdapter().getCount() > 0 && pager.getChildCount() > 0);
        return pager;
    }

    /**
     * Reads the arguments as key, value pairs: results("special", "vegetarian") puts one extra. An
     * odd number of arguments makes extras[i + 1] run past the array and throw.
     */
    private static Intent results(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultsActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void occasionResultsShowTheirCountAndCards() throws Exception {
        // An occasion id with a space still finds its recipe.
        ViewPager pager = showResults(SearchResultsActivity.class, results("occasion", "Geburtstag Kind"));
        assertEquals(1, pager.getAdapter().getCount());
        View root = pager.getRootView();
        assertEquals("1 Rezepte zum Anlass Geburtstag Kind", text(root, R.id.headerTextView));
        View card = pager.getChildAt(0);
        assertEquals("Schokoladentorte", text(card, R.id.recipeIncludedTitleLarge));
        // Card numbers read position over total, so the single occasion result is "1 / 1".
        assertEquals("1 / 1", text(card, R.id.recipeOrderedNumber));
        assertEquals(View.VISIBLE, card.findViewById(R.id.hasVideoImageView).getVisibility());
        // Null rather than hidden: the loading view is no longer in the view tree once cards are
        // shown.
        assertNull(root.findViewById(R.id.searchResultsLoadingView));
    }

    @Test
    public void cardArrowsMoveThroughTheResultsAndTheSwitchShowsAList() throws Exception {
        ViewPager pager = showResults(SearchResultsActivity.class, results("special", "vegetarian"));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("3 Rezepte gefunden", text(pager.getRootView(), R.id.headerTextView));
        View card = pager.getChildAt(0);
        assertEquals("1 / 3", text(card, R.id.recipeOrderedNumber));
        // The right arrow on the first card moves the pager from item 0 to item 1.
        card.findViewById(R.id.recipeSliderRightArrow).performClick();
        assertEquals(1, pager.getCurrentItem());

        // The action bar switch replaces the pager with a list of the same three results.
        pager.getRootView().findViewById(R.id.actionBarSwitch).performClick();
        ListView list = pager.getRootView().findViewById(R.id.searchResultsListView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void spinnerChoiceOverSixtyMinutesFindsOnlyLongerRecipes() throws Exception {
        // The spinner flag and analytics path mark the search as coming from the spinner screen;
        // of the apple cakes only one passes the preparation filter.
        Intent intent = results("category", "kuchen", "subcategory", "apfel", "preparation", "80")
                .putExtra("spinner", true).putExtra("ga_path", AnalyticsPath.SPINNER);
        ViewPager pager = showResults(SearchResultsActivity.class, intent);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Apfelstrudel", text(pager.getChildAt(0), R.id.recipeIncludedTitleLarge));
    }

    @Test
    public void newAndVideoRecipesListTheirRecipes() throws Exception {
        // These screens take no extras, so an empty Intent is enough.
        ViewPager pager = showResults(NewRecipesActivity.class, new Intent());
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Apfelstrudel", text(pager.getChildAt(0), R.id.recipeIncludedTitleLarge));
        pager = showResults(VideoRecipesActivity.class, new Intent());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Schokoladentorte", text(pager.getChildAt(0), R.id.recipeIncludedTitleLarge));
    }

    @Test
    public void everyLoadingTipIsBoldUpToItsColon() {
        TipsLoader loader = new TipsLoader();
        // Checks ten calls in a row rather than a single tip.
        for (int i = 0; i < 10; i++) {
            SpannableString tip = loader.getTips(RuntimeEnvironment.getApplication());
            // If the tip had no colon and no span, both sides would be -1 and this would pass, so
            // the next check demands a positive end.
            assertEquals(tip.toString().indexOf(':'), tip.getSpanEnd(loader.span));
            assertTrue(tip.getSpanEnd(loader.span) > 0);
        }
    }
}
