/*
 * Shows a grid of specials read from a bundled XML asset and opens search results for the one
 * tapped. Parsing runs on an I/O thread and delivers each special to the main thread, where it is
 * appended to the list the adapter already shares; completion refreshes the grid. The subscription
 * is cancelled in onDestroy, and Back restarts the spinner screen as a new task.
 */
package com.cyrodex.recipes.special;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.BottomBarItems;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.Special;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SpecialActivity extends BaseDrawerActivity {

  @InjectView(R.id.gridView) GridView gridView;

  Subscription subscription;

  private SpecialAdapter adapter;
  /**
   * Shared with the adapter, so items added here appear after notifyDataSetChanged.
   */
  private ArrayList<Special> specials = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getLayoutInflater().inflate(R.layout.activity_special, container);
    ButterKnife.inject(this, container);

    // Calling this before the adapter exists works because results are delivered on the main
    // thread, which is still busy in onCreate, so initAdapter has run before any callback.
    parseOccasionsFromXml();
    initAdapter();
  }

  void parseOccasionsFromXml() {
    try {
      subscription = new SpecialXmlParser()
          .parse(getAssets().open("special.xml"))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<Special>() {
            @Override
            public void onCompleted() {
              adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
              Timber.e(e, "special subscription failed");
            }

            @Override
            public void onNext(Special special) {
              specials.add(special);
            }
          });
    } catch (Exception e) {
      Timber.e(e,"occasions parsing error");
    }
  }

  private void initAdapter() {
    adapter = new SpecialAdapter(this, specials);
    gridView.setAdapter(adapter);
  }

  @Override
  protected void onDestroy() {
    if (subscription != null) {
      subscription.unsubscribe();
    }
    super.onDestroy();
  }

  @Override
  protected String getGoogleAnalyticsPath() {
    return getString(R.string.ga_special);
  }

  /**
   * Bound to grid clicks by the view injector; reads the tapped special back from the grid's
   * adapter.
   */
  @OnItemClick(R.id.gridView) void specialItemClick(int position) {
    Special special = (Special) gridView.getItemAtPosition(position);

    Intent intent = new Intent(this, SearchResultsActivity.class);
    intent.putExtra("special", special.getId());
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(getString(R.string.ga_path), AnalyticsPath.SPECIAL);
    startActivity(intent);
    overridePendingTransition(R.anim.push_in, R.anim.push_out);
  }

  @Override
  protected int getBottomBarSelection() {
    return BottomBarItems.SPECIAL.id;
  }

  @Override
  public void onBackPressed() {
    // Back does not finish normally; it clears the task and starts the spinner screen as its only
    // activity.
    Intent intent = new Intent(this, SpinnerActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    overridePendingTransition(R.anim.back_in, R.anim.back_out);
  }
}
