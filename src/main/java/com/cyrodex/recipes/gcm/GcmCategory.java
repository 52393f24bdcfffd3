/*
 * Maps the category string carried in a push payload to one of twenty-two constants, each holding
 * the activity class a notification should open. parse compares whole strings exactly and
 * case-sensitively. For null or any unmatched key it returns DEFAULT. FcmMessagingServiceImpl then
 * reads getActivityName to build its Intent. Several constants share one activity. The four
 * recipe-detail constants are handled identically by the service, while the three search constants
 * differ in which extras it adds.
 */
package com.cyrodex.recipes.gcm;

import com.cyrodex.recipes.favorites.FavoritesActivity;
import com.cyrodex.recipes.help.HelpActivity;
import com.cyrodex.recipes.impressum.ImpressumActivity;
import com.cyrodex.recipes.legalinformations.LegalInformationsActivity;
import com.cyrodex.recipes.newrecipes.NewRecipesActivity;
import com.cyrodex.recipes.news.NewsActivity;
import com.cyrodex.recipes.occasions.OccasionsActivity;
import com.cyrodex.recipes.privacypolicy.PrivacyPolicyActivity;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.settings.SettingsActivity;
import com.cyrodex.recipes.shoppinglist.ShoppingListActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.spinner.SplashScreenActivity;
import com.cyrodex.recipes.supportfamily.SupportFamilyActivity;
import com.cyrodex.recipes.timer.EggTimerStartActivity;
import com.cyrodex.recipes.tips.TipsActivity;

/**
 * Enum indicating possible categories from GCM
 */
public enum GcmCategory
{
    EGG_TIMER(EggTimerStartActivity.class),
    FAMILY(SupportFamilyActivity.class),
    FAVORITES(FavoritesActivity.class),
    FAVORITES_SEARCH(SearchResultsActivity.class),
    HELP(HelpActivity.class),
    IMPRESSUM(ImpressumActivity.class),
    LEGAL_INFORMATION(LegalInformationsActivity.class),
    NEW_RECIPES(NewRecipesActivity.class),
    NEWS(NewsActivity.class),
    OCCASIONS(OccasionsActivity.class),
    PRIVACY_PROTECTION(PrivacyPolicyActivity.class),
    /**
     * All four recipe-detail constants open RecipeDetailsActivity, and the service passes the
     * param to each as pushRecipeId.
     */
    NEW_RECIPES_RECIPE_DETAILS(RecipeDetailsActivity.class),
    FAVORITES_RECIPE_DETAILS(RecipeDetailsActivity.class),
    SEARCH_RECIPE_DETAILS(RecipeDetailsActivity.class),
    RECIPE_DETAILS(RecipeDetailsActivity.class),
    SEARCH(SearchResultsActivity.class),
    SETTINGS(SettingsActivity.class),
    SHOPPING_LIST(ShoppingListActivity.class),
    SPINNER(SpinnerActivity.class),
    /**
     * Shares SearchResultsActivity with SEARCH and FAVORITES_SEARCH. Only this constant makes the
     * service split the param into spinner extras.
     */
    SPINNER_SEARCH(SearchResultsActivity.class),
    TIPS_AND_TRICKS(TipsActivity.class),
    /**
     * Fallback for null and unrecognised keys; it opens SplashScreenActivity.
     */
    DEFAULT(SplashScreenActivity.class);

    /**
     * The activity class that an Intent for this category targets. It is set once by the
     * constructor.
     */
    private Class activityName;

    GcmCategory(Class activityName)
    {
        this.activityName = activityName;
    }

    public Class getActivityName()
    {
        return activityName;
    }

    /**
     * Keys must match exactly. "favourites" uses British spelling, so "favorites" or "Favourites"
     * fall through to DEFAULT. Dotted keys are whole strings, not parsed paths: "spinner.search"
     * gives SPINNER_SEARCH, while "spinner.other" gives DEFAULT rather than SPINNER.
     */
    public static GcmCategory parse(String category)
    {
        // This check must come before the equals calls, which are invoked on category and would
        // otherwise throw NullPointerException.
        if (category == null)
            return DEFAULT;

        if (category.equals("eggTimerStart"))
            return EGG_TIMER;

        else if (category.equals("family"))
            return FAMILY;

        else if (category.equals("favourites"))
            return FAVORITES;

        else if (category.equals("favourites.search"))
            return FAVORITES_SEARCH;

        else if (category.equals("help"))
            return HELP;

        else if (category.equals("impressum"))
            return IMPRESSUM;

        else if (category.equals("legalInformation"))
            return LEGAL_INFORMATION;

        else if (category.equals("newRecipes"))
            return NEW_RECIPES;

        else if (category.equals("news"))
            return NEWS;

        else if (category.equals("occasions"))
            return OCCASIONS;

        else if (category.equals("privacyProtection"))
            return PRIVACY_PROTECTION;

        else if (category.equals("newRecipes.recipeDetails"))
            return NEW_RECIPES_RECIPE_DETAILS;

        else if (category.equals("favourites.recipeDetails"))
            return FAVORITES_RECIPE_DETAILS;

        else if (category.equals("search.recipeDetails"))
            return SEARCH_RECIPE_DETAILS;

        else if (category.equals("recipeDetails"))
            return RECIPE_DETAILS;

        else if (category.equals("search"))
            return SEARCH;

        else if (category.equals("settings"))
            return SETTINGS;

        else if (category.equals("shoppingList"))
            return SHOPPING_LIST;

        else if (category.equals("spinner"))
            return SPINNER;

        else if (category.equals("spinner.search"))
            return SPINNER_SEARCH;

        else if (category.equals("tipsAndTricks"))
            return TIPS_AND_TRICKS;

        // Reached by any non-null key that matched none of the comparisons above.
        return DEFAULT;
    }
}
