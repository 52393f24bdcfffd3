/*
 * Shows one recipe of a paged search result: title, image, position counter, preparation time,
 * difficulty, video marker and peculiarity row, plus a share bar for favorites, the shopping list
 * and sharing. The hosting activity, cast to RecipesBrowsing in onAttach, is asked to inject the
 * DAOs, Picasso instances and RecipeHandler. It also supplies the recipe for this page's position
 * and handles paging. onCreateView binds the views, resolves the displayed Source and wires the
 * listeners, and asynchronous saves go into a CompositeSubscription that onDestroyView cancels.
 * The isFavorite and isInsideShoppingList flags mirror the DAOs and are re-read on every resume.
 */
package com.cyrodex.recipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.CallbackManager;
import com.cyrodex.recipes.annotations.Global;
import com.cyrodex.recipes.annotations.Persist;
import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.data.RecipeHandler;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.cyrodex.recipes.favorites.Favorite;
import com.cyrodex.recipes.model.recipe.Recipe;
import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;
import com.cyrodex.recipes.model.recipe.ingedients.IngredientBlock;
import com.cyrodex.recipes.model.search.RecipeSearchResultInterface;
import com.cyrodex.recipes.model.search.Source;
import com.cyrodex.recipes.recipedetails.PeculiarityHandler;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipedetails.ShareBarHandler;
import com.cyrodex.recipes.shoppinglist.ShoppingListItem;
import com.cyrodex.recipes.socials.EmailShareUtils;
import com.cyrodex.recipes.socials.FacebookUtils;
import com.cyrodex.recipes.socials.NativeShare;
import com.cyrodex.recipes.socials.TwitterShare;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Single recipe view used for browsing through searched content
 */
public class RecipeFragment extends Fragment {

    @InjectView(R.id.recipeOrderedNumber)
    TextView recipeNumberView;

    @InjectView(R.id.recipePreparationTimeImageView)
    ImageView recipePreparationTimeImageView;

    @InjectView(R.id.recipeDifficultyImageView)
    ImageView recipeDifficultyImageView;

    @InjectView(R.id.peculiarityLayout)
    TableRow peculiarityLayout;

    @InjectView(R.id.peculiarityView)
    LinearLayout peculiarityView;

    @InjectView(R.id.recipeImageSearch)
    ImageView recipeImageView;

    @InjectView(R.id.recipeIncludedTitleLarge)
    TextView recipeTitleView;

    @InjectView(R.id.recipeTips)
    TextView recipeTipsView;

    @InjectView(R.id.recipeDifficulty)
    TextView recipeDifficulty;

    @InjectView(R.id.recipeSliderLeftArrow)
    ImageView leftArrow;

    @InjectView(R.id.recipeSliderRightArrow)
    ImageView rightArrow;

    @InjectView(R.id.hasVideoImageView)
    ImageView hasVideo;

    @InjectView(R.id.recipeDetailsShareBarButton)
    ImageView shareGeneralImageView;

    /**
     * picassoGlobal loads images for display, while picassoPersist only prefetches a recipe's
     * image when it is added to favorites or to the shopping list.
     */
    @Global
    @Inject
    Picasso picassoGlobal;

    @Persist
    @Inject
    Picasso picassoPersist;

    @Inject
    ShoppingListDao shoppingListDao;

    @Inject
    FavoriteDao favoriteDao;

    /**
     * Fetches the full recipe with its ingredient blocks by id and url; each returned Subscription
     * is added to compositeSubscription.
     */
    @Inject
    RecipeHandler recipeDownloader;

    /**
     * Holds the Rx subscriptions started from share bar clicks; it is created in onCreateView and
     * unsubscribed and nulled in onDestroyView.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * Search source of the recipe on screen; it is also written to the instance state under
     * savedRecipe.
     */
    private Source displayedRecipe;

    /**
     * The hosting activity, set in onAttach and null after onDetach; the arrow and image listeners
     * read it at click time.
     */
    private RecipesBrowsing contract;

    private PeculiarityHandler peculiarityHandler;

    /**
     * Zero-based position of this page, taken from the num argument.
     */
    private int currentRecipe;

    /**
     * Created on the first Facebook share click and then reused, so onActivityResult forwards
     * results only once it exists.
     */
    private CallbackManager callbackManager;

