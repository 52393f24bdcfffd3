/*
 * Covers the barcode flow: ScannerActivity, given camera permission, turns a decoded barcode into
 * an Intent for ScannerResultsActivity, and without permission sends the user to SpinnerActivity.
 * ScannerResultsActivity is then built directly from the scanned text through results and branches
 * on it: an EAN with recipes fills a pager, an EAN without recipes loads the product page in a
 * WebView, a web address opens the browser and plain text such as "kein http-code" shows the
 * no-recipes dialog.
 */
package com.cyrodex.recipes.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrodex.recipes.Dialogs;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeApi;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    @BeforeClass
    public static void startApi() throws Exception {
        RecipeApi.start();
    }

    /**
     * Puts the scanned text under ScannerActivity.RESULT, the same key the scanner writes, and
     * runs the full lifecycle with setup.
     */
    private static ScannerResultsActivity results(String scanned) {
        return Robolectric.buildActivity(ScannerResultsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScannerResultsActivity.class).putExtra(ScannerActivity.RESULT, scanned))
                .setup().get();
    }

    @Test
    public void aDecodedBarcodeOpensItsResults() throws Exception {
        // Permission is granted before setup, since the activity already decides while starting
        // whether to stay or leave.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScannerActivity scanner = Robolectric.setupActivity(ScannerActivity.class);
        assertTrue(scanner.findViewById(R.id.scanner_information) instanceof TextView);
        // The camera is a device: its decode is handed to the callback the activity registers.
        Field callback = ScannerActivity.class.getDeclaredField("callback");
        // The field is private, so reflection is needed to reach the callback the activity
        // registered.
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(
                new BarcodeResult(new Result("9001234567890", null, null, BarcodeFormat.EAN_13), null));
        Intent results = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScannerResultsActivity.class.getName(), results.getComponent().getClassName());
        // The decoded text is passed on unchanged.
        assertEquals("9001234567890", results.getStringExtra(ScannerActivity.RESULT));
    }

    @Test
    public void aRefusedCameraPermissionLeavesTheScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ScannerActivity scanner = Robolectric.setupActivity(ScannerActivity.class);
        // With the permission refused, the scanner starts the spinner screen at once.
        assertEquals(SpinnerActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEanWithRecipesListsThemNewestFirst() throws Exception {
        ScannerResultsActivity activity = results("9001234567891");
        ViewPager pager = activity.findViewById(R.id.recipesPager);
        // Waits for exactly one card, so a second match would never satisfy the condition.
        RecipeApi.waitUntil(() -> pager.getAdapter().getCount() == 1 && pager.getChildCount() > 0);
        assertEquals("Schokoladentorte", ((TextView) pager.getChildAt(0).findViewById(R.id.recipeIncludedTitleLarge)).getText().toString());
    }

    @Test
    public void aProductWithoutRecipesShowsItsPage() throws Exception {
        ScannerResultsActivity activity = results("9001234567999");
        View page = activity.findViewById(R.id.webview_container);
        RecipeApi.waitUntil(() -> page.getVisibility() == View.VISIBLE);
        // The product's page is loaded into the WebView and its title fills the top bar.
        assertEquals("https://www.example.com/produkte/backpulver",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Cyrodex Backpulver", ((TextView) activity.findViewById(R.id.top_bar_title)).getText().toString());
    }

    @Test
    public void otherScansOpenTheBrowserOrSayThereAreNoRecipes() throws Exception {
        ScannerResultsActivity link = results("https://www.example.com/aktion");
        // A web address is handed to the browser as an ACTION_VIEW intent with that address as its
        // data.
        Intent browser = shadowOf(link).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/aktion", browser.getDataString());

        ScannerResultsActivity text = results("kein http-code");
        // Dialogs.confirm is given the dialog tag and must return the no-recipes message.
        assertEquals(text.getString(R.string.scanner_no_recipes_found), Dialogs.confirm(text, "NoRecipes"));
    }
}
