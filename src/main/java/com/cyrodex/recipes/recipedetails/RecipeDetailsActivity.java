/*
 * Shows one recipe: the title, the image or embedded video, ingredients, preparation steps,
 * product links and tips, plus favorite, shopping-list and share actions. onCreate decides from
 * the intent which recipe to load: a pushed id resolved through search, an id with a URL, or a
 * random recipe. It then hands a RecipeObserver to RecipeHandler; the observer's onNext builds the
 * page and its onCompleted builds the share bar. Step texts get tappable time spans that start
 * EggTimerStartActivity with a duration in milliseconds. Every Rx subscription joins one
 * CompositeSubscription that onDestroy unsubscribes.
 */
package com.cyrodex.recipes.recipedetails;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeHelper;
import com.cyrodex.recipes.TipsFragmentPagerAdapter;
import com.cyrodex.recipes.annotations.Global;
import com.cyrodex.recipes.annotations.Persist;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.custom.ui.CirclePageIndicator;
import com.cyrodex.recipes.custom.ui.CustomTypefaceSpan;
import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.data.RecipeHandler;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.cyrodex.recipes.data.UrlListener;
import com.cyrodex.recipes.data.prefs.BooleanPreference;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.recipe.Recipe;
import com.cyrodex.recipes.model.recipe.equipment.Equipment;
import com.cyrodex.recipes.model.recipe.equipment.EquipmentBlock;
import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;
import com.cyrodex.recipes.model.recipe.ingedients.IngredientBlock;
import com.cyrodex.recipes.model.recipe.preparations.CookingBlock;
import com.cyrodex.recipes.model.recipe.preparations.PreparationBlock;
import com.cyrodex.recipes.model.recipe.video.Videos;
import com.cyrodex.recipes.model.search.Response;
import com.cyrodex.recipes.shoppinglist.ShoppingListItem;
import com.cyrodex.recipes.socials.EmailShareUtils;
import com.cyrodex.recipes.socials.FacebookUtils;
import com.cyrodex.recipes.socials.NativeShare;
import com.cyrodex.recipes.socials.TwitterShare;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.timer.EggTimerStartActivity;
import com.cyrodex.recipes.tracker.Tracker;
import com.cyrodex.recipes.utils.TypefacesWrapper;
import com.squareup.phrase.Phrase;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * The layout is inflated into the container view inherited from BaseDrawerActivity. Dagger injects
 * that superclass's members together with this class's fields.
 */
public class RecipeDetailsActivity extends BaseDrawerActivity
{
    /**
     * Orders blocks by ascending getSortOrder and returns 0 on ties. Arrays.sort on object arrays
     * is stable, so tied blocks keep their source order; for example, sort orders 3, 1, 2 become
     * 1, 2, 3.
     */
    private static final Comparator<PreparationBlock> PREPARATION_BLOCK_COMPARATOR = new Comparator<PreparationBlock>()
    {
        @Override
        public int compare(final PreparationBlock lhs, final PreparationBlock rhs)
        {
            if(lhs.getSortOrder() > rhs.getSortOrder()) return 1;
            if(lhs.getSortOrder() < rhs.getSortOrder()) return -1;
            return 0;
        }
    };

    /**
     * Same ascending sort-order rule for ingredient blocks; addIngredientBlock uses it to sort the
     * recipe's array in place.
     */
    private static final Comparator<IngredientBlock> INGREDIENT_BLOCK_COMPARATOR = new Comparator<IngredientBlock>()
    {
        @Override
        public int compare(final IngredientBlock lhs, final IngredientBlock rhs)
        {
            if(lhs.getSortOrder() > rhs.getSortOrder()) return 1;
            if(lhs.getSortOrder() < rhs.getSortOrder()) return -1;
            return 0;
        }
    };
    /**
     * Same rule for the ingredients inside one block. It is applied in place before the
     * ingredients are listed.
     */
    private static final Comparator<Ingredient> INGREDIENT_COMPARATOR = new Comparator<Ingredient>()
    {
        @Override
        public int compare(final Ingredient lhs, final Ingredient rhs)
        {
            if(lhs.getSortOrder() > rhs.getSortOrder()) return 1;
            if(lhs.getSortOrder() < rhs.getSortOrder()) return -1;
            return 0;
        }
    };
    /**
     * One generator shared by every instance. onNext uses it only to pick one of three tip
     * illustrations.
     */
    public static final Random RANDOM = new Random();

    @InjectView(R.id.recipeImageImageView)
    ImageView recipeMainImageView;
    @InjectView(R.id.recipeIncludedTitleLarge)
    TextView titleTextView;
    @InjectView(R.id.difficultyImageView)
    ImageView difficultyImageView;
    @InjectView(R.id.difficultyTextView)
    TextView difficultyTextView;
    @InjectView(R.id.preparationTimeImageView)
    ImageView preparationTimeImageView;
    @InjectView(R.id.preparationTimeTextView)
    TextView preparationTimeTextView;
    @InjectView(R.id.peculiarityLayout)
    LinearLayout peculiarityLayout;
    @InjectView(R.id.peculiarityView)
    LinearLayout peculiarityView;
    @InjectView(R.id.peculiarityTextView)
    TextView peculiarityTextView;
    @InjectView(R.id.recipeDetailsLinks)
    TextView recipeLinksView;
    @InjectView(R.id.recipeMiddleLayout)
    View middleLayout;
    @InjectView(R.id.recipeBottomLayout)
    View bottomLayout;
    @InjectView(R.id.recipeDetailsShareBarButton)
    ImageView shareGeneralImageView;
    @InjectView(R.id.mainContentLayout)
    LinearLayout contentLayout;
    @InjectView(R.id.basicLayout)
    ScrollView basicLayout;
    @InjectView(R.id.youtubeWebView)
    WebView youtubeWebView;
    @InjectView(R.id.recipeDetailsTipsPager)
    ViewPager tipsPager;
    @InjectView(R.id.recipeDetailsTipsPagerIndicator)
    CirclePageIndicator tipsPagerIndicator;
    @InjectView(R.id.recipeDetailsTipsMainLayout)
    RelativeLayout tipsMainLayout;
    @InjectView(R.id.recipeDetailsTipsImage)
    ImageView tipsImage;
    @InjectView(R.id.headerBar)
    FrameLayout headerBar;
    @InjectView(R.id.belowBar)
    LinearLayout belowBar;
    @InjectView(R.id.mainFrame)
    FrameLayout mainFrame;

    /**
     * This and the next two pixel values are read from dimension resources in onCreate.
     * onConfigurationChanged uses them to restore the portrait padding, margin and video height.
     */
    int dimen16dp;

    int youtubeHeight;

