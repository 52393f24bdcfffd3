/*
 * Shows what a scanned code leads to. A network URL opens in an outside browser, and a code made
 * only of digits is searched as an EAN for recipes shown in a pager or a list. Anything else gets
 * a no-recipes dialog that leads back to SpinnerActivity. When the EAN search finds no recipes, an
 * OkHttp product look-up fetches the product, loads its page into the embedded WebView and puts
 * its name in the top bar. The recipes list is shared state: the search pipeline fills it, and the
 * pager fragments, list adapter and click handler read it by position, while a tips animation
 * plays until results or a product page replace the loading view.
 */
package com.cyrodex.recipes.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.google.gson.Gson;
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
import com.cyrodex.recipes.custom.ui.BackgroundRepeaterTextView;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.cyrodex.recipes.model.search.Response;
import com.cyrodex.recipes.model.search.Source;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipesearch.SearchRecipeAdapter;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.utils.RecipeDateComparator;
import com.cyrodex.recipes.utils.TipsLoader;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ScannerResultsActivity extends BaseDrawerActivity implements RecipesBrowsing, SetupSwitchList {

    @InjectView(R.id.top_bar_title)
    BackgroundRepeaterTextView topBarTitle;

    @InjectView(R.id.webview_container)
    LinearLayout webViewContainer;

    @InjectView(R.id.webView)
    WebView webView;

    @InjectView(R.id.recipesPager)
    ViewPager mPager;

    @InjectView(R.id.searchResultsLoadingView)
    View loadingView;

    @InjectView(R.id.loadingTemplateAnimation)
    ImageView loadingTemplateAnimation;

    @InjectView(R.id.loadingTemplateText)
    TextView loadingTemplateText;

    private RecipesFragmentPagerAdapter mPagerAdapter;

    @InjectView(R.id.searchResultsListView)
    ListView recipesListView;

    @Inject
    RecipeSearchService searchService;

    @Global
    @Inject
    Picasso picasso;

    @Inject
    TipsLoader tipsLoader;

    /**
     * Raw text from the scanner's intent extra; it is read once in onCreate and reused as the EAN
     * for the product look-up.
     */
    private String scanningResult;
    /**
     * Set shortly after the browser is launched, so the next onResume sends the user on to
     * SpinnerActivity.
     */
    private boolean browserRequest;

    /**
     * A JVM system property that points the product look-up at another host.
     */
    public static final String PRODUCTS_URL_PROPERTY = "recipes.products.url";
    /**
     * Built once when the class loads. Without the system property the default host is used, and
     * getEanObservable swaps the {ean} placeholder for the scanned digits.
     */
    public static final String EAN_PRODUCT_BASE_URL = System.getProperty(PRODUCTS_URL_PROPERTY, "https://products.example") + "/ean_info/at/{ean}";

    /**
     * Holds the EAN search pipeline so onDestroy can cancel it; stays null for URL scans and
     * unrecognised scans.
     */
    private Subscription subscription = null;

    /**
     * Backing list for both the pager and the list view. It is refilled in place with clear and
     * addAll, so adapters holding this instance see the new contents.
     */
    private ArrayList<RecipeSearchResult> recipes = new ArrayList<RecipeSearchResult>();

    /**
     * Static, so it is shared by every instance of this activity; each onCreate replaces it with
     * the new animation subscription.
     */
    private static Subscription loadingAnimation;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_scanner_result, container);
        // Injection searches the container the layout was just inflated into, so it has to follow
        // the inflate call.
        ButterKnife.inject(this, container);

        mPagerAdapter = new RecipesFragmentPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        scanningResult = getIntent().getStringExtra(ScannerActivity.RESULT);
        // Setting a plain WebViewClient before any page loads keeps link navigation inside the
        // WebView instead of handing it to a browser.
        initWebView();

        if (isUrl(scanningResult)) {
            openPageInBrowser(scanningResult);
        } else if (isEan(scanningResult)) {
            // Searches with the query "ean:" plus the scanned digits, so scanning 12345 sends
            // ean:12345. bindActivity ties delivery to this activity, and the whole chain fails
            // with a timeout after 10 seconds without an item.
            subscription = AndroidObservable.bindActivity(this, searchService.searchRecipesEncodedQuery("ean:" + scanningResult, 100))
                   .timeout(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Response, Observable<List<RecipeSearchResult>>>() {
                        @Override
                        public Observable<List<RecipeSearchResult>> call(final Response response) {
                            // The hits array is wrapped as a fixed-size list and sorted in place
                            // by RecipeDateComparator on an io thread, before anything touches the
                            // UI.
                            final List<RecipeSearchResult> recipes = Arrays.asList(response.getHits().getHits());
                            Collections.sort(recipes, new RecipeDateComparator());
                            return Observable.just(recipes);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<List<RecipeSearchResult>, Observable<?>>() {
                        @Override
                        public Observable<?> call(List<RecipeSearchResult> recipeSearchResults) {
                            // The shared list is replaced in place and the pager is told the new
                            // count, so fragments calling getRecipe see the sorted results.
                            recipes.clear();
                            recipes.addAll(recipeSearchResults);
                            mPagerAdapter.updateRecipeCount(recipes.size());
                            mPagerAdapter.notifyDataSetChanged();

                            // With hits, the loading view and the animation are removed and the
                            // list passes on. With none, the stream continues with the product
                            // look-up for the same code, whose result arrives as a
                            // ProductResponse.
                            if (recipes.size() > 0) {
                                ((ViewManager) loadingView.getParent()).removeView(loadingView);
                                loadingAnimation.unsubscribe();
                                return Observable.just(recipes);
                            } else {
                                return getEanObservable(scanningResult);
                            }
                        }
                    })
                    // The product look-up answers on OkHttp's thread; its views are touched here.
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Timeouts, search failures and look-up failures all end here.
                            // ProductNotFoundException comes from a non-success HTTP status in
                            // getEanObservable and means no recipes were found; any other error
                            // gets the generic could-not-load message.
                            Timber.e(throwable.getMessage());
                            if (throwable instanceof ProductNotFoundException) {
                                noRecipesAvailableDialog(getString(R.string.scanner_no_recipes_found));
                            } else {
                                noRecipesAvailableDialog(getString(R.string.recipes_could_not_load_message));
                            }
                        }

                        @Override
                        public void onNext(Object object) {
                            // The recipe list also reaches onNext but is ignored, since the
                            // adapter already shows it; only a product response switches the
                            // screen to the WebView.
                            if (object instanceof ProductResponse) {
                                final Product product = ((ProductResponse) object).getProduct();
                                enableWebViewAndLoadUrl(product.getUrl());
                                setTopBarTitle(product.getName());

                            }
                        }

                    });

        } else {
            // The scan is neither a network URL nor all digits, so nothing is looked up.
            noRecipesAvailableDialog(getString(R.string.scanner_no_recipes_found));
        }

        // loading animation
        tipsLoader.setTipsText(loadingTemplateText);
        // Runs for every kind of scan, including the URL case; each frame the loader emits is set
        // on the animation image view.
        loadingAnimation = tipsLoader.getGifBitmaps(getApplicationContext(), loadingTemplateAnimation)
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(final Bitmap frame) {
                        loadingTemplateAnimation.setImageBitmap(frame);
                    }
                });

    }


    private void openPageInBrowser(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);

        // browserRequest is set 200 ms later rather than at once, so the onResume that follows
        // onCreate before the browser covers this activity does not redirect straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                browserRequest = true;
            }
        }, 200);
    }

    private boolean isUrl(String scanningResult) {
        // Only an http or https URL counts, as other text has no page to open.
        return URLUtil.isNetworkUrl(scanningResult);
    }

    private boolean isEan(String scanningResult) {
        // Any non-empty run of ASCII digits counts, with no length or checksum check:
        // 4006381333931 matches, while 12AB and 400-638 do not.
        return scanningResult.matches("\\d+");
    }

    private void initWebView() {
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Switches the screen from loading to the product page. It removes the loading view from its
     * parent, stops the animation, hides both recipe views and the action bar's list switch, and
     * then loads the URL.
     */
    private void enableWebViewAndLoadUrl(String url) {
        ((ViewManager) loadingView.getParent()).removeView(loadingView);
        loadingAnimation.unsubscribe();
        webViewContainer.setVisibility(View.VISIBLE);
        recipesListView.setVisibility(View.GONE);
        mPager.setVisibility(View.GONE);
        getSupportActionBar().getCustomView().findViewById(R.id.actionBarSwitch).setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only after a browser hand-off; the new-task and clear-task flags empty the back
        // stack, so this activity is not returned to.
        if (browserRequest) {
            Intent myIntent = new Intent(ScannerResultsActivity.this, SpinnerActivity.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(myIntent);
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void noRecipesAvailableDialog(String errorMessage) {
        AlertDialogFragment alertDialog = AlertDialogFragment.getInstance(
                errorMessage,
                getResources().getString(R.string.button_ok),
                null
        );
        alertDialog.setListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                // OK restarts SpinnerActivity as a fresh task, the same exit used by onBackPressed
                // and after a browser hand-off.
                Intent myIntent = new Intent(ScannerResultsActivity.this, SpinnerActivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }

            @Override
            public void onNegativeButtonClick() {
            }
        });
        // show throws IllegalStateException once the activity's state is saved, for example when
        // the search fails while the activity is in the background; the exception is logged and no
        // dialog appears.
        try {
            alertDialog.show(getSupportFragmentManager(), "NoRecipes");
        } catch (IllegalStateException t) {
            Timber.e(t, "commit after saved state");
        }
    }

    @OnItemClick(R.id.searchResultsListView)
    void onListItemClick(View view, int position) {
        // position indexes the shared recipes list directly, the same list the list adapter is
        // built from in setupSwitchList.
        final Source source = recipes.get(position).get_source();
        final Intent recipeDetailsIntent = new Intent(ScannerResultsActivity.this, RecipeDetailsActivity.class);
        recipeDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        recipeDetailsIntent.putExtra("recipe", source.getRecipeUrl());
        recipeDetailsIntent.putExtra("recipeId", source.getUnid());
        // The clicked row's current width in pixels is passed along as imageWidth.
        recipeDetailsIntent.putExtra("imageWidth", view.getWidth());
        recipeDetailsIntent.putExtra(getString(R.string.ga_path), getAnalyticsPath());
        startActivity(recipeDetailsIntent);
    }

    @Override
    protected void onDestroy() {
        // subscription is null when no EAN search was started.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // A NullPointerException while stopping the animation is only logged, so super.onDestroy
        // still runs.
        try {
            loadingAnimation.unsubscribe();
        } catch (NullPointerException npe) {
            Timber.e(npe, "unsubscribe npe?");
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected ActionBarImpl setupActionBar() {
        return new SwitchListsActionBarImpl(this);
    }

    @Override
    public void setupSwitchList(View v) {

        // Toggles between the pager and the list while keeping the position. The current page or
        // the first visible row becomes the start position of the other view, so page 3 in the
        // pager opens the list at row 3.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int positionInViewPager;
                // Visibility is read before anything is changed, so both the position and the
                // direction of the switch come from the view shown at the moment of the click.
                if(mPager.getVisibility() == View.VISIBLE) {
                    positionInViewPager = mPager.getCurrentItem();
                } else {
                    positionInViewPager = recipesListView.getFirstVisiblePosition();
                }

                if(mPager.getVisibility() == View.VISIBLE) {
                    ((ImageView)view).setImageResource(R.drawable.switch_overview_icon);

                    mPager.setVisibility(View.GONE);
                    recipesListView.setVisibility(View.VISIBLE);
                    // A new adapter is made each time the list is shown and dropped when it is
                    // hidden, so it is built from the current recipes.
                    final SearchRecipeAdapter adapter = new SearchRecipeAdapter(ScannerResultsActivity.this, recipes, picasso);
                    recipesListView.setAdapter(adapter);
                    recipesListView.setSelection(positionInViewPager);
                } else {
                    ((ImageView)view).setImageResource(R.drawable.switch_list_icon);

                    recipesListView.setAdapter(null);
                    recipesListView.setVisibility(View.GONE);
                    mPager.setVisibility(View.VISIBLE);
                    mPager.setCurrentItem(positionInViewPager);
                }
            }
        });
    }

    @Override
    public RecipeSearchResult getRecipe(int position) {
        // Returns null while no results are loaded; for a position past the end of a non-empty
        // list, ArrayList.get throws IndexOutOfBoundsException.
        if(recipes.size() == 0) {
            return null;
        }
        return recipes.get(position);
    }

    @Override
    public void moveToNextPage() {
        // There is no bounds check here; ViewPager clamps the requested item to its page range, so
        // calling this on the last page stays on it.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }

    @Override
    public void movePageBack() {
        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
    }

    /**
     * Lets fragments hosted by this activity be injected through the application's object graph.
     */
    @Override
    public void injectFragment(Object o) {
        ((DrCyrodexApplication)getApplicationContext()).inject(o);
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_scanner_search);
    }

    @Override
    protected int getBottomBarSelection() {
        return -1;
    }

    @Override
    public Serializable getAnalyticsPath() {
        return AnalyticsPath.SCANNER;
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the scanner; it always restarts SpinnerActivity as a fresh task.
        Intent myIntent = new Intent(ScannerResultsActivity.this, SpinnerActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    /**
     * Shows the scanned product's name in the top bar of the scanner results.
     */
    private void setTopBarTitle(String productName) {
        topBarTitle.setText(productName);
    }

    /**
     * Wraps one OkHttp GET of the product URL as an Observable. A transport failure becomes
     * onError, and a non-success status becomes ProductNotFoundException. A successful body is
     * parsed by Gson into a single ProductResponse, followed by completion. Because the call is
     * enqueued, results arrive on OkHttp's callback thread, which is why the caller observes on
     * the main thread afterwards.
     */
    private Observable<ProductResponse> getEanObservable(final String ean) {
        // Scanning 4006381333931 gives the path /ean_info/at/4006381333931 on the configured host.
        final String apiCall = EAN_PRODUCT_BASE_URL.replace("{ean}", ean);

        return Observable.create(new Observable.OnSubscribe<ProductResponse>() {
            @Override
            public void call(final Subscriber<? super ProductResponse> subscriber) {
                // Build the request
                final OkHttpClient httpClient = new OkHttpClient();
                final Request request = new Request.Builder()
                        .url(apiCall)
                        .build();

                // Each subscription creates its own client and call, so subscribing twice sends
                // two requests.
                final Call call = httpClient.newCall(request);

                // Execute the call asynchronously. Get a response callback when available.
                call.enqueue(new com.squareup.okhttp.Callback() {
                    @Override
                    public void onFailure(final Request request, final IOException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(final com.squareup.okhttp.Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            subscriber.onError(new ProductNotFoundException());
                        } else {
                            final Gson gson = new Gson();
                            // Gson reads straight from the body's character stream into
                            // ProductResponse.
                            final ProductResponse productResponse = gson.fromJson(response.body().charStream(), ProductResponse.class);
                            subscriber.onNext(productResponse);
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }
}
