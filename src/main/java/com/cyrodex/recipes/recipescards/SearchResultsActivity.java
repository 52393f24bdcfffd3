/*
 * Runs a recipe search chosen by the starting intent and shows the hits either as swipeable pages
 * or as a list. onCreate inflates the layout, binds the views, starts a looping tips animation and
 * builds the query in one of two forms: a raw query body for spinner choices, or a URL-encoded
 * "field:value" or free-text string for everything else. The Rx subscription fills the shared
 * recipes list, which the pager adapter, the list adapter and the item click handler all read.
 * Completion sets a header and opens a dialog when nothing was found, and errors open a dialog
 * that finishes the activity when confirmed.
 */
package com.cyrodex.recipes.recipescards;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.cyrodex.recipes.data.RecipeSearchQueryProvider;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.data.query.Spinner;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.cyrodex.recipes.model.search.Response;
import com.cyrodex.recipes.model.search.Source;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipesearch.SearchRecipeAdapter;
import com.cyrodex.recipes.utils.TipsLoader;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.mime.TypedString;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

public class SearchResultsActivity extends BaseDrawerActivity implements RecipesBrowsing, SetupSwitchList {

    /**
     * Static, so the field is shared by all instances; it is set in onCreate, stopped by the first
     * result and again in onDestroy.
     */
    private static Subscription loadingAnimation;
    @Inject RecipeSearchService searchService;
    @Global @Inject Picasso picasso;
    @Inject TipsLoader tipsLoader;
    ViewPager mPager;
    View loadingView;
    ImageView loadingTemplateAnimation;
    TextView loadingTemplateText;
    ListView recipesListView;
    TextView headerTextView;
    /**
     * Chosen in onCreate from the intent extras; onCompleted and changeHeaderLabel both branch on
     * it.
     */
    private SearchType searchType;
    /**
     * Set only on the occasion path and kept unencoded so it can be shown in the header.
     */
    private String searchOccassionName;

    private enum SearchType {SEARCH, OCCASION, OTHER, SPINNER}
    private Subscription subscription = null;
    private RecipesFragmentPagerAdapter mPagerAdapter;
    /**
     * Cleared and refilled on every response; pages read it through getRecipe and list rows
     * through SearchRecipeAdapter.
     */
    private ArrayList<RecipeSearchResult> recipes = new ArrayList<RecipeSearchResult>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // Views are inflated into the container before ButterKnife runs, because each binding is
        // required and fails on a missing view.
        inflater.inflate(R.layout.activity_new_recipes, container);
        ButterKnife.inject(this, container);

        // Instantiate a ViewPager and a PagerAdapter.
        mPagerAdapter = new RecipesFragmentPagerAdapter(getSupportFragmentManager());
        // The adapter is attached before any results exist; onNext later gives it the recipe
        // count.
        mPager.setAdapter(mPagerAdapter);

        Intent intent = getIntent();

