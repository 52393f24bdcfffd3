/*
 * Shows the newest recipes, asked from the search service sorted by publication date descending,
 * either as swipeable pager pages or as a list, with an animated tips screen while loading.
 * onCreate inflates the layout into the drawer container, binds the views, then starts the loading
 * animation and the search; the search result fills the shared recipes list, which pager fragments
 * read through getRecipe and the list adapter reads when the list is shown. A failed search shows
 * a dialog whose OK button, like Back, restarts the spinner activity in a fresh task, and
 * onDestroy cancels both subscriptions.
 */
package com.cyrodex.recipes.newrecipes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.cyrodex.recipes.ActionBarImpl;
import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.DrCyrodexApplication;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipesBrowsing;
import com.cyrodex.recipes.RecipesFragmentPagerAdapter;
import com.cyrodex.recipes.SetupSwitchList;
import com.cyrodex.recipes.SwitchListsActionBarImpl;
import com.cyrodex.recipes.annotations.Global;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.cyrodex.recipes.model.search.Response;
import com.cyrodex.recipes.model.search.Source;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipesearch.SearchRecipeAdapter;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.utils.TipsLoader;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Activity which contains logic to load all new recipes from server
 * and show as SwipeView
 */

public class NewRecipesActivity extends BaseDrawerActivity implements RecipesBrowsing, SetupSwitchList {
    @Inject
    RecipeSearchService searchService;

    @Inject
    TipsLoader tipsLoader;
    @Inject
    @Global
    Picasso picasso;

    @InjectView(R.id.recipesPager)
    ViewPager mPager;

    @InjectView(R.id.searchResultsLoadingView)
    View loadingView;

    @InjectView(R.id.loadingTemplateAnimation)
    ImageView loadingTemplateAnimation;
    @InjectView(R.id.loadingTemplateText)
    TextView loadingTemplateText;

    @InjectView(R.id.searchResultsListView)
    ListView recipesListView;

    private RecipesFragmentPagerAdapter mPagerAdapter;
    /**
     * Shared by the pager (through getRecipe), the list adapter and onListItemClick; it is emptied
     * and refilled on each search result.
     */
    private ArrayList<RecipeSearchResult> recipes = new ArrayList<>();

    /**
     * Static, so a single reference is shared by all instances; each onCreate replaces it, and
     * onNext and onDestroy cancel whichever subscription it holds at that moment.
     */
    private static Subscription loadingAnimation;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into container before ButterKnife.inject, because injection
        // searches container for the bound view ids.
        getLayoutInflater().inflate(R.layout.activity_new_recipes, container);
        ButterKnife.inject(this, container);

        getIntent().putExtra(getString(R.string.ga_path), getAnalyticsPath());

        mPagerAdapter = new RecipesFragmentPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // A new ViewPager starts at item 0, so this moves it to item 1; ViewPager clamps the index
        // to the adapter's current page range.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);

        tipsLoader.setTipsText(loadingTemplateText);

