/*
 * Lists every drawer entry with its sort priority, category header, title and icon resources, the
 * class it opens, and whether its BuildConfig flag turns it on. DrCyrodexAppModule filters the
 * values by enabled to build the drawer. getIdForActivity maps a running drawer activity back to
 * its entry's priority by exact class match.
 */
package com.cyrodex.recipes;

import com.cyrodex.recipes.favorites.FavoritesActivity;
import com.cyrodex.recipes.help.HelpActivity;
import com.cyrodex.recipes.impressum.ImpressumActivity;
import com.cyrodex.recipes.legalinformations.LegalInformationsActivity;
import com.cyrodex.recipes.model.RateAppLink;
import com.cyrodex.recipes.newrecipes.NewRecipesActivity;
import com.cyrodex.recipes.news.NewsActivity;
import com.cyrodex.recipes.occasions.OccasionsActivity;
import com.cyrodex.recipes.privacypolicy.PrivacyPolicyActivity;
import com.cyrodex.recipes.recipesearch.SearchRecipeActivity;
import com.cyrodex.recipes.scanner.ScannerActivity;
import com.cyrodex.recipes.settings.SettingsActivity;
import com.cyrodex.recipes.shoppinglist.ShoppingListActivity;
import com.cyrodex.recipes.special.SpecialActivity;
import com.cyrodex.recipes.supportfamily.SupportFamilyActivity;
import com.cyrodex.recipes.timer.EggTimerStartActivity;
import com.cyrodex.recipes.tips.TipsActivity;
import com.cyrodex.recipes.video.VideoRecipesActivity;

/**
 * The drawer entries, shown in ascending priority under their category's header.
 */
public enum MenuItems {

    /**
     * Priorities rise in steps of 10 in declaration order, so values() order and priority order
     * agree.
     */
    NEW_RECIPES(10, Category.RECIPES, R.string.menu_new_recipes, R.drawable.menu_item_icon, NewRecipesActivity.class, BuildConfig.NewRecipes),
    VIDEO_RECIPES(20, Category.RECIPES, R.string.menu_video_recipes, R.drawable.video_badge, VideoRecipesActivity.class, BuildConfig.VideoRecipes),
    OCCASIONS(30, Category.RECIPES, R.string.menu_occasions, R.drawable.bottombar_occasions_button_selected, OccasionsActivity.class, BuildConfig.Occasions),
    SPECIAL(40, Category.RECIPES, R.string.menu_special, R.drawable.bottombar_special_button_selected, SpecialActivity.class, BuildConfig.Special),
    RECIPE_SEARCH(50, Category.RECIPES, R.string.menu_recipe_search, R.drawable.bottombar_search_field_selected, SearchRecipeActivity.class, BuildConfig.RecipeSearch),
    FAVORITES(60, Category.TOOLS, R.string.menu_favorites, R.drawable.bottombar_favorites_button_selected, FavoritesActivity.class, BuildConfig.Favorites),
    SHOPPING_LIST(70, Category.TOOLS, R.string.menu_shopping_list, R.drawable.bottombar_shopping_list_button_selected, ShoppingListActivity.class, BuildConfig.ShoppingList),
    EGG_TIMER(80, Category.TOOLS, R.string.menu_egg_timer, R.drawable.eggtimer_list_icon_aktiv, EggTimerStartActivity.class, BuildConfig.Timer),
    SCANNER(90, Category.TOOLS, R.string.menu_scanner, R.drawable.scanner_area, ScannerActivity.class, BuildConfig.Scanner),
    TIPPS(100, Category.TOOLS, R.string.menu_tips, R.drawable.cook_1, TipsActivity.class, BuildConfig.Tipps),
    NEWS(110, Category.INFO, R.string.menu_news, R.drawable.menu_item_icon, NewsActivity.class, BuildConfig.News),
    HELP(120, Category.INFO, R.string.menu_help, R.drawable.menu_item_icon, HelpActivity.class, BuildConfig.Help),
    SETTINGS(130, Category.INFO, R.string.menu_settings, R.drawable.menu_item_icon, SettingsActivity.class, BuildConfig.Settings),
    /**
     * The class here comes from the model package, and getIdForActivity only matches an entry
     * whose class is exactly the activity's class.
     */
    APP_RATING(140, Category.INFO, R.string.menu_app_rating, R.drawable.menu_item_icon, RateAppLink.class, BuildConfig.AppRating),
    IMPRESSUM(150, Category.INFO, R.string.menu_impressum, R.drawable.menu_item_icon, ImpressumActivity.class, BuildConfig.Impressum),
    PRIVACY_POLICY(160, Category.INFO, R.string.menu_privacy_policy, R.drawable.menu_item_icon, PrivacyPolicyActivity.class, BuildConfig.PrivacyPolicy),
    LEGAL_INFO(170, Category.INFO, R.string.menu_legal_info, R.drawable.menu_item_icon, LegalInformationsActivity.class, BuildConfig.LegalInfo),
    SUPPORT_FAMILY(180, Category.INFO, R.string.menu_support_family, R.drawable.menu_item_icon, SupportFamilyActivity.class, BuildConfig.SupportFamily);

    /**
     * The header a group of entries is shown under.
     */
    public enum Category {
        /**
         * Each category holds the string resource of its header.
         */
        RECIPES(R.string.menu_category_recipes),
        TOOLS(R.string.menu_category_tools),
        INFO(R.string.menu_category_info);

        /**
         * A string resource ID, not text.
         */
        public final int name;
        /**
         * Fixed to true for every category; no constructor sets it.
         */
        public final boolean visible = true;

        Category(int name) {
            this.name = name;
        }
    }

    /**
     * Sort key of the drawer; unique, as equal priorities collapse into one entry.
     */
    public final int priority;
    /**
     * Groups the entry under that category's header.
     */
    public final Category category;
    /**
     * String resource ID of the entry's label.
     */
    public final int title;
    /**
     * Drawable resource ID of the entry's icon.
     */
    public final int icon;
    /**
     * The class the entry opens when tapped.
     */
    public final Class<?> elementToLoad;
    /**
     * The BuildConfig flag of the screen: a disabled entry is left out of the drawer.
     */
    public final boolean enabled;

    /**
     * Each flag is a BuildConfig constant, fixed when the enum is first loaded.
     */
    MenuItems(int priority, Category category, int title, int icon, Class<?> elementToLoad, boolean enabled) {
        this.priority = priority;
        this.category = category;
        this.title = title;
        this.icon = icon;
        this.elementToLoad = elementToLoad;
        this.enabled = enabled;
    }

    /**
     * @return the priority of the entry that opens this activity, or -1 if none does
     */
    public static int getIdForActivity(BaseDrawerActivity activity) {
        // Walks the entries in declaration order and returns the first whose class is exactly the
        // activity's class; a subclass of a listed activity does not match.
        for (MenuItems item : values()) {
            if (item.elementToLoad.equals(activity.getClass())) {
                return item.priority;
            }
        }
        // -1 cannot clash with a real priority, as every priority here is positive.
        return -1;
    }
}