        tipsLoader.setTipsText(loadingTemplateText);
        loadingAnimation = tipsLoader.getGifBitmaps(getApplicationContext(), loadingTemplateAnimation)
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(final Bitmap bitmap) {
                        loadingTemplateAnimation.setImageBitmap(bitmap);
                    }
                });

        String searchQueryAux = "";
        searchType = SearchType.OTHER;

        // Spinner choices skip URL encoding and send the built query as the request body instead.
        if (intent.getBooleanExtra("spinner", false)) { // spinner choice
            searchType = SearchType.SPINNER;
            String category = intent.getStringExtra("category");
            String subcategory = intent.getStringExtra("subcategory");
            String preparation = intent.getStringExtra("preparation");
            searchQueryAux = RecipeSearchQueryProvider.spinnerQuery(new Spinner(category, subcategory, preparation));
            TypedString query = new TypedString(searchQueryAux);
            subscription = searchRecipesSubscription(searchService.searchRecipesQuery(query));
        } else { // occasion, special or free text search
            // Exactly one of occasion, special or search is used, in that order; "special" keeps
            // the OTHER type, and with none of them the query stays empty.
            if (intent.getStringExtra("occasion") != null) {
                searchType = SearchType.OCCASION;
                // The occasion is kept as given for the header and encoded only in the query.
                searchOccassionName = intent.getStringExtra("occasion");
                searchQueryAux = "occasion" + ":" + encode(searchOccassionName);
            } else if (intent.getStringExtra("special") != null) {
                searchQueryAux = "keywords" + ":" + encode(intent.getStringExtra("special"));
            } else if (intent.getStringExtra("search") != null) {
                searchType = SearchType.SEARCH;
                // A non-empty term gets a trailing wildcard before encoding; for example "green
                // beans" becomes "green+beans*" here and "green%20beans*" after the replace below,
                // while an empty term stays empty.
                searchQueryAux = "".equals(intent.getStringExtra("search")) ?
                        encode(intent.getStringExtra("search")) : encode(intent.getStringExtra("search") + "*");
            }
            // URLEncoder turns spaces into "+", so they are rewritten as %20; an occasion "New
            // Year" ends as "occasion:New%20Year".
            String searchQuery = searchQueryAux.replace("+", "%20");
            subscription = searchRecipesSubscription(searchService.searchRecipesEncodedQuery(searchQuery, "publication_date:desc", 200));
        }
    }

    /**
     * Binds the search to this activity and delivers the callbacks on the main thread, since each
     * callback touches views.
     */
    private Subscription searchRecipesSubscription(final Observable observable) {
        return AndroidObservable.bindActivity(this, observable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onCompleted() {
                        // An empty result is shown with the same dialog as an HTTP error, and the
                        // header below is still set.
                        if (recipes.size() == 0) {
                            noRecipesAvailableDialog(getString(R.string.recipes_not_found_spinner_message));
                        }
                        String[] headerTexts = null;
                        switch (searchType) {
                            case SEARCH:
                            case SPINNER:
                                headerTexts = null;
                                break;
                            case OCCASION:
                                // With 12 hits for "Easter" this passes {"12", "Easter"}, which
                                // changeHeaderLabel formats with the occasion label.
                                headerTexts = new String[]{String.valueOf(recipes.size()), searchOccassionName == null ? "" : searchOccassionName};
                                break;
                            case OTHER:
                                headerTexts = new String[]{String.valueOf(recipes.size())};
                                break;
                        }
                        changeHeaderLabel(headerTexts);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        RetrofitError error = (RetrofitError) throwable;
                        // An HTTP status error is reported as "not found"; network, conversion and
                        // unexpected errors get the could-not-load message and are logged.
                        if (error.getKind().equals(RetrofitError.Kind.HTTP)) {
                            noRecipesAvailableDialog(getString(R.string.recipes_not_found_spinner_message));
                        } else {
                            noRecipesAvailableDialog(getString(R.string.recipes_could_not_load_message));
                            Timber.e(error, "Connection Error");
                        }
                    }

                    @Override
                    public void onNext(Response response) {
                        // Clearing first keeps only the latest response's hits in the list.
                        recipes.clear();
                        ((ViewManager) loadingView.getParent()).removeView(loadingView);
                        loadingAnimation.unsubscribe();
                        Collections.addAll(recipes, response.getHits().getHits());
                        // The count is set before notifyDataSetChanged so the pager builds exactly
                        // one page per hit.
                        mPagerAdapter.updateRecipeCount(recipes.size());
                        mPagerAdapter.notifyDataSetChanged();
                    }
                });
    }



    /**
     * A null array (search and spinner) or a wrong number of texts leaves the header empty; OTHER
     * needs exactly one text and OCCASION exactly two. Nothing happens if the header view is not
     * bound.
     */
    private void changeHeaderLabel(String ... texts) {
        if (headerTextView != null) {
            String headerText = "";
            if (texts != null) {
                switch (searchType) {
                    case SEARCH:
                    case SPINNER:
                        headerText = "";
                        break;
                    case OTHER:
                        if (texts.length == 1) headerText = getString(R.string.search_recipe_results_header_label, texts[0]);
                        break;
                    case OCCASION:
                        if (texts.length == 2) headerText = getString(R.string.occasion_results_header_label, texts[0], texts[1]);
                        break;
                }
            }
            headerTextView.setText(headerText);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        // Kept for analytics path values the switch does not list.
        String path = "search result wrong track";
        try {
            // A missing extras bundle, a missing value or one of another type throws, and the
            // catch below then returns null instead of a path.
            AnalyticsPath gaPath = (AnalyticsPath) getIntent().getExtras().get(getString(R.string.ga_path));
            switch (gaPath) {
                case SPINNER:
                    path = getString(R.string.ga_spinner_search);
                    break;
                case SPECIAL:
                    path = getString(R.string.ga_special_search);
                    break;
                case OCCASION:
                    path = getString(R.string.ga_occasion_search);
                    break;
                case SCANNER:
                    path = getString(R.string.ga_scanner_search);
                    break;
                case SEARCH_SIDEBAR:
                    path = getString(R.string.ga_sidebar_search);
                    break;
            }
        } catch (Exception ex) {
            Timber.d("tracked as: eh, nothing here :(");
            return null;
        }
        return path;
    }


    /**
     * Confirming the dialog finishes the activity; the negative button does nothing.
     */
    private void noRecipesAvailableDialog(final String message) {
        AlertDialogFragment fragment = AlertDialogFragment.getInstance(message, getResources().getString(R.string.button_ok), null);
        fragment.setListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                finish();
            }

            @Override
            public void onNegativeButtonClick() {
            }
        });

        // Showing after the state was saved throws IllegalStateException; it is logged and the
        // dialog is dropped, so the activity stays open.
        try {
            fragment.show(getSupportFragmentManager(), "NoRecipes");
        } catch (IllegalStateException ex) {
            Timber.e(ex, "commit after saved state");
        }

    }

    /**
     * On UnsupportedEncodingException the input comes back unencoded.
     */
    private String encode(String s) {
        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "Encoding not supported!");
        }
        return s;
    }


    /**
     * The position indexes recipes directly, so it holds only while the list adapter shows that
     * same list.
     */
    void onListItemClick(View view, int position) {
        Source source = recipes.get(position).get_source();
        Intent intent = new Intent(this, RecipeDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("recipe", source.getRecipeUrl());
        intent.putExtra("recipeId", source.getUnid());
        // The clicked view's width is passed along with the recipe URL and id.
        intent.putExtra("imageWidth", view.getWidth());
        intent.putExtra(getString(R.string.ga_path), getAnalyticsPath());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // A null subscription throws here; the catch logs it so super.onDestroy still runs.
        try {
            subscription.unsubscribe();
            loadingAnimation.unsubscribe();
        } catch (NullPointerException ex) {
            Timber.e(ex, "unsubscribe npe?");
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
    }


    @Override
    protected ActionBarImpl setupActionBar() {
        return new SwitchListsActionBarImpl(this);
    }

    @Override
    public void setupSwitchList(final View swithListView) {
        swithListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index;
                // The current position is read from whichever view is showing and applied to the
                // other; for example, page 5 of the pager opens the list scrolled to row 5.
                if (mPager.getVisibility() == View.VISIBLE) {
                    index = mPager.getCurrentItem();
                } else {
                    index = recipesListView.getFirstVisiblePosition();
                }
                if (mPager.getVisibility() == View.VISIBLE) {
                    ((ImageView) swithListView).setImageResource(R.drawable.switch_overview_icon);
                    mPager.setVisibility(View.GONE);
                    recipesListView.setVisibility(View.VISIBLE);
                    // A new list adapter is made on each switch to the list and removed again when
                    // switching back to pages.
                    recipesListView.setAdapter(new SearchRecipeAdapter(SearchResultsActivity.this, recipes, picasso));
                    recipesListView.setSelection(index);
                } else {
                    ((ImageView) swithListView).setImageResource(R.drawable.switch_list_icon);
                    recipesListView.setAdapter(null);
                    recipesListView.setVisibility(View.GONE);
                    mPager.setVisibility(View.VISIBLE);
                    mPager.setCurrentItem(index);
                }
            }
        });
    }

    @Override
    public RecipeSearchResult getRecipe(int index) {
        // Returns null while no results have arrived, so pages built early get no recipe;
        // otherwise index must be below recipes.size().
        if (recipes.size() == 0) {
            return null;
        }
        return recipes.get(index);
    }

    @Override
    public void moveToNextPage() {
        // At the last page the index goes past the end, and ViewPager clamps it to the last item;
        // movePageBack likewise clamps to 0.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }

    @Override
    public void movePageBack() {
        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
    }

    @Override
    public void injectFragment(Object fragment) {
        ((DrCyrodexApplication) getApplicationContext()).inject(fragment);
    }

    @Override
    protected int getBottomBarSelection() {
        return -1;
    }

    @Override
    public Serializable getAnalyticsPath() {
        // Reads the same extra as getGoogleAnalyticsPath and forwards it to the details screen in
        // onListItemClick.
        return (Serializable) getIntent().getExtras().get(getString(R.string.ga_path));
    }

    private String and() {
        return "%20AND%20";
    }
}