    int youtubeTop;



    /**
     * Holds the embedded video page once a recipe with a video arrives. onResume reloads it, and
     * it stays null for recipes without video.
     */
    private String html = null;

    /**
     * The favorite and shopping-list flags start false. onNext sets them from the DAOs, the
     * share-bar listeners toggle them, and the share button copies them onto the bar's icons.
     */
    private boolean isFavorite = false;
    private boolean isInsideShoppingList = false;
    /**
     * Tracks whether the share bar is open; every tap on shareGeneralImageView flips it.
     */
    private boolean generalShareVisible = false;

    @Inject
    RecipeHandler recipeHandler;
    @Inject
    ShoppingListDao shoppingListDao;
    @Inject
    FavoriteDao favoriteDao;
    @Global
    @Inject
    Picasso picassoGlobal;
    @Persist
    @Inject
    Picasso picassoPersist;
    @Inject
    ConnectionStateMonitor connectionState;
    /**
     * applyEggTimerLinks matches this against step texts, and each match becomes a timer link.
     */
    @Inject
    Pattern timerPattern;
    @Inject
    Tracker tracker;
    @Inject
    RecipeSearchService searchService;


    /**
     * Both handlers are built in onCreate from the injected views, so they exist only after
     * ButterKnife.inject.
     */
    private PreparationHandler preparationHandler;
    private PeculiarityHandler peculiarityHandler;

    /**
     * Set from the "recipe" intent extra, from RecipeHandler's URL callback for random recipes, or
     * from the first search hit for pushed recipes. Favorites and share URLs use it.
     */
    private String recipeUrl;
    private String recipeId;
    /**
     * Set in onNext only when the recipe has an unid; the Twitter share reads it and gets null
     * otherwise.
     */
    private String recipeUNID;
    /**
     * Null until onNext runs. The click handlers and timer spans read it, and they exist only
     * after a recipe has loaded.
     */
    private Recipe recipe;
    private ShareBarHandler shareBar;
    /**
     * Target size for the main image, computed in prepareImageWidthAndHeight and used to resize
     * the picture in onNext.
     */
    private int imageWidth, imageHeight;

    /** This composite subscription manages all subscriptions. */
    private CompositeSubscription compositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any subscription is added below, because onCreate adds the first one at
        // once.
        compositeSubscription = new CompositeSubscription();
        getLayoutInflater().inflate(R.layout.activity_recipe_details, container);

        // This must precede prepareImageWidthAndHeight and the handler constructors, because they
        // read the injected view fields.
        ButterKnife.inject(this, container);


        Intent intent = getIntent();
        prepareImageWidthAndHeight(intent);
        // Locked to portrait until onNext finds a video and unlocks the orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        preparationHandler = new PreparationHandler(this, preparationTimeTextView, difficultyTextView, preparationTimeImageView, difficultyImageView, null);
        peculiarityHandler = new PeculiarityHandler(peculiarityLayout, peculiarityView);
        // A non-null "pushRecipeId" selects the search path. In that case parseExtraIntentElements
        // is skipped.
        final String pushRecipeId = intent.getStringExtra("pushRecipeId");

        if(null != pushRecipeId ) {
            // Example: a pushed id "123" yields the query "unid:" followed by the encoded form of
            // "123".
            String query = "unid:" + RecipeHelper.encode(pushRecipeId);
            // Kept with the others, so leaving the screen also ends the search.
            compositeSubscription.add(searchService.searchRecipesEncodedQuery(query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Response>() {
                        @Override
                        public void onCompleted() {
                            // The recipe is requested only after the search completes, so
                            // recipeUrl already holds the URL that onNext took from the first hit.
                            compositeSubscription.add(recipeHandler.getRecipe(pushRecipeId, recipeUrl, new RecipeObserver()));
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e("Error! " + e.getMessage());
                            Toast.makeText(RecipeDetailsActivity.this, R.string.recipes_could_not_load_message, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(RecipeDetailsActivity.this, SpinnerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in, R.anim.push_out);
                        }

                        @Override
                        public void onNext(Response response) {
                            // Only the first hit is used; its source supplies the recipe URL.
                            recipeUrl = response.getHits().getHits()[0].get_source().getRecipeUrl();
                        }
                    }));
        }else{

            recipeId = intent.getStringExtra("recipeId");
            recipeUrl = intent.getStringExtra("recipe");


            // A direct load needs both the id and the URL. If either is missing, a random recipe
            // is loaded instead.
            if(recipeId != null && recipeUrl != null)
                compositeSubscription.add(recipeHandler.getRecipe(recipeId, recipeUrl, new RecipeObserver()));
            else {
                compositeSubscription.add(recipeHandler.getRandomRecipe(new RecipeObserver(), new UrlListener() {
                    @Override
                    public void updateUrl(String url) {
                        // RecipeHandler reports the random recipe's URL through this callback, so
                        // later favorites and share links can use it.
                        recipeUrl = url;
                    }
                }));
            }
            // Shows the title and difficulty passed in the intent while the recipe is still
            // loading.
            parseExtraIntentElements(intent);
        }



        // getDimension returns a float in pixels, and the cast truncates it, so 42.75 becomes 42.
        dimen16dp = (int) getResources().getDimension(R.dimen.android_vertical_margin);
        youtubeHeight = (int) getResources().getDimension(R.dimen.youtube_height);
        youtubeTop = (int) getResources().getDimension(R.dimen.youtube_top_margin);



    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // The cast relies on basicLayout sitting inside a FrameLayout. The same params object is
        // changed in both branches and set back at the end.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) basicLayout.getLayoutParams();

        // Landscape hides the action bar, the bottom bar and every section except the video, and
        // removes the padding and margins.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            getSupportActionBar().hide();
            getBottomBar().setVisibility(View.GONE);

            headerBar.setVisibility(View.GONE);
            belowBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            middleLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            basicLayout.setPadding(0, 0, 0, 0);
            layoutParams.setMargins(0, 0, 0, 0);

            Rect dialogBounds = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(dialogBounds);

            // The gap between the visible frame's top and the content view's top. For example,
            // 1000 − 928 gives 72 pixels.
            int statusBar = Math.abs(dialogBounds.top-
                    window.findViewById(Window.ID_ANDROID_CONTENT).getTop());

            // The video height is the content view's width minus half that gap; with a width of
            // 1920 and a gap of 72 it becomes 1920 − 36 = 1884.
            youtubeWebView.getLayoutParams().height = window.findViewById(Window.ID_ANDROID_CONTENT).getWidth() - statusBar/2;

        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();
            getBottomBar().setVisibility(View.VISIBLE);

            headerBar.setVisibility(View.VISIBLE);
            belowBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            middleLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            // Portrait puts back the 16dp left padding and right margin and the fixed video height
            // read in onCreate.
            basicLayout.setPadding(dimen16dp, 0, 0, 0);
            layoutParams.setMargins(0, 0, dimen16dp, 0);


            youtubeWebView.getLayoutParams().height = youtubeHeight;
        }

