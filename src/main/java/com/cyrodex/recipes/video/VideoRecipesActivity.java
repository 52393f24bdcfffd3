/*
 * Shows recipes that have a video, fetched from the search service, either as pages in a ViewPager
 * or as rows in a ListView. While the search runs, a tips text and a streamed GIF animation fill a
 * loading view. Both are removed when results arrive. The single recipes list feeds both views:
 * the pager adapter receives only its size, and its pages fetch entries through getRecipe, while
 * the list adapter is given the list itself. The action bar's switch button toggles between pager
 * and list. Back and the error dialog both restart SpinnerActivity as a fresh task.
 */
package com.cyrodex.recipes.video;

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

public class VideoRecipesActivity extends BaseDrawerActivity implements RecipesBrowsing, SetupSwitchList {

    /**
     * Static, so it is shared by all instances of this activity. It holds the GIF frame
     * subscription so that the search callback and onDestroy can stop it.
     */
    private static Subscription loadingAnimation;

    @InjectView(R.id.recipesPager) ViewPager mPager;
    @InjectView(R.id.searchResultsLoadingView) View loadingView;
    @InjectView(R.id.loadingTemplateAnimation) ImageView loadingTemplateAnimation;
    @InjectView(R.id.loadingTemplateText) TextView loadingTemplateText;
    @InjectView(R.id.searchResultsListView) ListView recipesListView;
    /**
     * Cleared and refilled on each search result, so the pager count and any list adapter built
     * later see the same entries in the same order.
     */
    private ArrayList<RecipeSearchResult> recipes = new ArrayList<>();
    private RecipesFragmentPagerAdapter mPagerAdapter;
    @Inject TipsLoader tipsLoader;
    @Inject RecipeSearchService searchService;
    @Global
    @Inject Picasso picasso;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are inflated into the container supplied by BaseDrawerActivity, and ButterKnife
        // must run after this so the ids it looks up already exist.
        getLayoutInflater().inflate(R.layout.activity_video_recipes, container);
        ButterKnife.inject(this, container);
        // Stores the analytics path in this activity's own intent.
        getIntent().putExtra(getString(R.string.ga_path), getAnalyticsPath());

        mPagerAdapter = new RecipesFragmentPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // On a freshly attached pager the current item is 0, so this asks for page 1.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);

        tipsLoader.setTipsText(loadingTemplateText);
        // Each emitted bitmap replaces the image, which plays the GIF frame by frame until onNext
        // or onDestroy unsubscribes.
        loadingAnimation = tipsLoader.getGifBitmaps(getApplicationContext(), loadingTemplateAnimation)
                .subscribe(new Action1<Bitmap>() {

                    @Override
                    public void call(Bitmap bitmap) {
                        loadingTemplateAnimation.setImageBitmap(bitmap);
                    }
                });

        // Asks for up to 100 recipes filtered by has_video:1 and sorted by publication_date
        // descending, fetched on the io scheduler and delivered on the main thread; bindActivity
        // ties delivery to this activity.
        subscription = AndroidObservable.bindActivity(this, searchService.searchRecipes("has_video:1", "publication_date:desc", 100).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "new recipes error");
                        // The dialog's OK button leads back to SpinnerActivity, so a failed search
                        // leaves this screen.
                        noRecipesAvailableDialog(getString(R.string.recipes_not_found_message));
                    }

                    @Override
                    public void onNext(Response response) {
                        // Clearing before adding keeps a later emission from appending duplicates.
                        recipes.clear();
                        ((ViewManager) loadingView.getParent()).removeView(loadingView);
                        loadingAnimation.unsubscribe();
                        Collections.addAll(recipes, response.getHits().getHits());
                        // The adapter gets the new count first and then the change notice, so
                        // rebuilt pages can call getRecipe for positions that now exist.
                        mPagerAdapter.updateRecipeCount(recipes.size());
                        mPagerAdapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        try {
            // If onCreate never assigned either field, the NullPointerException is logged and
            // super.onDestroy still runs; a null subscription also skips
            // loadingAnimation.unsubscribe.
            subscription.unsubscribe();
            loadingAnimation.unsubscribe();
        } catch (NullPointerException npe) {
            Timber.e(npe, "unsubscribe error");
        }
        super.onDestroy();
    }

    private void noRecipesAvailableDialog(String message) {
        AlertDialogFragment dialog = AlertDialogFragment.getInstance(message,
                getResources().getString(R.string.button_ok), null);
        dialog.setListener(new AlertDialogFragment.AlertDialogListener() {

            @Override
            public void onPositiveButtonClick() {
                // Only the positive button acts; the negative handler does nothing.
                returnToSpinnerActivity();
            }

            @Override
            public void onNegativeButtonClick() {
            }
        });
        dialog.show(getSupportFragmentManager(), "NoRecipes");
    }

    @Override
    protected ActionBarImpl setupActionBar() {
        return new SwitchListsActionBarImpl(this);
    }

    @Override
    public void setupSwitchList(View switchView) {
        switchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The pager's visibility decides which mode is active; each branch swaps the
                // button icon and the visible view.
                if(mPager.getVisibility() == View.VISIBLE) {
                    ((ImageView)v).setImageResource(R.drawable.switch_overview_icon);
                    mPager.setVisibility(View.GONE);
                    recipesListView.setVisibility(View.VISIBLE);
                    // A new adapter is built on each switch to list, so it wraps whatever recipes
                    // holds at that moment.
                    recipesListView.setAdapter(new SearchRecipeAdapter(VideoRecipesActivity.this, recipes, picasso));
                } else {
                    ((ImageView)v).setImageResource(R.drawable.switch_list_icon);
                    // Detaching the adapter drops the list's reference to it while the pager is
                    // shown.
                    recipesListView.setAdapter(null);
                    recipesListView.setVisibility(View.GONE);
                    mPager.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnItemClick(R.id.searchResultsListView)
    void onListItemClick(View view, int position) {
        // The position indexes recipes directly because the list adapter was built over the same
        // list in the same order.
        Source source = recipes.get(position).get_source();
        // Passes the recipe URL, its id, the tapped row's width and the analytics path to the
        // details screen.
        startActivity(new Intent(this, RecipeDetailsActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("recipe", source.getRecipeUrl())
                .putExtra("recipeId", source.getUnid())
                .putExtra("imageWidth", view.getWidth())
                .putExtra(getString(R.string.ga_path), getAnalyticsPath()));
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_video_recipes);
    }

    @Override
    public RecipeSearchResult getRecipe(int position) {
        // Before any results arrive the list is empty, and pager pages get null rather than an
        // entry.
        if(recipes.size() == 0) return null;
        return recipes.get(position);
    }

    @Override
    public void moveToNextPage() {
        // Moves the pager one page forward, used together with movePageBack by the page fragments
        // through RecipesBrowsing.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }

    @Override
    public void movePageBack() {
        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
    }

    /**
     * Fragments created by the pager adapter are injected through the application's object graph.
     */
    @Override
    public void injectFragment(Object fragment) {
        ((DrCyrodexApplication)getApplicationContext()).inject(fragment);
    }

    @Override
    public Serializable getAnalyticsPath() {
        return AnalyticsPath.VIDEO;
    }

    @Override
    public void onBackPressed() {
        // Back always returns to SpinnerActivity instead of the previous screen.
        returnToSpinnerActivity();
    }

    private void returnToSpinnerActivity() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        // CLEAR_TASK with NEW_TASK clears the current task, so SpinnerActivity becomes its root
        // and back from it cannot reach this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
