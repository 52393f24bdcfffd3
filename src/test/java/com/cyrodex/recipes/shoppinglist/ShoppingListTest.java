/*
 * Builds shopping lists both from a recipe and by hand, and checks them through the list screen
 * and the app database. addFromDetails adds a recipe's list from its details screen, waits until
 * ShoppingListItemTable has one more row and then opens ShoppingListActivity; add fills the add
 * dialog reached from the last row. Tests then tick, add and delete ingredients inside a list and
 * delete a whole list after its confirm dialog, reopening the activity to see what was stored.
 */
package com.cyrodex.recipes.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrodex.recipes.AppDatabase;
import com.cyrodex.recipes.Dialogs;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeApi;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipedetails.RecipeDetailsTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListTest {

    @BeforeClass
    public static void startApi() throws Exception {
        RecipeApi.start();
    }

    /** Adds the recipe's shopping list from its details screen, and opens the shopping lists. */
    private static ShoppingListActivity addFromDetails(String unid) throws Exception {
        // Reuses the details test's helpers to open the recipe from its JSON address under
        // RecipeApi.URL.
        RecipeDetailsActivity details = RecipeDetailsTest.open(RecipeDetailsTest.details(unid, RecipeApi.URL + "/recipes/" + unid + ".json"));
        // Opens the share options before share_shoppinglist is clicked.
        details.findViewById(R.id.recipeDetailsShareBarButton).performClick();
        // Counted just before the click, so the wait below looks for exactly one new row, whatever
        // earlier calls left in the table.
        long before = AppDatabase.count("ShoppingListItemTable");
        details.findViewById(R.id.share_shoppinglist).performClick();
        RecipeApi.waitUntil(() -> AppDatabase.count("ShoppingListItemTable") == before + 1);
        ShoppingListActivity activity = Robolectric.setupActivity(ShoppingListActivity.class);
        // Runs work posted to the main looper, so the lists are shown before the caller reads the
        // adapter.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(ListView list, int position) {
        // A null convertView gives a fresh view on each call, so rows returned earlier are not
        // changed.
        return list.getAdapter().getView(position, null, list);
    }

    /** Types the name into the add dialog and presses OK. */
    private static void add(ShoppingListActivity activity, ListView list, String tag, String name) {
        // The last adapter row is taken as the one that opens the add dialog, so this depends on
        // it staying last.
        row(list, list.getAdapter().getCount() - 1).performClick();
        AlertDialog dialog = (AlertDialog) Dialogs.shown(activity, tag);
        ((EditText) dialog.findViewById(R.id.addShoppingElementEditText)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's posted work finish before the caller checks counts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsComeFromRecipesAndByHandAndOneIsDeletedAfterAsking() throws Exception {
        ShoppingListActivity activity = addFromDetails("apfelkuchen-1");
        addFromDetails("schnitzel-4");
        ListView list = activity.findViewById(R.id.shoppingCartListView);
        assertEquals(2, list.getAdapter().getCount());
        add(activity, list, "AddSl", "Wochenmarkt");
        // The hand-made list adds one more row, three in all.
        RecipeApi.waitUntil(() -> AppDatabase.count("ShoppingListItemTable") == 3);

        // A long press on the first list, Apfelkuchen, asks before deleting, and the confirm
        // dialog names that list.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        assertTrue(Dialogs.confirm(activity, "NoRecipes").contains("Apfelkuchen"));
        RecipeApi.waitUntil(() -> AppDatabase.count("ShoppingListItemTable") == 2);
        // A fresh activity reads the database again and shows the two lists left, in their order.
        ShoppingListActivity again = Robolectric.setupActivity(ShoppingListActivity.class);
        ListView lists = again.findViewById(R.id.shoppingCartListView);
        assertEquals("Wiener Schnitzel", ((TextView) row(lists, 0).findViewById(R.id.shoppingListName)).getText().toString());
        assertEquals("Wochenmarkt", ((TextView) row(lists, 1).findViewById(R.id.shoppingListName)).getText().toString());
    }

    @Test
    public void ingredientsAreTickedAddedAndRemoved() throws Exception {
        ShoppingListActivity activity = addFromDetails("apfelkuchen-1");
        ListView list = activity.findViewById(R.id.shoppingCartListView);
        // Clicking a list opens its ingredients and shows the back image.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shoppingListBackImage).getVisibility());
        // header, three ingredients, footer
        assertEquals(5, list.getAdapter().getCount());
        // Row 0 is the header, so the first ingredient is row 1.
        CheckBox first = (CheckBox) row(list, 1);
        assertEquals("200 g Mehl", first.getText().toString());
        first.performClick();

        // Going back hides the back image; the tick then has to survive a new activity.
        activity.findViewById(R.id.shoppingListBackImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.shoppingListBackImage).getVisibility());
        ShoppingListActivity reopened = Robolectric.setupActivity(ShoppingListActivity.class);
        ListView lists = reopened.findViewById(R.id.shoppingCartListView);
        lists.performItemClick(row(lists, 0), 0, 0);
        assertTrue(((CheckBox) row(lists, 1)).isChecked());

        // An empty name adds nothing, so the count stays at 5.
        add(reopened, lists, "AddIngredientDialogFragment", "");
        assertEquals(5, lists.getAdapter().getCount());
        add(reopened, lists, "AddIngredientDialogFragment", "Zimt");
        assertEquals(6, lists.getAdapter().getCount());
        // The new ingredient goes after the three existing ones, at row 4, just before the footer.
        assertEquals("Zimt", ((CheckBox) row(lists, 4)).getText().toString());

        // Long-pressing row 2, Äpfel, deletes it after confirming, bringing the count back to 5.
        lists.getOnItemLongClickListener().onItemLongClick(lists, row(lists, 2), 2, 0);
        assertTrue(Dialogs.confirm(reopened, "NoRecipes").contains("Äpfel"));
        assertEquals(5, lists.getAdapter().getCount());
    }
}
