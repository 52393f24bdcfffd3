package com.cyrodex.recipes;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "at.cyrodex.android.rezeptideen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "phoneAustriaDe";
  public static final String FLAVOR_type = "phone";
  public static final String FLAVOR_country = "austriaDe";
  public static final int VERSION_CODE = 3041100;
  public static final String VERSION_NAME = "3.4.1";
  public static final String iTunesLink = "https://itunes.apple.com/at/app/dr.-cyrodex-rezeptideen-osterreich/id941153980?mt=8";
  public static final boolean PrivacyPolicy = true;
  public static final boolean LegalInfo = true;
  public static final String FacebookApiKey = "YOUR_FACEBOOK_APP_ID";
  public static final int ADFORM_TRACKING_ID = 0;
  public static final boolean Twitter = false;
  public static final boolean Instagram = false;
  public static final boolean Scanner = false;
  public static final boolean Email = true;
  public static final boolean WhatsApp = true;
  public static final boolean Facebook = true;
  public static final boolean News = true;
  public static final boolean SupportFamily = true;
  public static final String ApiLanguage = "at";
  public static final String ApiBaseURL = "https://recipe-api.example";
  public static final String GOOGLE_ANALYTICS_TRACKING_ID = "YOUR_GA_TRACKING_ID";
  public static final String GIT_SHA = "";
  public static final String BUILD_TIME = "2023-10-06";
  public static final boolean Favorites = true;
  public static final boolean Occasions = true;
  public static final boolean ShoppingList = true;
  public static final boolean Timer = true;
  public static final boolean WakeLock = false;
  public static final boolean Newsletter = true;
  public static final boolean Settings = true;
  public static final boolean AppRating = true;
  public static final boolean Impressum = true;
  public static final boolean RecipeSearch = true;
  public static final boolean Help = true;
  public static final boolean Tipps = true;
  public static final boolean Special = true;
  public static final boolean RecipePeculiarity = true;
  public static final boolean NewRecipes = true;
  public static final boolean VideoRecipes = true;
}
