package com.cyrodex.recipes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrodex.recipes.data.ApiModule;
import com.cyrodex.recipes.scanner.ScannerResultsActivity;

import java.util.function.BooleanSupplier;

import recipeapi.RecipeApiServer;

/**
 * Points the app at the recipe API stand-in on this machine, and waits for its answers.
 */
public final class RecipeApi {

    public static final String URL = "http://" + RecipeApiServer.HOST;

    public static void start() throws Exception {
        System.setProperty(ApiModule.API_URL_PROPERTY, URL);
        System.setProperty(ScannerResultsActivity.PRODUCTS_URL_PROPERTY, URL);
        RecipeApiServer.start();
    }

    /** Runs the main looper until the condition holds, as answers arrive from other threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
