/*
 * Starts the app's services when the process starts. onCreate first chooses a logging tree by
 * build type. It then builds one object graph from the instance of DrCyrodexAppModule and each
 * feature module class, prepares messaging, and starts tracking. Screens later pass themselves to
 * inject, which fills their fields from that shared graph, so inject works only after onCreate has
 * run.
 */
package com.cyrodex.recipes;

import android.app.Application;

import com.cyrodex.recipes.favorites.FavoritesModule;
import com.cyrodex.recipes.gcm.FcmHelper;
import com.cyrodex.recipes.help.HelpModule;
import com.cyrodex.recipes.impressum.ImpressumModule;
import com.cyrodex.recipes.legalinformations.LegalInformationsModule;
import com.cyrodex.recipes.newrecipes.NewRecipesModule;
import com.cyrodex.recipes.news.NewsModule;
import com.cyrodex.recipes.occasions.OccasionsModule;
import com.cyrodex.recipes.privacypolicy.PrivacyPolicyModule;
import com.cyrodex.recipes.recipedetails.RecipeDetailsModule;
import com.cyrodex.recipes.recipescards.SearchResultsModule;
import com.cyrodex.recipes.recipesearch.SearchRecipeModule;
import com.cyrodex.recipes.scanner.ScannerModule;
import com.cyrodex.recipes.shoppinglist.ShoppingListModule;
import com.cyrodex.recipes.special.SpecialModule;
import com.cyrodex.recipes.spinner.SpinnerModule;
import com.cyrodex.recipes.supportfamily.SupportFamilyModule;
import com.cyrodex.recipes.timer.EggTimerModule;
import com.cyrodex.recipes.tips.TipsModule;
import com.cyrodex.recipes.utils.CrashReportingTree;
import com.cyrodex.recipes.video.VideoRecipesModule;

import com.ixridor.adformtrackingsdk.AdformTrackingSdk;

import dagger.ObjectGraph;

import timber.log.Timber;

/**
 * Holds the one object graph of the app; every screen injects itself through {@link #inject(Object)}.
 */
public class DrCyrodexApplication extends Application {

    /**
     * Set once in onCreate; null before that.
     */
    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        // The framework requires the super call before the app does its own setup.
        super.onCreate();
        // Debug builds log to logcat; other builds send logs to CrashReportingTree.
        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new CrashReportingTree());
        }
        // One graph for all features, so singletons such as TimerLoop and RxEggTimersBus are shared.
        objectGraph = ObjectGraph.create(new DrCyrodexAppModule(this),
                SpinnerModule.class, FavoritesModule.class, HelpModule.class, ImpressumModule.class,
                LegalInformationsModule.class, NewRecipesModule.class, NewsModule.class, OccasionsModule.class,
                PrivacyPolicyModule.class, RecipeDetailsModule.class, SearchResultsModule.class,
                SearchRecipeModule.class, ScannerModule.class, ShoppingListModule.class, SpecialModule.class,
                SupportFamilyModule.class, EggTimerModule.class, TipsModule.class, VideoRecipesModule.class);
        // subscribe() starts the FCM preparation; its result is not used here.
        FcmHelper.prepareFcm().subscribe();
        // Tracking starts with the ID taken from BuildConfig for this build.
        AdformTrackingSdk.startTracking(this, BuildConfig.ADFORM_TRACKING_ID);
    }

    public void inject(Object o) {
        // Fills the object's injected fields from the shared graph; it relies on onCreate having
        // created objectGraph.
        objectGraph.inject(o);
    }
}
