/*
 * Search screen for recipes. Text entered in the search field, or a filter passed in the starting
 * Intent, becomes an encoded query for RecipeSearchService, and each response replaces the
 * contents of the shared recipes list. That list feeds the ListView through SearchRecipeAdapter,
 * sizes the ViewPager's adapter, and backs getRecipe by position. The action-bar switch view
 * toggles between the list and the pager. Only one search subscription is held at a time, and
 * onDestroy releases it. The keyboard is shown and hidden by hand on focus changes, on creation
 * and in onPause.
 */
package com.cyrodex.recipes.recipesearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cyrodex.recipes.ActionBarImpl;
import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.BottomBarItems;
import com.cyrodex.recipes.DrCyrodexApplication;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.RecipeHelper;
import com.cyrodex.recipes.RecipesBrowsing;
import com.cyrodex.recipes.RecipesFragmentPagerAdapter;
import com.cyrodex.recipes.SetupSwitchList;
import com.cyrodex.recipes.SwitchCardsActionBarImpl;
import com.cyrodex.recipes.annotations.Global;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.cyrodex.recipes.model.search.Response;
import com.cyrodex.recipes.model.search.Source;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class SearchRecipeActivity extends BaseDrawerActivity implements RecipesBrowsing, SetupSwitchList {

    @InjectView(R.id.searchRecipeListView) ListView listView;
    @InjectView(R.id.searchEditText) EditText searchEditText;
    @InjectView(R.id.noResultsTextView) TextView noResultTextView;
    @InjectView(R.id.hintTextView) TextView hintTextView;
    @InjectView(R.id.deleteImageView) ImageView deleteImageView;
    @InjectView(R.id.searchRecipesRootLayout) LinearLayout searchRecipesRootLayout;
    @InjectView(R.id.searchRecipesPager) ViewPager searchRecipesPager;

    @Inject RecipeSearchService searchService;
    @Inject @Global Picasso picasso;
    @Inject InputMethodManager inputMethodManager;
    private View switchView;
    private Subscription subscription = null;
    /**
     * Shared by the list adapter, the pager and getRecipe. It is cleared and refilled in place on
     * each response, so every holder of this reference sees the latest results.
     */
    private ArrayList<RecipeSearchResult> recipes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflate your activity layout here
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_search_recipe, container);
        // Views are looked up inside container, which holds the layout just inflated, so the
        // @InjectView fields are usable only after this line.
        ButterKnife.inject(this, container);

        // Writes the analytics path into this activity's own Intent, so later reads of that extra
        // return the search path.
        getIntent().putExtra(getString(R.string.ga_path), getAnalyticsPath());

        //hide keyboard when edittext is unfocussed
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                else{
                    //show virtual keyboard on Edittext
                    inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        //search when search button clicked
        searchEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = v.getText().toString();
                    searchRecipes(s);
                    return true;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows only while there is text to clear.
                if (s.length() > 0) {
                    deleteImageView.setVisibility(View.VISIBLE);
                } else {
                    deleteImageView.setVisibility(View.GONE);
                }
            }
        });

        searchEditText.requestFocus();

        // Toggles the keyboard state now. The delayed showSoftInput below then asks for the
        // keyboard explicitly 300 ms later.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // switchView must already have been stored through setupSwitchList, or this throws a
        // NullPointerException. It stays hidden until a search returns results.
        switchView.setVisibility(View.INVISIBLE);

        //show the keyboard again after a short delay
        searchEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                //show virtual keyboard on Edittext
                inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
    }

    @Override
    protected void onPause() {
        View view = getCurrentFocus();
        // With no focused view, a new View that is not attached to any window is used, so
        // getWindowToken has an object to call on.
        if (view == null)
            view = new View(this);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // getCurrentFocus is read again because the fallback View above never holds focus.
        if (getCurrentFocus() != null)
            getCurrentFocus().clearFocus();
        super.onPause();
    }

    @Override
    protected int getBottomBarSelection() {
        return BottomBarItems.SEARCH.id;
    }

    /**
     * Builds the query from the first source present, in this order: the occasion extra, the
     * special extra, the given query text, and, only when query is null, the category, subcategory
     * and preparation extras. A filter in the Intent therefore wins over whatever the user types.
     */
    private void searchRecipes(String query) {
        //if there is an occasion in the intent, search for occasions instead of the query
        Intent intent = getIntent();
        String encodedQuery = "";
        if(intent.getStringExtra("occasion") != null)
            encodedQuery = "occasion:" + encode(intent.getStringExtra("occasion"));
        else if(intent.getStringExtra("special") != null)
            encodedQuery = "keywords:" + encode(intent.getStringExtra("special"));
        else if(query != null) {
            if(query.equals("")) {
                encodedQuery = encode(query);
            } else {
                // Non-empty text gets a trailing wildcard before encoding. For example, "chicken
                // soup" becomes "chicken+soup*", and the replace below turns that into
                // "chicken%20soup*". Empty text stays empty.
                encodedQuery = encode(query + "*");
            }
        }
        else{
            String category = intent.getStringExtra("category");
            String subcategory = intent.getStringExtra("subcategory");
            String prep = intent.getStringExtra("preparation");
            encodedQuery = RecipeHelper.generateQuery(category, subcategory, prep);
        }

        // URLEncoder writes spaces as +, and these are rewritten to %20. A + typed by the user was
        // already encoded as %2B, so it is left alone. The result of generateQuery goes through
        // the same replacement.
        encodedQuery = encodedQuery.replace("+", "%20");

        // Results are newest first, capped at 200. A search still running is released first, and
        // only the latest subscription is kept for onDestroy to release.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = searchService.searchRecipesEncodedQuery(encodedQuery, "publication_date:desc", 200)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override public void onCompleted() {
                        // Decides from the list size once the stream completes. With no hits, the
                        // switch stays hidden and the no-results text shows. Otherwise the switch
                        // appears and the keyboard is closed if the search field still has focus.
                        if(recipes.size() == 0) {
                            switchView.setVisibility(View.INVISIBLE);
                            noResultTextView.setVisibility(View.VISIBLE);
                            hintTextView.setVisibility(View.GONE);
                        }
                        else {
                            switchView.setVisibility(View.VISIBLE);
                            hintTextView.setVisibility(View.GONE);
                            if(searchEditText.hasFocus())
                                inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                        }
                    }

                    @Override public void onError(Throwable error) {
                        // A failed request shows a dialog whose OK button clears the search field,
                        // and the list keeps whatever it showed before.
                        noRecipesAvailableDialog(getString(R.string.recipes_could_not_load_message));
                        Timber.e(error, "Connection Error");
                    }

                    @Override
                    public void onNext(Response response) {
                        noResultTextView.setVisibility(View.GONE);
                        // Each response replaces the previous results instead of appending to
                        // them, and a new adapter is set over the same list.
                        recipes.clear();
                        Collections.addAll(recipes, response.getHits().getHits());
                        listView.setAdapter(new SearchRecipeAdapter(SearchRecipeActivity.this, recipes, picasso));
                    }
                });
    }

    @OnClick(R.id.deleteImageView) void clearEditText() {
        searchEditText.setText("");
    }

    @OnItemClick(R.id.searchRecipeListView)
    void onItemClick(View view, int position) {
        // position comes from the list row and indexes recipes directly. This holds because the
        // list adapter is built over this same list.
        Source recipe = recipes.get(position).get_source();
        startActivity(new Intent(this, RecipeDetailsActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("recipe", recipe.getRecipeUrl())
                .putExtra("recipeId", recipe.getUnid())
                .putExtra("imageWidth", view.getWidth())
                .putExtra(getString(R.string.ga_path), getAnalyticsPath())
        );
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_search_results);
    }

    private void noRecipesAvailableDialog(String message) {
        AlertDialogFragment f = AlertDialogFragment.getInstance(message, getResources().getString(R.string.button_ok), null);
        f.setListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onNegativeButtonClick() {
            }

            @Override
            public void onPositiveButtonClick() {
                searchEditText.setText("");
            }
        });
        f.show(getSupportFragmentManager(), "NoRecipes");
    }



    private String and() {
        return "%20AND%20";
    }

    private String encode(String str) {
        try {
            // If UTF-8 encoding throws, the error is logged and the raw string is returned
            // unencoded.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "Encoding not supported!");
            return str;
        }
    }

    @Override protected void onDestroy() {
        // Releases a search still in flight, so its callbacks stop reaching the views of a
        // destroyed activity.
        if(subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
    }

    @Override
    protected ActionBarImpl setupActionBar() {
        return new SwitchCardsActionBarImpl(this);
    }

    @Override
    public void setupSwitchList(View switchView) {
        // Stores the switch view for the visibility changes in onCreate and in the search
        // callbacks, and makes it toggle between the pager and the list.
        this.switchView = switchView;
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the shown view holds an adapter. Switching to the list builds a fresh
                // SearchRecipeAdapter and drops the pager's adapter. Switching to the pager clears
                // the list adapter and creates a pager adapter sized by the number of recipes at
                // that moment. The icon changes with each switch.
                if (searchRecipesPager.getVisibility() == View.VISIBLE) {
                    ((ImageView) v).setImageResource(R.drawable.switch_overview_icon);
                    searchRecipesPager.setVisibility(View.GONE);
                    searchRecipesRootLayout.setVisibility(View.VISIBLE);
                    listView.setAdapter(new SearchRecipeAdapter(SearchRecipeActivity.this, recipes, picasso));
                    searchRecipesPager.setAdapter(null);
                } else {
                    ((ImageView) v).setImageResource(R.drawable.switch_list_icon);
                    listView.setAdapter(null);
                    searchRecipesRootLayout.setVisibility(View.GONE);
                    searchRecipesPager.setVisibility(View.VISIBLE);
                    searchRecipesPager.setAdapter(new RecipesFragmentPagerAdapter(getSupportFragmentManager(), recipes.size()));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        //Go to the spinner screen in a fresh task
        Intent intent = new Intent(this, SpinnerActivity.class);
        // super.onBackPressed is not called. Instead, the spinner screen starts in a new task that
        // replaces the current one, so back never returns to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    @Override
    public RecipeSearchResult getRecipe(int position) {
        // Returns null when there are no results. A position outside a non-empty list still throws
        // IndexOutOfBoundsException.
        if(recipes.size() == 0) {
            return null;
        }
        return recipes.get(position);
    }

    @Override
    public void moveToNextPage() {
        // Moves one page forward from the current page, and movePageBack below moves one page
        // back.
        searchRecipesPager.setCurrentItem(searchRecipesPager.getCurrentItem() + 1);
    }

    @Override
    public void movePageBack() {
        searchRecipesPager.setCurrentItem(searchRecipesPager.getCurrentItem() - 1);
    }

    @Override
    public void injectFragment(Object fragment) {
        ((DrCyrodexApplication)getApplicationContext()).inject(fragment);
    }

    @Override
    public Serializable getAnalyticsPath() {
        return AnalyticsPath.SEARCH_BOTTOM;
    }
}
