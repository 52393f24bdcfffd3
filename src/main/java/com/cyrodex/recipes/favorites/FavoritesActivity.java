/*
 * Shows the saved favorites in a list. onCreate inflates the layout into the drawer container,
 * binds the views and wires a FavoritesAdapter to a list the activity owns. Each onResume reloads
 * that list from FavoriteDao on an IO thread and delivers the rows on the main thread. Tapping a
 * row opens its recipe details, while a long press asks for confirmation and then deletes the row
 * from both the store and the list. Pressing back restarts the spinner screen in a cleared task.
 */
package com.cyrodex.recipes.favorites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.BottomBarItems;
import com.cyrodex.recipes.ConnectionStateMonitor;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.annotations.Global;
import com.cyrodex.recipes.annotations.Persist;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.data.FavoriteDao;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.squareup.phrase.Phrase;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FavoritesActivity extends BaseDrawerActivity {


    @Inject
    FavoriteDao favoriteDao;

    @Persist
    @Inject
    Picasso picassoPersist;

    @Global
    @Inject
    Picasso picassoGlobal;

    @Inject
    ConnectionStateMonitor connectionState;

    @InjectView(R.id.favoritesListView)
    ListView favoritesListView;

    @InjectView(R.id.favoritesListEmptyView)
    TextView favoritesListEmptyView;

    /**
     * Holds the most recent reload: each onResume overwrites it, and onDestroy unsubscribes the
     * one held at that time.
     */
    private Subscription subscription;

    private FavoritesAdapter favoritesAdapter;

    /**
     * The adapter is built on this same list, so rows added or removed here show once
     * notifyDataSetChanged runs.
     */
    private ArrayList<Favorite> favoriteArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // container comes from BaseDrawerActivity; the layout goes inside it instead of replacing
        // the content view, and ButterKnife then searches only that container.
        getLayoutInflater().inflate(R.layout.activity_favorites, container);
        ButterKnife.inject(this, container);
        // The empty text appears whenever the adapter has no rows, for example right after the
        // clear at each resume or after the last removal.
        favoritesListView.setEmptyView(favoritesListEmptyView);
        favoritesAdapter = new FavoritesAdapter(FavoritesActivity.this, favoriteArrayList, picassoPersist, picassoGlobal, connectionState);
        favoritesListView.setAdapter(favoritesAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume so a full reload never duplicates rows left from the last visit.
        // The list view is told of every change at once, as it may lay out before the reload ends.
        favoriteArrayList.clear();
        favoritesAdapter.notifyDataSetChanged();
        // The read runs on the IO scheduler and each Favorite comes back on the main thread, so
        // the list is only touched there.
        subscription = favoriteDao.readAllObjects()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Favorite>() {
                    @Override
                    public void onCompleted() {
                        // The view is notified again once every row has arrived.
                        favoritesAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rows already added stay in the list; the failure is only logged.
                        Timber.e(e, "favorite query failed");
                    }

                    @Override
                    public void onNext(Favorite favorite) {
                        favoriteArrayList.add(favorite);
                        favoritesAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivering rows from a reload that is still running when the activity goes away.
        subscription.unsubscribe();
    }

    @Override
    protected int getBottomBarSelection() {
        return BottomBarItems.FAVORITES.id;
    }

    @OnItemClick(R.id.favoritesListView)
    void favoriteItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the adapter, so it is the same Favorite object held in
        // favoriteArrayList.
        Favorite item = (Favorite) parent.getItemAtPosition(position);
        Intent intent = new Intent(FavoritesActivity.this, RecipeDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("recipe", item.getRecipeUrl());
        intent.putExtra("recipeId", item.getRecipeId());
        intent.putExtra("imageWidth", view.getWidth());
        intent.putExtra(getString(R.string.ga_path), AnalyticsPath.FAVORITE);
        startActivity(intent);
    }

    @OnItemLongClick(R.id.favoritesListView)
    boolean favoriteItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // item is final so the dialog listener can still reach it after this method has returned.
        final Favorite item = (Favorite) favoritesListView.getItemAtPosition(position);
        // Phrase fills the recipe_title placeholder of the alert text with the favorite's name.
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.getInstance(Phrase.from(FavoritesActivity.this, R.string.favorites_alert_text).put("recipe_title", item.getName()).format().toString()
                , getString(R.string.button_ok), getString(R.string.button_cancel));
        alertDialogFragment.setListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                favoriteDao.removeObject(item);
                // ArrayList.remove drops the first row equal to item, matching on name and recipe
                // id.
                favoriteArrayList.remove(item);
                favoritesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
        alertDialogFragment.show(getSupportFragmentManager(), "removeFavorite");
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_favorites);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; NEW_TASK with CLEAR_TASK then clears the task, so
        // back cannot return here from the spinner screen.
        super.onBackPressed();
        Intent intent = new Intent(this, SpinnerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.push_in, R.anim.push_out);
    }
}