        // Each emitted bitmap replaces the image, so the stream of frames plays as an animation
        // until it is unsubscribed.
        loadingAnimation = tipsLoader.getGifBitmaps(getApplicationContext(),
                loadingTemplateAnimation).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                loadingTemplateAnimation.setImageBitmap(bitmap);
            }
        });

        // The search runs on the io scheduler, and results are delivered on the main thread so the
        // observer can touch views; bindActivity ties delivery to this activity.
        subscription = AndroidObservable.bindActivity(this, searchService.searchRecipes("*:*", "publication_date:desc", 10)
                .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "new recipes error");
                        // No recipes can be shown, so the dialog gives the user a way back to the
                        // spinner screen.
                        noRecipesAvailableDialog(NewRecipesActivity.this.getString(R.string.recipes_not_found_message));
                    }

                    @Override
                    public void onNext(Response response) {
                        // Clearing first keeps a repeated emission from appending its hits after
                        // the old ones.
                        recipes.clear();
                        ((ViewManager) loadingView.getParent()).removeView(loadingView);
                        // The loading view has just been removed, so its frame stream is stopped.
                        loadingAnimation.unsubscribe();

                        Collections.addAll(recipes, response.getHits().getHits());
                        // The count is updated before notifyDataSetChanged so the pager rebuilds
                        // its pages against the new size.
                        mPagerAdapter.updateRecipeCount(recipes.size());
                        mPagerAdapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // If either field is null the exception is logged instead of crashing; a null subscription
        // also skips cancelling loadingAnimation.
        try {
            subscription.unsubscribe();
            loadingAnimation.unsubscribe();
        } catch (NullPointerException e) {
            Timber.e(e, "unsubscribe error");
        }

        super.onDestroy();
    }

    private void noRecipesAvailableDialog(String message) {
        AlertDialogFragment alertDialogFragment =
                AlertDialogFragment.getInstance(message, getResources().getString(R.string.button_ok), null);
        // Only the positive button acts, returning to the spinner activity; the negative callback
        // does nothing.
        alertDialogFragment.setListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                returnToSpinnerActivity();
            }

            @Override
            public void onNegativeButtonClick() {

            }
        });

        alertDialogFragment.show(getSupportFragmentManager(), "NoRecipes");
    }

    @Override
    protected ActionBarImpl setupActionBar() {
        return new SwitchListsActionBarImpl(this);
    }

    @Override
    public void setupSwitchList(View switchListIV) {
        // Toggles between the pager and the list; the icon is swapped so that it shows the mode a
        // click would switch to.
        switchListIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPager.getVisibility() == View.VISIBLE) {
                    ((ImageView) v).setImageResource(R.drawable.switch_overview_icon);
                    mPager.setVisibility(View.GONE);
                    recipesListView.setVisibility(View.VISIBLE);
                    // A new adapter over the current recipes is built each time the list is shown,
                    // and it is detached again when the list is hidden.
                    recipesListView.setAdapter(new SearchRecipeAdapter(NewRecipesActivity.this, recipes, picasso));
                } else {
                    ((ImageView) v).setImageResource(R.drawable.switch_list_icon);
                    recipesListView.setAdapter(null);
                    recipesListView.setVisibility(View.GONE);
                    mPager.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnItemClick(R.id.searchResultsListView)
    void onListItemClick(View view, int position) {
        // The position indexes recipes directly, which holds because the list adapter is built
        // over this same list.
        Source recipeToShow = recipes.get(position).get_source();

        // Passes the recipe URL, its unid, the clicked row's width and this screen's analytics
        // path to the details screen.
        startActivity(new Intent(this, RecipeDetailsActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("recipe", recipeToShow.getRecipeUrl())
                .putExtra("recipeId", recipeToShow.getUnid())
                .putExtra("imageWidth", view.getWidth())
                .putExtra(getString(R.string.ga_path), getAnalyticsPath()));
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_new_recipes);
    }

    @Override
    public RecipeSearchResult getRecipe(int position) {
        // Pages asked for before the search result arrives get null; once loaded, an out-of-range
        // position throws IndexOutOfBoundsException.
        if (recipes.size() == 0)
            return null;
        else
            return recipes.get(position);
    }

    @Override
    public void moveToNextPage() {
        // ViewPager clamps the target index, so calling this on the last page leaves it on the
        // last page.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }

    @Override
    public void movePageBack() {
        // On the first page the target is -1, which ViewPager clamps to 0.
        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
    }

    @Override
    public void injectFragment(Object target) {
        ((DrCyrodexApplication) getApplicationContext()).inject(target);
    }

    @Override
    public Serializable getAnalyticsPath() {
        return AnalyticsPath.NEW_RECIPES;
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the spinner activity rather than to whatever screen came before.
        returnToSpinnerActivity();
    }

    private void returnToSpinnerActivity() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so this activity is not kept
        // underneath the spinner.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