        // The heights above were changed on the existing LayoutParams objects, so layout passes
        // are requested explicitly to apply them.
        youtubeWebView.requestLayout();
        basicLayout.setLayoutParams(layoutParams);
        basicLayout.requestLayout();

    }
    /**
     * Falls back to "recipe details wrong track" when the path cannot be read from the intent.
     */
    @Override protected String getGoogleAnalyticsPath() {
        String path = "recipe details wrong track";
        Intent intent = this.getIntent();
        try {
            // The intent extra under the ga_path string key is cast to AnalyticsPath. Missing
            // extras, a null value in the switch, or a wrong type all throw, land in the catch and
            // keep the fallback, as does any enum value not listed.
            switch ((AnalyticsPath) intent.getExtras().get(getString(R.string.ga_path))) {
                case SEARCH_BOTTOM:
                    path = getString(R.string.ga_bottom_search_details);
                    break;
                case SEARCH_SIDEBAR:
                    path = getString(R.string.ga_sidebar_details);
                    break;
                case OCCASION:
                    path = getString(R.string.ga_occasion_details);
                    break;
                case SPECIAL:
                    path = getString(R.string.ga_special_details);
                    break;
                case NEW_RECIPES:
                    path = getString(R.string.ga_new_details);
                    break;
                case VIDEO:
                    path = getString(R.string.ga_video_details);
                    break;
                case FAVORITE:
                    path = getString(R.string.ga_fav_details);
                    break;
                case SHAKE:
                    path = getString(R.string.ga_shake_details);
                    break;
                case SCANNER:
                    path = getString(R.string.ga_scanner_details);
                    break;
                case SPINNER:
                    path = getString(R.string.ga_spinner_details);
                    break;

            }

        } catch (Exception ignore) {
            Timber.d("tracked as: eh, nothing here :(");
        }
        return path;
    }
    /**
     * Created on the first Facebook share tap and then reused, so later results go to the same
     * manager.
     */
    CallbackManager callbackManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the Facebook SDK only after a Facebook share has created the manager.
        if( null != callbackManager ){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Restores the video page that onPause replaced with an empty document.
        if(null != html) youtubeWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    @Override protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onPause() {

        super.onPause();
        // Replacing the page with an empty document unloads the embedded player, so the video does
        // not keep running in the background.
        youtubeWebView.loadDataWithBaseURL("", "<html></html>", "text/html", "UTF-8", "");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share bar exists only after RecipeObserver.onCompleted, hence the null check.
        if(shareBar != null) shareBar.disposeView();
        // Unsubscribing ends pending searches, recipe loads and saves. The field is then nulled,
        // so it is usable only between onCreate and onDestroy.
        compositeSubscription.unsubscribe();
        compositeSubscription = null;
    }

    /**
     * Flattens every block's ingredients, in block order, into one list for a shopping-list item.
     */
    private List<Ingredient> buildIngredientList(Recipe recipe){
        List<Ingredient> ingredientList = new ArrayList<>();

        for(IngredientBlock block : recipe.getIngredientBlocks()){
            Collections.addAll(ingredientList, block.getIngredients());
        }
        return ingredientList;
    }

    private void prepareImageWidthAndHeight(Intent intent){
        // A size of 0, including an absent extra, means "compute from the screen".
        imageWidth = intent.getIntExtra("imageWidth", 0);
        imageHeight = intent.getIntExtra("imageHeight", 0);
        if(imageHeight == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The height is 40% of the screen height minus the action bar: for 1920 and 168, 0.4 ×
            // 1752 = 700.8, which truncates to 700.
            imageHeight = (int) (0.4f * (metrics.heightPixels - getSupportActionBar().getHeight()));
        }

        if(imageWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int possibleOffset = (int) getResources().getDimension(R.dimen.android_vertical_margin);
            // The width is the screen width minus the margin on both sides: for 1080 and a
            // 48-pixel margin, 1080 − 96 = 984.
            imageWidth = metrics.widthPixels - possibleOffset * 2;
        }
        // The image view is sized immediately, so the placeholder takes the same space as the
        // loaded picture.
        recipeMainImageView.getLayoutParams().width = imageWidth;
        recipeMainImageView.getLayoutParams().height = imageHeight;
    }

    private void buildRecipeBottomLinks(Recipe recipe) {
        IngredientBlock[] ingredientBlock = recipe.getIngredientBlocks();
        // Without ingredient blocks the middle layout keeps whatever visibility the layout file
        // gives it.
        if (ingredientBlock == null)
        {
            return;
        }
        Spanned bullet = Html.fromHtml("&#8226; ");
        SpannableStringBuilder recipeLinks = new SpannableStringBuilder();
        List<Ingredient> ingredientList = new ArrayList<>();
        for (IngredientBlock anIngredientBlock : ingredientBlock) {
            if (anIngredientBlock.getIngredients() != null) {
                for (Ingredient anIngredient : anIngredientBlock.getIngredients()) {
                    // Only articles that pass isCyrodexArticle and have a non-zero EAN get a link.
                    // contains(), which relies on Ingredient.equals, stops the same ingredient
                    // from being listed twice across blocks.
                    if (anIngredient.getArticle().isCyrodexArticle() && anIngredient.getArticle().getEan() != 0L && !ingredientList.contains(anIngredient)) {
                        ingredientList.add(anIngredient);
                        recipeLinks.append(bullet);
                        // Each entry becomes a bullet, the clickable article name and a newline.
                        recipeLinks = addIngredientToLinks(recipeLinks, anIngredient.getArticle().getName(), anIngredient.getArticle().getEan());
                    }

                }
            }
        }
        // No qualifying article leaves the builder empty, and the whole links section is hidden.
        if(recipeLinks.toString().isEmpty()){
            middleLayout.setVisibility(View.GONE);
        }else {
            middleLayout.setVisibility(View.VISIBLE);
            recipeLinksView.setText(recipeLinks);
            // LinkMovementMethod is what forwards taps on the text to the ClickableSpans.
            recipeLinksView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private SpannableStringBuilder addIngredientToLinks(SpannableStringBuilder builder, String ingredientName, final long ean)
    {
        // The span starts at the current end, so it covers only the name and not the bullet
        // appended before it.
        int start = builder.length();
        builder.append(ingredientName);
        final ClickableSpan clickableSpan = new ClickableSpan()
        {
            @Override public void onClick(final View widget)
            {
                // The product URL comes from the recipe_link_products string with its recipe_ean
                // placeholder replaced by the EAN, and it is opened with ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        Phrase.from(RecipeDetailsActivity.this, R.string.recipe_link_products)
                                .put("recipe_ean", String.valueOf(ean)).format().toString()));
                startActivity(intent);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the newline below, outside the
        // clickable range.
        builder.setSpan(clickableSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n");
        return builder;
    }

    private void addPreparationBlock(Recipe recipe) {

        // Builds a new preparation section each time; it is inserted near the end of contentLayout
        // at the bottom of this method.
        View preparationSection = View.inflate(this, R.layout.recipe_details_step_content, null);
        TextView sectionTitle = (TextView) preparationSection.findViewById(R.id.recipeIncludedTitleMedium);
        sectionTitle.setText(getString(R.string.recipe_details_preparations));
        LinearLayout preparationSectionLayout = (LinearLayout) preparationSection.findViewById(R.id.content_layout);

        preparationSectionLayout.removeAllViews();
        // The recipe's own array is sorted in place, so later readers see the steps in sort order.
        Arrays.sort(recipe.getPreparationBlocks(), PREPARATION_BLOCK_COMPARATOR);
        for (int i = 0; i < recipe.getPreparationBlocks().length; ++i) {

            PreparationBlock block = recipe.getPreparationBlocks()[i];
            // Null entries are skipped, so a gap in the array leaves no empty row.
            if(null == block){
                continue;
            }

            View view = View.inflate(this, R.layout.recipe_details_step_block, null);
            TextView numberTextView = (TextView) view.findViewById(R.id.numberTextView);
            if (block.getTitle() != null) {
                numberTextView.setText(String.valueOf(block.getStepOrder()));
                // A titled step numbered 0 shows no number, and its point image is made INVISIBLE,
                // which keeps its space so the title stays aligned.
                if (block.getStepOrder() == 0) {
                    Timber.d("" + block.getStepOrder());
                    numberTextView.setText("");
                    view.findViewById(R.id.imagePiont).setVisibility(View.INVISIBLE);
                }
            }else{
                // An untitled step numbered 0 has its point image set to GONE, which frees the
                // space; other steps show their number.
                if (block.getStepOrder() == 0) {
                    numberTextView.setText("");
                    view.findViewById(R.id.imagePiont).setVisibility(View.GONE);
                } else
                    numberTextView.setText(String.valueOf(block.getStepOrder()));
            }

            preparationSectionLayout.addView(view);

            LinearLayout layout = (LinearLayout) view.findViewById(R.id.content_layout);
            if (block.getTitle() != null) {
                TextView subTitleTextView = (TextView) View.inflate(RecipeDetailsActivity.this, R.layout.recipe_details_formatted_title_step, null);
                // The emphasis markers are stripped from titles without adding bold.
                subTitleTextView.setText(block.getTitle().contains("#START-EMPHASIS#") ? block.getTitle().replace("#START-EMPHASIS#", "").replace("#END-EMPHASIS#", "") : block.getTitle());
                layout.addView(subTitleTextView);
            }
            TextView descriptionTextView = (TextView) View.inflate(RecipeDetailsActivity.this, R.layout.recipe_details_formated_content_step, null);
            // The styled path is taken when the body has emphasis markers or any of the three
            // time-unit strings; only that path runs the timer links.
            if (block.getBody().contains("#START-EMPHASIS#") ||
                    block.getBody().contains(getString(R.string.timer_parser_hours)) ||
                    block.getBody().contains(getString(R.string.timer_parser_minutes)) ||
                    block.getBody().contains(getString(R.string.timer_parser_seconds))
                    ){

                SpannableStringBuilder sBuilder = new SpannableStringBuilder();
                String currentBody = block.getBody();

                // emphasised passages are shown in bold, the markers themselves are dropped
                while(currentBody.contains("#START-EMPHASIS#")){
                    Typeface oranienbaum = TypefacesWrapper.getRobotoBold(RecipeDetailsActivity.this);
                    CustomTypefaceSpan oranienbaumTypefaceSpan = new CustomTypefaceSpan("robotoBold", oranienbaum);
                    sBuilder.append(currentBody.substring(0, currentBody.indexOf("#START-EMPHASIS#")));
                    // 16 and 14 are the lengths of "#START-EMPHASIS#" and "#END-EMPHASIS#". For
                    // "Stir #START-EMPHASIS#well#END-EMPHASIS# now", the loop appends "Stir " and
                    // then a bold "well", leaving " now".
                    SpannableString titleSpan = new SpannableString(currentBody.substring(currentBody.indexOf("#START-EMPHASIS#") + 16, currentBody.indexOf("#END-EMPHASIS#")));
                    titleSpan.setSpan(oranienbaumTypefaceSpan, 0, titleSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sBuilder.append(titleSpan);

                    // The loop continues on the text after the end marker, and it ends once no
                    // start marker is left.
                    currentBody = currentBody.substring(currentBody.indexOf("#END-EMPHASIS#") + 14);
                }
                // The text after the last emphasised passage is appended unstyled.
                sBuilder.append(currentBody);
                applyEggTimerLinks(descriptionTextView, sBuilder);
            }else{
                descriptionTextView.setText(block.getBody());
            }
            layout.addView(descriptionTextView);

            // Only the first image of a block is shown. It loads through the default Picasso.with
            // instance rather than the injected ones.
            if (block.getImages() != null && block.getImages().length > 0) {
                ImageView imageView = (ImageView) View.inflate(RecipeDetailsActivity.this, R.layout.recipe_details_preparation_image, null);
                layout.addView(imageView);
                Picasso.with(this).load(block.getImages()[0].getImage()).into(imageView);
            }

            if (block.getCookingBlocks() != null) {
                // Only the first cooking block is read.
                CookingBlock cooking = block.getCookingBlocks()[0];

                Typeface oranienbaum = TypefacesWrapper.getRobotoBold(RecipeDetailsActivity.this);
                if(cooking.getHeatedAirTemperatureText() != null){
                    TextView heatAirTemperatureView = (TextView) View.inflate(RecipeDetailsActivity.this, R.layout.recipe_details_formated_content_step, null);
                    SpannableStringBuilder heatAirTemperatureSpannable = new SpannableStringBuilder(getString(R.string.recipe_details_heat_temperature)+ ": " );
                    heatAirTemperatureSpannable.append(cooking.getHeatedAirTemperatureText());
                    CustomTypefaceSpan robotoBoldTypefaceSpan = new CustomTypefaceSpan("robotoBold", oranienbaum);
                    // Each cooking line is label, colon and value, all set in the bold typeface.
                    heatAirTemperatureSpannable.setSpan(robotoBoldTypefaceSpan, 0, heatAirTemperatureSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    heatAirTemperatureView.setText(heatAirTemperatureSpannable);
                    layout.addView(heatAirTemperatureView);
                }

                if(cooking.getTemperatureText() != null){
                    SpannableString temperatureSpannable = new SpannableString(getString(R.string.recipe_details_temperature)+ ": " + cooking.getTemperatureText());
                    CustomTypefaceSpan robotoBoldTypefaceSpan = new CustomTypefaceSpan("robotoBold", oranienbaum);
                    temperatureSpannable.setSpan(robotoBoldTypefaceSpan, 0, temperatureSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextView temperatureView = (TextView) View.inflate(RecipeDetailsActivity.this, R.layout.recipe_details_formated_content_step, null);
                    temperatureView.setText(temperatureSpannable);
                    layout.addView(temperatureView);
                }
                if(cooking.getHeatSetting() != null && cooking.getHeatSetting().getName() != null){
                    TextView heatSettingView = (TextView) View.inflate(RecipeDetailsActivity.this, R.layout.recipe_details_formated_content_step, null);
                    SpannableStringBuilder heatSettingSpannable = new SpannableStringBuilder(getString(R.string.recipe_details_heat_settings) + ": ");
                    heatSettingSpannable.append(cooking.getHeatSetting().getName());
                    CustomTypefaceSpan robotoBoldTypefaceSpan = new CustomTypefaceSpan("robotoBold", oranienbaum);
                    heatSettingSpannable.setSpan(robotoBoldTypefaceSpan, 0, heatSettingSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    heatSettingView.setText(heatSettingSpannable);
                    layout.addView(heatSettingView);
                }

                if(cooking.getType() != null){
                    TextView cookingTypeView = (TextView) View.inflate(RecipeDetailsActivity.this, R.layout.recipe_details_formated_content_step, null);
                    // The line starts with the cooking type and a colon, followed by the formatted
                    // duration.
                    SpannableStringBuilder cookingTypeSpannable = new SpannableStringBuilder(cooking.getType() + ": ");
                    String timeValue;
                    boolean hasRange;
                    // Equal bounds give a single value such as "10". Different bounds give "10 -
                    // 15" and mark the line as a range.
                    if(cooking.getMinutesFrom() == cooking.getMinutesTo()){
                        timeValue = String.valueOf(cooking.getMinutesFrom());
                        hasRange = false;
                    }else{
                        timeValue = cooking.getMinutesFrom() + " - " + cooking.getMinutesTo();
                        hasRange = true;
                    }

                    String time;
                    int timeStart = timeValue.length();
                    int start;
                    if(cooking.isIsapproxTime()){
                        // start is where "{" sits in the raw pattern, which is where the formatted
                        // time begins, provided the text before the placeholder is unchanged by
                        // formatting.
                        start = getString(R.string.recipe_details_time_pattern_aprox).indexOf("{");
                        time = Phrase.from(RecipeDetailsActivity.this, R.string.recipe_details_time_pattern_aprox).put("time", timeValue).format().toString();
                    }else{
                        start = getString(R.string.recipe_details_time_pattern).indexOf("{");
                        time = Phrase.from(RecipeDetailsActivity.this, R.string.recipe_details_time_pattern).put("time", timeValue).format().toString();
                    }

                    // Whitespace becomes no-break spaces, so the number and unit stay on one line.
                    // The click handler also splits on that character, and "10 - 15" yields "10"
                    // as the number to parse.
                    time = time.replaceAll("\\s", "\u00A0");
                    // The offset is shifted by the prefix length. For a 7-character prefix and "{"
                    // at index 3, the span starts at 10 and runs to the end of the text.
                    start += cookingTypeSpannable.length();
                    cookingTypeSpannable.append(time);
                    int end = cookingTypeSpannable.length();
                    // Only ranges get the black, tappable duration; single values are left to the
                    // timer-pattern links.
                    if(hasRange) {
                        cookingTypeSpannable.setSpan(getNewClickableSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        cookingTypeSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    CustomTypefaceSpan robotoBoldTypefaceSpan = new CustomTypefaceSpan("robotoBold", oranienbaum);
                    // Bold is applied last over the whole line, including the tappable part.
                    cookingTypeSpannable.setSpan(robotoBoldTypefaceSpan, 0, cookingTypeSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The same text then gets timer-pattern links, and the TextView receives the
                    // text and LinkMovementMethod.
                    applyEggTimerLinks(cookingTypeView, cookingTypeSpannable);
                    layout.addView(cookingTypeView);
                }
            }

        }

        // Inserting before the last child keeps that final child at the bottom. Because onNext
        // calls addIngredientBlock first, the preparation section lands after the ingredients.
        contentLayout.addView(preparationSection, contentLayout.getChildCount() - 1);

    }

    /**
     * Links every match of timerPattern to a timer span of its own and colours it black. Each
     * link starts one character after the match start.
     */
    private void applyEggTimerLinks(TextView cookingTypeView, SpannableStringBuilder cookingTypeSpannable) {
        Matcher matcher = timerPattern.matcher(cookingTypeSpannable);
        while (matcher.find()) {
            cookingTypeSpannable.setSpan(getNewTimerClickableSpan(), matcher.start() + 1, matcher.end() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cookingTypeSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), matcher.start() + 1, matcher.end() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        cookingTypeView.setText(cookingTypeSpannable);
        // Without LinkMovementMethod the timer spans would be drawn but would never receive taps.
        cookingTypeView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void addIngredientBlock(Recipe recipe) {

        View ingredientsSection = View.inflate(this, R.layout.recipe_details_standard_content, null);
        TextView sectionTitle = (TextView) ingredientsSection.findViewById(R.id.recipeIncludedTitleMedium);
        // The section title is the ingredients label followed by the portion in parentheses, all
        // upper-cased. A portion "4" yields "<LABEL> (4)".
        sectionTitle.setText((getString(R.string.recipe_details_ingredients) + " (" + recipe.getPortion() + ")").toUpperCase());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only a left margin is set, using the same dimension that onCreate reads into dimen16dp.
        params.setMargins((int) getResources().getDimension(R.dimen.android_vertical_margin), 0, 0, 0);
        ingredientsSection.setLayoutParams(params);

        LinearLayout ingredientSectionLayout = (LinearLayout) ingredientsSection.findViewById(R.id.content_layout);
        ingredientSectionLayout.removeAllViews();
        TextView blockTextView = (TextView) View.inflate(RecipeDetailsActivity.this, R.layout.recipe_details_formated_content, null);
        SpannableStringBuilder preparationBuilder = new SpannableStringBuilder();

        Typeface oranienbaum = TypefacesWrapper.getOranienbaum(RecipeDetailsActivity.this);

        // Equipment blocks, when present, come before the ingredients in the same TextView.
        if(recipe.getEquipmentBlocks() != null && recipe.getEquipmentBlocks().length > 0) {
            for (int blockCount = 0; blockCount < recipe.getEquipmentBlocks().length; ++blockCount) {
                EquipmentBlock block = recipe.getEquipmentBlocks()[blockCount];

                // Each block title starts on a new line. Its size is scaled by large over medium
                // text size, so 20 over 16 gives 1.25 times.
                SpannableString titleSpannable = new SpannableString("\n" + block.getTitle());
                CustomTypefaceSpan oranienbaumTypefaceSpan = new CustomTypefaceSpan("oranienbaum", oranienbaum);
                titleSpannable.setSpan(oranienbaumTypefaceSpan, 0, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                RelativeSizeSpan rs = new RelativeSizeSpan(getResources().getDimension(R.dimen.android_text_size_large) / getResources().getDimension(R.dimen.android_text_size_medium));
                titleSpannable.setSpan(rs, 0, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                preparationBuilder.append(titleSpannable);
                if (block.getEquipments() != null) {
                    for (int i = 0; i < block.getEquipments().length; ++i) {
                        Equipment equipment = block.getEquipments()[i];
                        // An equipment name that already appears in the block title is left out to
                        // avoid repeating it.
                        if(!block.getTitle().contains(equipment.getName()))
                            preparationBuilder.append("\n" + equipment.getName());
                    }
                }

                if (block.getIngredients() != null) {
                    for (int i = 0; i < block.getIngredients().length; ++i) {
                        preparationBuilder.append("\n" + block.getIngredients()[i].getText());
                    }
                }
            }
            // One extra newline after all equipment; together with the next line this leaves a
            // blank line before the ingredients.
            preparationBuilder.append("\n");
        }

        preparationBuilder.append("\n");

        // Sorts the recipe's own block array in place, which also changes the order that other
        // methods see afterwards.
        Arrays.sort(recipe.getIngredientBlocks(), INGREDIENT_BLOCK_COMPARATOR);

        for (int blockCount = 0; blockCount < recipe.getIngredientBlocks().length; ++blockCount) {
            IngredientBlock block = recipe.getIngredientBlocks()[blockCount];

            SpannableString titleSpannable = new SpannableString(block.getTitle());
            CustomTypefaceSpan oranienbaumTypefaceSpan = new CustomTypefaceSpan("oranienbaum", oranienbaum);
            titleSpannable.setSpan(oranienbaumTypefaceSpan, 0, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan rs = new RelativeSizeSpan(getResources().getDimension(R.dimen.android_text_size_large) / getResources().getDimension(R.dimen.android_text_size_medium));
            titleSpannable.setSpan(rs, 0, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            preparationBuilder.append(titleSpannable);
            // A block without ingredients shows only its title followed by a newline.
            if(block.getIngredients() == null) {
                preparationBuilder.append("\n");
            }else {
                Arrays.sort(block.getIngredients(), INGREDIENT_COMPARATOR);
                if (block.getIngredients() != null) {
                    for (int i = 0; i < block.getIngredients().length; ++i) {
                        preparationBuilder.append("\n" + block.getIngredients()[i].getText());
                    }
                    // A blank line separates blocks but does not follow the last one, so the text
                    // ends with exactly the single newline appended afterwards.
                    if (blockCount != recipe.getIngredientBlocks().length - 1) {
                        preparationBuilder.append("\n\n");
                    }
                }
            }
        }

        preparationBuilder.append("\n");

        blockTextView.setText(preparationBuilder);
        ingredientSectionLayout.addView(blockTextView);


        // Placed before the last child. Since preparations are inserted later at the same
        // position, they follow the ingredients on screen.
        contentLayout.addView(ingredientsSection, contentLayout.getChildCount() - 1);
    }

    private void parseExtraIntentElements(Intent intent)
    {
        // -1 marks a missing difficulty. The preview is shown only when both a difficulty and a
        // non-empty name were passed.
        final int difficulty = intent.getIntExtra("recipeDifficulty", -1);
        final String name = intent.getStringExtra("recipeName");
        if (difficulty != -1 && !TextUtils.isEmpty(name))
        {
            titleTextView.setText(name);
            // The preparation time is reported as 0 because the intent carries no time.
            preparationHandler.setDifficulty(new PreparationHandler.GetPreparation()
            {
                @Override public int getDifficulty()
                {
                    return difficulty;
                }

                @Override public int getPreparationTime()
                {
                    return 0;
                }
            });
        }
    }

    /**
     * Builds the span for a cooking-time range; a new instance is needed for each range because a
     * span covers one range of one text.
     */
    private ClickableSpan getNewClickableSpan(){
        return new ClickableSpan()
        {
            @Override
            public void updateDrawState(final TextPaint ds) {
                super.updateDrawState(ds);
                // The underline is turned off, so the link shows only the black colour set where
                // the span is applied.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v)
            {
                // The span finds its own range in the tapped view's text to recover the time
                // string.
                Spanned s = (Spanned)((TextView)v).getText();
                int start = s.getSpanStart(this);
                int end = s.getSpanEnd(this);
                String timerString = s.subSequence(start, end).toString();
                // "½" counts as 0.5, otherwise the integer before the first no-break space is
                // used. The unit depends on the whole text: the minutes marker gives 60000, the
                // seconds marker 1000, otherwise hours at 3600000. "10 - 15" with the minutes
                // marker gives 10 × 60000 = 600000 ms.
                float time = (timerString.contains("\u00BD") ? 0.5f : Integer.parseInt(timerString.split("\u00A0")[0])) *
                        (s.toString().contains(getString(R.string.timer_parser_minutes))? 60000f : s.toString().contains(getString(R.string.timer_parser_seconds))? 1000f : 3600000f);

                Intent intent = new Intent(RecipeDetailsActivity.this, EggTimerStartActivity.class);
                // The duration is sent in milliseconds as an int, and the recipe title is sent
                // with it.
                intent.putExtra("time", (int)time);
                intent.putExtra("name", recipe.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.push_in, R.anim.push_out);
            }
        };
    }

    /**
     * A new span for each timer-pattern link, as a span marks one range of a text. It reads its
     * range from the tapped view's text.
     */
    private ClickableSpan getNewTimerClickableSpan() { return new ClickableSpan()
    {
        @Override
        public void updateDrawState(final TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v)
        {
            Spanned s = (Spanned) ((TextView) v).getText();
            int start = s.getSpanStart(this);
            int end = s.getSpanEnd(this);
            String timerString = s.subSequence(start, end).toString();
            float time;

            try {
                // A no-break space is tried first and any whitespace second. A non-numeric start
                // falls to the catch and yields 0, so the timer starts with zero time.
                time = timerString.contains("\u00BD") ? 0.5f
                        : timerString.contains("\u00A0") ? Integer.parseInt(timerString.split("\u00A0")[0])
                        : Integer.parseInt(timerString.split("\\s")[0]);
            } catch (NumberFormatException e) {
                Timber.e(e, "problem with time formatting?");
                time = 0f;
            }
            // Unlike the range span, the unit is read from the span's own text only. With the
            // minutes marker, "20" becomes 20 × 60000 = 1200000 ms.
            time *= timerString.contains(getString(R.string.timer_parser_minutes)) ? 60000f : timerString.contains(getString(R.string.timer_parser_seconds)) ? 1000f : 3600000f;

            Intent intent = new Intent(RecipeDetailsActivity.this, EggTimerStartActivity.class);
            intent.putExtra("time", (int) time);
            intent.putExtra("name", recipe.getTitle());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.push_in, R.anim.push_out);
        }
    }; }

    @OnClick(R.id.recipeDetailsNewsletterSubscribe)
    public void subscribeToNewsletter()
    {
        // Opens the newsletter URL from resources with ACTION_VIEW. The view injector binds this
        // method to the button.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.recipe_link_newsletter))));
    }

    /**
     * RecipeHandler drives this observer: onNext builds the page for the loaded recipe,
     * onCompleted builds the share bar, and onError returns to SpinnerActivity.
     */
    private class RecipeObserver implements Observer<Recipe> {

        /**
         * The throwable is not used; only a fixed message is shown.
         */
        private void displayShareError(Throwable e){
            Toast.makeText(RecipeDetailsActivity.this, R.string.recipes_could_not_share, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCompleted() {
            // The share bar gets seven click listeners in order: favorite, shopping list, email,
            // Twitter, Facebook, WhatsApp, and one that does nothing.
            shareBar = ShareBarHandler.shareBarFactory(ButterKnife.findById(RecipeDetailsActivity.this, R.id.share_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is called without waiting for a result and flips the flag and icon
                    // at once. Adding waits for the save.
                    if(isFavorite){
                        favoriteDao.removeObject(new com.cyrodex.recipes.favorites.Favorite(recipe.getTitle(), recipe.getImage(), recipe.getUnid(), recipeUrl, recipe.getVideoRecipeReferences() != null && recipe.getVideoRecipeReferences().length > 0));
                        isFavorite = false;
                        shareBar.setFavoriteImage(false);
                    } else {
                        if(!TextUtils.isEmpty(recipe.getImage())){
                            // Fetches the image through picassoPersist, the instance onNext uses
                            // when no network is available, skipping the memory cache.
                            picassoPersist.load(recipe.getImage()).skipMemoryCache().fetch();
                        }


                        com.cyrodex.recipes.favorites.Favorite myFavorite = new com.cyrodex.recipes.favorites.Favorite(recipe.getTitle(), recipe.getImage(), recipe.getUnid(), recipeUrl, recipe.getVideoRecipeReferences() != null && recipe.getVideoRecipeReferences().length > 0);

                        // The save runs on the io scheduler and reports on the main thread. The
                        // icon changes only in onNext, and a failure leaves the flag false.
                        compositeSubscription.add(favoriteDao.persistObject(myFavorite)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<com.cyrodex.recipes.favorites.Favorite>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        Timber.e(e, "favorite save failed!");
                                        isFavorite = false;
                                    }

                                    @Override
                                    public void onNext(com.cyrodex.recipes.favorites.Favorite favorite) {
                                        isFavorite = true;
                                        shareBar.setFavoriteImage(true);
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }
                                })
                        );
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isInsideShoppingList){
                        // The item is removed by its recipe id. The flag is cleared immediately,
                        // and the icon is updated after the if.
                        shoppingListDao.removeObjectByRecipeId(new ShoppingListItem(recipe.getUnid(), recipe.getTitle(), recipe.getImage(), buildIngredientList(recipe)));
                        isInsideShoppingList = false;
                    }else{
                        if(!TextUtils.isEmpty(recipe.getImage())){
                            picassoPersist.load(recipe.getImage()).skipMemoryCache().fetch();
                        }
                        // Only a successful save sets the flag. The save runs at once, so the icon
                        // below shows its result.
                        compositeSubscription.add(shoppingListDao.persistObject(new ShoppingListItem(recipe.getUnid(), recipe.getTitle(), recipe.getImage(), buildIngredientList(recipe)))
                                .subscribe(new Observer<ShoppingListItem>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        Timber.e(e, "shopping list save failed!");
                                    }

                                    @Override
                                    public void onNext(ShoppingListItem item) {
                                        isInsideShoppingList = true;
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }
                                }));
                    }
                    // Shows the flag as it stands after either branch.
                    shareBar.setShoppingListImage(isInsideShoppingList);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each share target first obtains a share URL from RecipeHandler, passing the
                    // composite subscription along. Failures show the share error toast.
                    recipeHandler.getRecipeShareUrl(recipe, recipeUrl, new Observer<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            displayShareError(e);
                        }

                        @Override
                        public void onNext(String url) {

                            EmailShareUtils.shareRecipe(RecipeDetailsActivity.this, recipe.getTitle(), url);
                        }
                    }, compositeSubscription);

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Twitter sharing takes the recipe's unid rather than a URL.
                    TwitterShare.shareOnTwitter(RecipeDetailsActivity.this, recipeUNID);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The manager is created on the first Facebook tap and kept for
                    // onActivityResult.
                    if (callbackManager == null) {
                        callbackManager = CallbackManager.Factory.create();
                    }

                    recipeHandler.getRecipeShareUrl(recipe, recipeUrl, new Observer<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            displayShareError(e);
                        }

                        @Override
                        public void onNext(String url) {
                            FacebookUtils.shareOnFacebook(RecipeDetailsActivity.this, callbackManager, url, titleTextView.getText().toString(), recipe.getImage());
                        }
                    }, compositeSubscription);


                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recipeHandler.getRecipeShareUrl(recipe, recipeUrl, new Observer<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            displayShareError(e);
                        }

                        @Override
                        public void onNext(String url) {
                            NativeShare.shareWhatsApp(RecipeDetailsActivity.this, url );
                        }
                    }, compositeSubscription);
                }
            }, new View.OnClickListener() {
                // The seventh listener does nothing.
                @Override
                public void onClick(View v) {

                }
            });

            shareGeneralImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closing the bar restores the recipe title. Opening it clears the title and
                    // first copies both flags onto the bar's icons.
                    if(generalShareVisible){
                        shareGeneralImageView.setImageResource(R.drawable.share_inaktiv);
                        shareBar.hide();
                        // If recipe is still null, the catch leaves the title empty.
                        try{
                        titleTextView.setText(recipe.getTitle());
                        }catch(NullPointerException e){
                            Timber.e(e, "recipe was null");
                            titleTextView.setText("");

                        }
                    }else{
                        shareGeneralImageView.setImageResource(R.drawable.share_aktiv);
                        titleTextView.setText("");
                        shareBar.setFavoriteImage(isFavorite);
                        shareBar.setShoppingListImage(isInsideShoppingList);
                        shareBar.show();
                    }
                    // Flipped after either branch, so consecutive taps alternate open and closed.
                    generalShareVisible = !generalShareVisible;
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            // A failed load shows a toast and restarts at SpinnerActivity in a cleared task, as
            // the push search does when its search fails.
            Timber.e(e, "RecipeDetailsError");
            Toast.makeText(RecipeDetailsActivity.this, R.string.recipes_could_not_load_message, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(RecipeDetailsActivity.this, SpinnerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.push_in, R.anim.push_out);
        }

        @Override
        public void onNext(Recipe data) {
            // Stored before anything else, because the click handlers and timer spans read this
            // field.
            recipe = data;
            tracker.send(getString(R.string.ga_recipe), getString(R.string.ga_recipe_title), recipe.getTitle(),
                    recipe.getId());

            titleTextView.setText(data.getTitle());

            // The difficulty and time from the recipe replace any preview set from the intent.
            preparationHandler.applyData(data);
            peculiarityHandler.apply(data.getKeywords());


            if (!TextUtils.isEmpty(data.getImage()))
            {
                // With a network the image loads through picassoGlobal, and without one through
                // picassoPersist. Both use the placeholder and are resized to the computed size
                // and center-cropped.
                if (connectionState.isNetworkAvailable()) {
                        picassoGlobal.load(data.getImage())
                                .placeholder(R.drawable.placeholder_img)
                                .resize(imageWidth, imageHeight)
                                .centerCrop()
                                .into(recipeMainImageView);
                } else {

                        picassoPersist.load(data.getImage())
                                .placeholder(R.drawable.placeholder_img)
                                .resize(imageWidth, imageHeight)
                                .centerCrop()
                                .into(recipeMainImageView);
                }
            }

            // NullPointerExceptions while building the ingredients are logged and swallowed, so
            // the rest of the page still builds.
            if (data.getIngredientBlocks() != null) {
                try {
                    addIngredientBlock(data);
                } catch (NullPointerException e) {
                    Timber.e(e, "ingredient block");
                }
            }
            // Any exception in the preparation section is logged, leaving that section out.
            if (data.getPreparationBlocks() != null) {
                try {
                    addPreparationBlock(data);
                } catch (Exception e) {
                    Timber.e(e, "prep block");
                }
            }

            // Only the first video of the first reference is used, and only when both arrays are
            // non-empty.
            if (data.getVideoRecipeReferences() != null && data.getVideoRecipeReferences().length > 0
                    && data.getVideoRecipeReferences()[0].getVideos() != null && data.getVideoRecipeReferences()[0].getVideos().length > 0)
            {
                // Allowing rotation here is what lets onConfigurationChanged switch to the
                // full-screen video layout.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                // The flag is stored in this activity's private preferences, so the hint dialog
                // appears only once.
                BooleanPreference videoQuestionPreference = new BooleanPreference(getPreferences(Context.MODE_PRIVATE), "videoQuestionAsked", false);
                if (!videoQuestionPreference.get())
                {
                    showVideoHintDialog();
                    videoQuestionPreference.set(true);
                }
                Videos video = data.getVideoRecipeReferences()[0].getVideos()[0];

                // The page embeds the provider's video id in a YouTube iframe that fills a black
                // body. The page is kept in html for onResume.
                html = "<body style=\"margin: 0; padding: 0; background-color:black; width: 100%; height: 100%; margin-bottom: auto; margin-top: auto;\"><iframe class=\"youtube-player\" style=\"border: 0; width: 100%; height: 100%; padding:0px; margin:0px; id=\"ytplayer\" type=\"text/html\" src=\""
                        + "http://www.youtube.com/embed/" + video.getProviderVideoId() + "?fs=0\" frameborder=\"0\">\n</iframe></body>";
                recipeMainImageView.setVisibility(View.GONE);
                youtubeWebView.setVisibility(View.VISIBLE);
                youtubeWebView.setWebChromeClient(new WebChromeClient());
                // JavaScript is switched on for the embedded player before the page is loaded.
                youtubeWebView.getSettings().setJavaScriptEnabled(true);

                youtubeWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
            }
            if (data.getUnid() != null)
            {
                recipeUNID = recipe.getUnid();
            }

            // Both flags are only ever set to true here, so their earlier values carry over if a
            // DAO says no.
            if(shoppingListDao.isRecipeInShoppingList(recipe)){
                isInsideShoppingList = true;
            }

            if(favoriteDao.isFavorite(recipe)){
                isFavorite = true;
            }

            // The links section, content layout and bottom layout are shown only once the recipe
            // data has been applied.
            buildRecipeBottomLinks(data);
            contentLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            if(data.getTipBlocks() != null && data.getTipBlocks().length > 0){
                tipsPager.setAdapter(new TipsFragmentPagerAdapter(getSupportFragmentManager(), data.getTipBlocks()));
                tipsPagerIndicator.setViewPager(tipsPager);
                // nextInt(3) returns 0, 1 or 2, each mapped to one of the three cook drawables.
                int random  = RANDOM.nextInt(3);
                int actImageResId = 0;
                switch (random) {
                    case 0:
                        actImageResId = R.drawable.cook_1;
                        break;
                    case 1:
                        actImageResId = R.drawable.cook_2;
                        break;
                    case 2:
                        actImageResId = R.drawable.cook_3;
                        break;
                }
                tipsImage.setImageResource(actImageResId);
                tipsMainLayout.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * The transition is overridden after super, so leaving uses the scale animations.
     */
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }


    /**
     * Shows the video hint with an OK button only, tagged "videoQuestion" in the fragment manager.
     */
    private void showVideoHintDialog()
    {
        AlertDialogFragment.getInstance(getString(R.string.video_warning_title), getString(R.string.video_warning_message), getResources().getString(android.R.string.ok), null).
                show(getSupportFragmentManager(), "videoQuestion");
    }

    @Override
    protected int getBottomBarSelection()
    {
        return -1;
    }

}
