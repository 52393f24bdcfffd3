/*
 * Checks the recipe details screen against the local recipe API. It covers the loaded content,
 * ingredient product links, the kept copy of a seen recipe, random and pushed recipes, timer links
 * in steps, and the share bar. open builds the screen from an intent, made by details or by hand,
 * and waits until the large title has text, which marks the recipe as shown. Started intents are
 * read from the activity's shadow, and database effects are polled through AppDatabase.count.
 */
package com.cyrodex.recipes.recipedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodex.recipes.AppDatabase;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeApi;
import com.cyrodex.recipes.timer.EggTimerStartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailsTest {

    @BeforeClass
    public static void startApi() throws Exception {
        RecipeApi.start();
    }

    public static RecipeDetailsActivity open(Intent intent) throws Exception {
        // setup() runs create, start and resume, so the load is already under way when waiting
        // begins.
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.recipeIncludedTitleLarge);
        // The title is only filled after the recipe arrives from another thread.
        RecipeApi.waitUntil(() -> title.getText().length() > 0);
        return activity;
    }

    public static Intent details(String unid, String url) {
        // recipeId names the recipe, and recipe gives the URL its JSON comes from.
        return new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class)
                .putExtra("recipeId", unid).putExtra("recipe", url);
    }

    private static String text(RecipeDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheRecipe() throws Exception {
        RecipeDetailsActivity activity = open(details("apfelkuchen-1", RecipeApi.URL + "/recipes/apfelkuchen-1.json"));
        assertEquals("Apfelkuchen", text(activity, R.id.recipeIncludedTitleLarge));
        assertEquals("einfach", text(activity, R.id.difficultyTextView));
        TextView links = activity.findViewById(R.id.recipeDetailsLinks);
        assertTrue(links.getText().toString().contains("Mehl"));
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[0].onClick(links);
        assertEquals("https://www.example.com/produkte/9001234567890",
                shadowOf(activity).getNextStartedActivity().getDataString());
        ViewPager tips = activity.findViewById(R.id.recipeDetailsTipsPager);
        // The recipe carries two tips, each one a page of the tips pager.
        assertEquals(2, tips.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recipeBottomLayout).getVisibility());
    }

    @Test
    public void aRecipeSeenOnceOpensAgainWithoutTheServer() throws Exception {
        open(details("schnitzel-4", RecipeApi.URL + "/recipes/schnitzel-4.json"));
        // The second intent points away from the recipe API, so the title has to come from what
        // the first load kept.
        RecipeDetailsActivity again = open(details("schnitzel-4", "http://127.0.0.1:9/recipes/schnitzel-4.json"));
        assertEquals("Wiener Schnitzel", text(again, R.id.recipeIncludedTitleLarge));
    }

    @Test
    public void withoutRecipeExtrasARandomRecipeIsShown() throws Exception {
        // With none of recipeId, recipe or pushRecipeId set, the screen picks a recipe itself, and
        // any of the API's five titles is accepted.
        RecipeDetailsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class));
        assertTrue(Arrays.asList("Apfelkuchen", "Schokoladentorte", "Gemüsepfanne", "Wiener Schnitzel", "Apfelstrudel")
                .contains(text(activity, R.id.recipeIncludedTitleLarge)));
    }

    @Test
    public void aPushedRecipeIdLoadsThatRecipe() throws Exception {
        Intent pushed = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class)
                .putExtra("pushRecipeId", "gemuesepfanne-3");
        RecipeDetailsActivity activity = open(pushed);
        assertEquals("Gemüsepfanne", text(activity, R.id.recipeIncludedTitleLarge));

        // Left before its search answers, the screen opens nothing more.
        RecipeDetailsActivity left = Robolectric.buildActivity(RecipeDetailsActivity.class, pushed).create().destroy().get();
        // The sleep gives the search a second to answer on its own thread, and the idle delivers
        // any result to the main thread before the check that nothing was started.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    /** The text that holds a timer link for "10 Minuten". */
    private static TextView timeLinkText(View view) {
        // Searches the view tree depth-first. The first text view with a clickable span whose text
        // mentions 10 Minuten is returned, and null means no view matched.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            if (text.getSpans(0, text.length(), ClickableSpan.class).length > 0 && text.toString().contains("10 Minuten")) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = timeLinkText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTimeInAStepOpensTheEggTimer() throws Exception {
        RecipeDetailsActivity activity = open(details("apfelkuchen-1", RecipeApi.URL + "/recipes/apfelkuchen-1.json"));
        TextView step = timeLinkText(activity.getWindow().getDecorView());
        Spanned text = (Spanned) step.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first link covers exactly the time phrase, not the whole step.
        assertEquals("10 Minuten", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(step);
        Intent timer = shadowOf(activity).getNextStartedActivity();
        assertEquals(EggTimerStartActivity.class.getName(), timer.getComponent().getClassName());
        // Ten minutes arrive as 600000, which is 10 × 60 × 1000, so the extra is in milliseconds;
        // the recipe title goes along as the timer's name.
        assertEquals(600000, timer.getIntExtra("time", 0));
        assertEquals("Apfelkuchen", timer.getStringExtra("name"));
        // A second time in the same step has a link of its own.
        assertEquals(2, links.length);
        links[1].onClick(step);
        // The second link in the same step gives 300000, which is five minutes.
        assertEquals(300000, shadowOf(activity).getNextStartedActivity().getIntExtra("time", 0));
    }

    @Test
    public void shareBarSharesAndKeepsTheRecipe() throws Exception {
        RecipeDetailsActivity activity = open(details("apfelkuchen-1", RecipeApi.URL + "/recipes/apfelkuchen-1.json"));
        activity.findViewById(R.id.recipeDetailsShareBarButton).performClick();
        // The share bar button reveals the panel holding the share targets and the favorite and
        // shopping list buttons.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_root).getVisibility());

        activity.findViewById(R.id.share_email).performClick();
        // E-mail sharing starts a wrapping intent; the real one travels in EXTRA_INTENT, with the
        // title as subject and the recipe's web address as text.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Apfelkuchen", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://www.example.com/rezepte/apfelkuchen-1", email.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.share_whatsapp).performClick();
        // The messaging share targets a single app by package.
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());
        activity.findViewById(R.id.share_fb).performClick();
        // This share is started for a result, so it is read from the for-result record rather than
        // the plain one.
        ShadowActivity.IntentForResult facebook = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("https://www.example.com/rezepte/apfelkuchen-1", facebook.intent.getStringExtra(Intent.EXTRA_TEXT));

        ImageView favorites = activity.findViewById(R.id.share_favorites);
        favorites.performClick();
        // The second tap removes only once the saved favorite has reached the screen.
        RecipeApi.waitUntil(() -> AppDatabase.count("Favorite") == 1
                && shadowOf(favorites.getDrawable()).getCreatedFromResId() == R.drawable.share_favorites_activ);
        favorites.performClick();
        // The delete is asynchronous as well, so the count is polled down to zero.
        RecipeApi.waitUntil(() -> AppDatabase.count("Favorite") == 0);
        activity.findViewById(R.id.share_shoppinglist).performClick();
        // The shopping list button adds a single row for the recipe.
        RecipeApi.waitUntil(() -> AppDatabase.count("ShoppingListItemTable") == 1);
    }
}
