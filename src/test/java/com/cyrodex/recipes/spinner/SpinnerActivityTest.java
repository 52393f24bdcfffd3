/*
 * Checks the start of the app and the spinner screen that picks category, sub category and
 * preparation time. The splash screen opens SpinnerActivity once two seconds have passed on the
 * main looper; the spinner's search button sends the selected ids as extras to
 * SearchResultsActivity with the spinner flag set. A last test feeds SpinnerXmlParser a small
 * document to show that elements it does not know are skipped along with their children.
 */
package com.cyrodex.recipes.spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.spinner.Category;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpinnerActivityTest {

    @Test
    public void splashOpensTheMainScreenAfterTwoSeconds() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // Advances the main looper's clock by two seconds, so the splash's delayed start runs
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SpinnerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchSendsTheChosenCategoryToTheResults() {
        SpinnerActivity activity = Robolectric.setupActivity(SpinnerActivity.class);
        activity.findViewById(R.id.spinnerSearchButton).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), search.getComponent().getClassName());
        // getBooleanExtra falls back to false when the extra is absent, so this proves the flag
        // was set.
        assertTrue(search.getBooleanExtra("spinner", false));
        // Without any clicks the default choices are sent: kuchen, apfel and all.
        assertEquals("kuchen", search.getStringExtra("category"));
        assertEquals("apfel", search.getStringExtra("subcategory"));
        assertEquals("all", search.getStringExtra("preparation"));
    }

    @Test
    public void anotherCategoryReplacesTheSubCategories() {
        SpinnerActivity activity = Robolectric.setupActivity(SpinnerActivity.class);
        ViewGroup categories = activity.findViewById(R.id.categoriesLayout);
        // Picking the second category rebuilds the sub category row for it.
        categories.getChildAt(1).performClick();
        ViewGroup subCategories = activity.findViewById(R.id.subCategoriesLayout);
        assertEquals(2, subCategories.getChildCount());
        assertEquals("Fleisch", ((TextView) subCategories.getChildAt(0)).getText().toString());
        // Selection moves from the first category to the second.
        assertTrue(categories.getChildAt(1).isSelected());
        assertFalse(categories.getChildAt(0).isSelected());
        // In the new row the second sub category starts selected, not the first, which is why
        // gemuese is sent rather than the first child, Fleisch.
        assertTrue(subCategories.getChildAt(1).isSelected());
        ((ViewGroup) activity.findViewById(R.id.preparationsLayout)).getChildAt(3).performClick();
        // Preparation child 3 has been chosen, so "80" is sent as the preparation id.
        activity.findViewById(R.id.spinnerSearchButton).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("hauptspeise", search.getStringExtra("category"));
        assertEquals("gemuese", search.getStringExtra("subcategory"));
        assertEquals("80", search.getStringExtra("preparation"));
    }

    @Test
    public void childrenTheParserDoesNotKnowAreSkippedWithTheirContent() throws Exception {
        // hint is empty and note holds a nested b element; neither is known to the parser, and
        // reading has to continue with the title after each.
        String xml = "<attributes><categories><category><id>kuchen</id>"
                + "<sub_categories><sub_category><id>apfel</id><hint/><title>Apfel</title></sub_category>"
                + "<sub_category><id>birne</id></sub_category></sub_categories>"
                + "<preparations><preparation><id>all</id><note><b>x</b></note><title>Alle</title></preparation>"
                + "<preparation><id>20</id></preparation></preparations>"
                + "</category></categories></attributes>";
        // Parses from UTF-8 bytes and takes the only category.
        Category category = new SpinnerXmlParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")))
                .getCategories().getCategories().get(0);
        assertEquals("Apfel", category.getSubCategories().getSubCategories().get(0).getTitle());
        assertEquals("birne", category.getSubCategories().getSubCategories().get(1).getId());
        assertEquals("Alle", category.getPreparations().getPreparations().get(0).getTitle());
        // Elements without a title are still read and keep their id.
        assertEquals("20", category.getPreparations().getPreparations().get(1).getId());
    }
}
