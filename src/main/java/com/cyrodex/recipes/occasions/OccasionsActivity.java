package com.cyrodex.recipes.occasions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.BottomBarItems;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.Occasion;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Shows a grid of occasions read from a bundled XML asset and opens search results for the tapped
 * one. onCreate inflates the layout into the drawer container, binds the grid, and gives the
 * adapter the same list that the parser's subscriber fills. Parsing runs on an IO thread, items
 * are added on the main thread, and the grid refreshes once when the stream completes. onDestroy
 * unsubscribes that stream.
 */
public class OccasionsActivity extends BaseDrawerActivity {

    GridView gridView;
    private OccasionsAdapter adapter;
    /**
     * Shared with the adapter, so additions here appear after notifyDataSetChanged.
     */
    private ArrayList<Occasion> occasions = new ArrayList<>();
    Subscription subscription;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_occasions, container);
        ButterKnife.inject(this, container);
        adapter = new OccasionsAdapter(this, occasions);
        gridView.setAdapter(adapter);
        parseOccasionsFromXml();
    }

    void parseOccasionsFromXml() {
        try {
            // subscribeOn moves the XML work off the main thread, while observeOn keeps list
            // changes and notify calls on the main thread, where the adapter reads the list.
            subscription = new OccasionsXmlParser().parse(getAssets().open("occasions.xml")).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Occasion>() {
                @Override public void onCompleted() {
                    adapter.notifyDataSetChanged();
                }
                @Override public void onError(Throwable e) {
                    Timber.e(e, "occasion subscription failed");
                }
                @Override public void onNext(Occasion occasion) {
                    occasions.add(occasion);
                }
            });
        } catch (Exception e) {
            // Reached when the asset cannot be opened; the grid then stays empty.
            Timber.e(e, "occasions parsing error");
        }
    }

    @Override protected void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override protected int getBottomBarSelection() {
        return BottomBarItems.OCCASIONS.id;
    }

    @Override protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_occasions);
    }

    @Override public void onBackPressed() {
        Intent intent = new Intent(this, SpinnerActivity.class);
        // Clearing the task makes the spinner screen the sole activity instead of returning to
        // whatever came before.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    void occasionItemClick(int index) {
        Occasion occasion = (Occasion) gridView.getItemAtPosition(index);
        Intent intent = new Intent(this, SearchResultsActivity.class);
        // Search results receive the occasion id under the key "occasion" and the occasion
        // analytics path under the ga_path string resource key.
        intent.putExtra("occasion", occasion.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(getString(R.string.ga_path), AnalyticsPath.OCCASION);
        startActivity(intent);
        overridePendingTransition(R.anim.push_in, R.anim.push_out);
    }
}