    private ShareBarHandler shareBar;
    /**
     * These cached DAO states decide whether the favorites and shopping-list clicks add or remove;
     * onCreateView and checkShareBarIcons refresh them.
     */
    private boolean isFavorite = false;
    private boolean isInsideShoppingList = false;
    /**
     * True while the share bar is shown in place of the title; each click on the share button
     * flips it.
     */
    private boolean generalShareVisible = false;

    /**
     * Stores the zero-based position under num and the total page count under count; onCreateView
     * reads both keys back.
     */
    public static RecipeFragment newInstance(int position, int maxRecipes) {
        RecipeFragment fragment = new RecipeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("num", position);
        arguments.putInt("count", maxRecipes);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Setup runs in a fixed order: bind the views, create the subscription holder and
     * PeculiarityHandler, set up the counter and arrows, resolve displayedRecipe, then fill the
     * views and attach the listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recipe, container, false);
        // Views must be bound before PeculiarityHandler and setupNavigationElements receive them.
        ButterKnife.inject(this, rootView);
        compositeSubscription = new CompositeSubscription();
        peculiarityHandler = new PeculiarityHandler(peculiarityLayout, peculiarityView);
        currentRecipe = getArguments().getInt("num");
        rootView.setTag(currentRecipe);
        setupNavigationElements(currentRecipe, getArguments().getInt("count"));


        // Any exception here, for example a null contract or null saved state, is logged and
        // returns the view with only the counter and arrows set up; later steps and the listeners
        // are skipped.
        try {
            RecipeSearchResultInterface recipe = contract.getRecipe(currentRecipe);
            // A null result means the activity no longer has a recipe at this position, so the
            // Source that onSaveInstanceState stored is used instead.
            if(recipe == null){
                // restore saved recipe instance
                displayedRecipe = savedInstanceState.getParcelable("savedRecipe");
            }else {
                displayedRecipe = recipe.get_source();
            }
        }catch (Exception e){
            Timber.e(e, "underlying recipe no longer is available");
            return rootView;
        }

        recipeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the click on the first tap keeps repeated taps from starting several
                // details activities; onResume enables it again.
                recipeImageView.setClickable(false);
                Intent intent = new Intent(getActivity(), RecipeDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("recipe", displayedRecipe.getRecipeUrl());
                intent.putExtra("recipeId", displayedRecipe.getUnid());
                // The current on-screen size of the image is passed along with the recipe's url,
                // id, title and difficulty.
                intent.putExtra("imageWidth", recipeImageView.getWidth());
                intent.putExtra("imageHeight", recipeImageView.getHeight());
                intent.putExtra("recipeName", displayedRecipe.getTitle());
                intent.putExtra("recipeDifficulty", displayedRecipe.getDifficulty());
                // The analytics path is passed as a Serializable under the key held in the ga_path
                // string resource.
                intent.putExtra(getString(R.string.ga_path), (Serializable) contract.getAnalyticsPath());
                startActivity(intent);

            }
        });
        recipeTitleView.setText(displayedRecipe.getTitle());
        // The image is requested only when a url is present; otherwise the image view keeps
        // whatever the layout gave it.
        if (!TextUtils.isEmpty(displayedRecipe.getImage())) {
            picassoGlobal.load(displayedRecipe.getImage())
                    .placeholder(R.drawable.placeholder_img)
                    .into(recipeImageView);
        }
        peculiarityHandler.apply(displayedRecipe.getKeywords());
        setupPreparationTimeView(displayedRecipe);
        setDifficulty(displayedRecipe);
        // The video marker is hidden for an empty array and shown otherwise; when getVideos
        // returns null, the marker's visibility is left as it is.
        if (displayedRecipe.getVideos() != null) {
            hasVideo.setVisibility(displayedRecipe.getVideos().length == 0 ? View.GONE : View.VISIBLE);
        }

        // check if recipe is not already inside the favorites or shoppinglist
        Recipe recipe = new Recipe(displayedRecipe.getUnid());
        // A Recipe built from the id alone serves as the lookup key for both DAO checks.
        isFavorite = favoriteDao.isFavorite(recipe);
        isInsideShoppingList = shoppingListDao.isRecipeInShoppingList(recipe);
        // Captured as finals so the anonymous listeners below can read them.
        final String recipeUrl = displayedRecipe.getRecipeUrl();
        final String recipeUNID = displayedRecipe.getUnid();
        // Seven listeners are passed in order: favorites, shopping list, email, three social
        // shares, and a last one whose body is empty.
        shareBar = ShareBarHandler.shareBarFactory(ButterKnife.findById(rootView, R.id.share_root),
                new View.OnClickListener() { // favorites
                    @Override
                    public void onClick(View view) {

                        // Removal is synchronous, so the flag and icon change at once. The
                        // Favorite is rebuilt from the Source, with the video flag true only for a
                        // non-null, non-empty video array.
                        if (isFavorite) {
                            favoriteDao.removeObject(new Favorite(
                                    displayedRecipe.getTitle(),
                                    displayedRecipe.getImage(),
                                    displayedRecipe.getUnid(),
                                    recipeUrl,
                                    displayedRecipe.getVideos() != null && displayedRecipe.getVideos().length > 0));
                            isFavorite = false;
                            shareBar.setFavoriteImage(false);
                        } else {
                            if (!TextUtils.isEmpty(displayedRecipe.getImage())){
                                // fetch downloads without a display target, and skipMemoryCache
                                // keeps the copy out of the memory cache, so only picassoPersist's
                                // own storage holds it.
                                picassoPersist.load(displayedRecipe.getImage()).skipMemoryCache().fetch(); // allows for offline image loading
                            }
                            // The save runs on an io thread and delivers its callbacks on the main
                            // thread, which lets onNext update the share bar icon.
                            compositeSubscription.add(favoriteDao.persistObject(new Favorite(
                                    displayedRecipe.getTitle(),
                                    displayedRecipe.getImage(),
                                    displayedRecipe.getUnid(),
                                    recipeUrl,
                                    displayedRecipe.getVideos() != null && displayedRecipe.getVideos().length > 0))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Favorite>() {
                                        @Override
                                        public void onCompleted() {
                                            //successful favorite update
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // The icon was not changed before the save, so after a
                                            // failure the flag and icon both still show
                                            // not-favorite.
                                            Timber.e(e, "favorite save failed!");
                                            isFavorite = false;
                                        }

                                        @Override
                                        public void onNext(Favorite favorite) {
                                            // Flag and icon change only after the DAO emits the
                                            // saved Favorite; the full recipe is then fetched, its
                                            // result is ignored and only errors are logged.
                                            isFavorite = true;
                                            shareBar.setFavoriteImage(true);
                                            compositeSubscription.add(
                                                    recipeDownloader.getRecipe(recipeUNID, recipeUrl, new Observer<Recipe>() {
                                                        @Override
                                                        public void onCompleted() {
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            Timber.e(e, "shoppingListAddition error");
                                                        }

                                                        @Override
                                                        public void onNext(Recipe recipe) {
                                                        }
                                                    })
                                            );
                                        }
                                    }));
                        }
                    }
                },

                new View.OnClickListener() { // shopping list
                    @Override
                    public void onClick(View view) {
                        // Removal goes by recipe id, so this ShoppingListItem is built with null
                        // in place of an ingredient list.
                        if (isInsideShoppingList) {
                            shoppingListDao.removeObjectByRecipeId(new ShoppingListItem(
                                    displayedRecipe.getUnid(),
                                    displayedRecipe.getTitle(),
                                    displayedRecipe.getImage(),
                                    null));
                            isInsideShoppingList = false;
                            shareBar.setShoppingListImage(isInsideShoppingList);
                        } else {
                            if (!TextUtils.isEmpty(displayedRecipe.getImage())){
                                picassoPersist.load(displayedRecipe.getImage()).skipMemoryCache().fetch(); // allows for offline image loading
                            }
                            // Adding needs the recipe's ingredients, so the full recipe is fetched
                            // first and the item is saved inside its onNext.
                            compositeSubscription.add(
                                    recipeDownloader.getRecipe(recipeUNID, recipeUrl, new Observer<Recipe>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Timber.e(e, "shoppingListAddition error");
                                        }

                                        @Override
                                        public void onNext(Recipe recipe) {
                                            // The inner save is also added to
                                            // compositeSubscription, so onDestroyView cancels it
                                            // with the fetch.
                                            compositeSubscription.add(shoppingListDao.persistObject(new ShoppingListItem(
                                                    displayedRecipe.getUnid(),
                                                    displayedRecipe.getTitle(),
                                                    displayedRecipe.getImage(),
                                                    buildIngredientList(recipe)))
                                                    .subscribe(new Observer<ShoppingListItem>() {
                                                        @Override
                                                        public void onError(Throwable e) {
                                                            Timber.e(e, "shoppingListAddition error");
                                                        }

                                                        @Override
                                                        public void onNext(ShoppingListItem item) {
                                                            // Only a successful save sets the flag and the icon.
                                                            isInsideShoppingList = true;
                                                            // A failed fetch or save logs only, leaving the flag
                                                            // false so the next click tries to add again.
                                                            shareBar.setShoppingListImage(isInsideShoppingList);
                                                        }

                                                        @Override
                                                        public void onCompleted() {
                                                        }
                                                    })
                                            );
                                        }
                                    })
                            );
                        }
                    }
                },

                new View.OnClickListener() { // emails
                    @Override
                    public void onClick(View view) {
                        // Email and the Facebook and WhatsApp shares send getUrl, unlike the
                        // favorite and shopping entries, which store getRecipeUrl.
                        EmailShareUtils.shareRecipe(getActivity(), displayedRecipe.getTitle(), displayedRecipe.getUrl());
                    }
                },

                new View.OnClickListener() { // twitter
                    @Override
                    public void onClick(View view) {
                        // This share passes only the recipe id, not a url or title.
                        TwitterShare.shareOnTwitter(getActivity(), recipeUNID);
                    }
                },

                new View.OnClickListener() { // facebook
                    @Override
                    public void onClick(View view) {
                        // The same manager must receive the share's result later through
                        // onActivityResult, so it is created once and kept.
                        if (callbackManager == null) {
                            callbackManager = CallbackManager.Factory.create();
                        }
                        FacebookUtils.shareOnFacebook(getActivity(), callbackManager,
                                displayedRecipe.getUrl(), displayedRecipe.getTitle(),
                                displayedRecipe.getImage());
                    }
                },

                new View.OnClickListener() { //whatsApp
                    @Override
                    public void onClick(View view) {
                        NativeShare.shareWhatsApp(getActivity(), displayedRecipe.getUrl());
                    }
                },

                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }
        );

        // Toggles between title and share bar. Showing the bar clears the title and syncs both
        // icons with the cached flags; hiding it restores the title, or empty text if setting the
        // title throws.
        shareGeneralImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (generalShareVisible) { //hide shareBar
                    shareGeneralImageView.setImageResource(R.drawable.share_inaktiv);
                    shareBar.hide();
                    try{
                        recipeTitleView.setText(displayedRecipe.getTitle());
                    }catch (Exception e){
                        Timber.e(e, "setting text(visibility replacement) failed");
                        recipeTitleView.setText("");
                    }
                } else { //show shareBar and hide title
                    shareGeneralImageView.setImageResource(R.drawable.share_aktiv);
                    recipeTitleView.setText("");
                    shareBar.setFavoriteImage(isFavorite);
                    shareBar.setShoppingListImage(isInsideShoppingList);
                    shareBar.show();
                }
                //toggle visibility
                generalShareVisible = !generalShareVisible;
            }
        });

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the add-or-remove choice in the share bar listeners starts from
        // fresh flags.
        checkShareBarIcons();

        // Re-enables the image tap that was disabled before the details activity started.
        recipeImageView.setClickable(true);

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // restored in onCreateView when the browsed recipe is no longer available
        outState.putParcelable("savedRecipe", displayedRecipe);
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the activity does not implement RecipesBrowsing.
        // Injection is requested before super.onAttach, so the fields are in place before
        // onCreateView.
        contract = (RecipesBrowsing) activity;

        try {
            contract.injectFragment(this);
        } catch (NullPointerException e) {
            Timber.e(e, "injecting failed");
        }
        super.onAttach(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after a Facebook share has created the manager.
        if (callbackManager != null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to an activity it has left.
        contract = null;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released first, then the share bar is disposed of, then pending saves and
        // fetches are cancelled so their callbacks no longer run.
        ButterKnife.reset(this);
        if (shareBar!=null){
            shareBar.disposeView();
        }
        // An unsubscribed CompositeSubscription cancels anything added to it later, so it is
        // nulled here and onCreateView creates a new one.
        compositeSubscription.unsubscribe();
        compositeSubscription = null;
    }


    //region auxiliary methods
    private void checkShareBarIcons() { // favorites and shoppingList can be modified elsewhere, so refresh the icons on resume
        // Any exception, for example displayedRecipe or shareBar still being null after the early
        // return in onCreateView, is logged and the icons stay unchanged.
        try {
            Recipe recipe = new Recipe(displayedRecipe.getUnid());
            isFavorite = favoriteDao.isFavorite(recipe);
            isInsideShoppingList = shoppingListDao.isRecipeInShoppingList(recipe);
            shareBar.setFavoriteImage(isFavorite);
            shareBar.setShoppingListImage(isInsideShoppingList);
        }catch (Exception e){
            Timber.e(e, "someting in recipe fragment is null");
        }
    }

    /**
     * Shows a one-based counter, so current 0 of 5 reads "1", the separator string, then "5". The
     * left arrow appears only after the first page and the right arrow only before the last; with
     * current 4 of 5, the check 4 < 4 fails and the right arrow is hidden.
     */
    private void setupNavigationElements(int current, int recipesNumber) {
        //numbers
        recipeNumberView.setText((current + 1) + " " + getString(R.string.numeration_separator) + " " + recipesNumber);

        if (current > 0) {
            leftArrow.setVisibility(View.VISIBLE);
            leftArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contract.movePageBack();
                }
            });
        } else {
            leftArrow.setVisibility(View.GONE);
        }


        if (current < recipesNumber - 1) {
            rightArrow.setVisibility(View.VISIBLE);
            rightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contract.moveToNextPage();
                }
            });
        } else {
            rightArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Only the exact values 20, 40 and 60 pick their matching icon, so 30 or 90 both get the
     * over-60 icon; the text always shows the raw number, such as 30 followed by the minutes
     * string.
     */
    private void setupPreparationTimeView(Source recipe) {
        int resolveImageId;
        switch (recipe.getPreparation_time()) {
            case 20:
                resolveImageId = R.drawable.recipe_slider_time_upto20;
                break;
            case 40:
                resolveImageId = R.drawable.recipe_slider_time_upto40;
                break;
            case 60:
                resolveImageId = R.drawable.recipe_slider_time_upto60;
                break;
            default:
                resolveImageId = R.drawable.recipe_slider_time_over60;
                break;
        }

        recipeTipsView.setText(recipe.getPreparation_time() + " " + getString(R.string.recipe_tips_minutes));
        recipePreparationTimeImageView.setImageResource(resolveImageId);
    }

    /**
     * Values 1, 2 and 3 set both the label and the icon. Any other value shows the high icon and
     * leaves the label with the text the layout gave it.
     */
    private void setDifficulty(Source recipe) {
        int difficulty;

        switch (recipe.getDifficulty()) {
            case 1:
                recipeDifficulty.setText(R.string.recipe_difficulty_easy);
                difficulty = R.drawable.recipe_details_recipe_level_img_low;
                break;
            case 2:
                difficulty = R.drawable.recipe_details_recipe_level_img_middle;
                recipeDifficulty.setText(R.string.recipe_difficulty_medium);
                break;
            case 3:
                difficulty = R.drawable.recipe_details_recipe_level_img_high;
                recipeDifficulty.setText(R.string.recipe_difficulty_hard);
                break;
            default:
                difficulty = R.drawable.recipe_details_recipe_level_img_high;
                break;
        }

        recipeDifficultyImageView.setImageResource(difficulty);
    }

    /**
     * Flattens the ingredient blocks in order into one list, keeping duplicates, so blocks holding
     * 2 and 3 ingredients yield 5 entries and a recipe with no blocks yields an empty list.
     */
    private List<Ingredient> buildIngredientList(Recipe recipe) {
        List<Ingredient> ingredients = new ArrayList<>();
        for (IngredientBlock block : recipe.getIngredientBlocks()) {
            Ingredient[] ingedients = block.getIngredients();
            for (Ingredient ingedient : ingedients) {
                ingredients.add(ingedient);
            }
        }
        return ingredients;
    }


    //endregion
}
