/*
 * Common base for drawer screens. onCreate injects dependencies, builds the drawer and action bar
 * through the injected AppContainer, wires the logo and menu buttons, and reports the subclass's
 * analytics path. Between onResume and onPause it holds egg-timer bus subscriptions, gathered from
 * registered SubscribeInterface callbacks, plus an accelerometer shake listener; a shake in
 * portrait opens recipe details. Subclasses supply getGoogleAnalyticsPath and may override
 * setupActionBar and getBottomBarSelection.
 */
package com.cyrodex.recipes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.spinner.ShakeEventListener;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.timer.RxEggTimersBus;
import com.cyrodex.recipes.tracker.Tracker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseDrawerActivity extends AppCompatActivity implements ShakeEventListener.OnShakeListener {

    /**
     * A screen registers this callback through addSubscribeInterface, and each callback is asked
     * for a fresh subscription on every resume.
     */
    public interface SubscribeInterface {
        Subscription subscribeEggTimerBus(RxEggTimersBus rxEggTimersBus);
    }

    @Inject
    AppContainer appContainer;

    @Inject
    Tracker tracker;

    @Inject
    SensorManager mSensorManager;

    @Inject
    RxEggTimersBus eggTimersBus;

    /**
     * Rebuilt in each onResume and unsubscribed in onPause, so these subscriptions live only while
     * the activity is in the foreground.
     */
    CompositeSubscription eggTimerSubscriptions;
    ArrayList<SubscribeInterface> subscribeInterfaces = new ArrayList<>();

    private ShakeEventListener shakeEventListener;

    protected DrawerLayout drawerToggle;
    protected ViewGroup container;

    protected ActionBarImpl actionBarImplementation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DrCyrodexApplication) getApplicationContext()).inject(this);
        drawerToggle = appContainer.setUpDrawer(this);
        // A subclass may return null here to skip action bar setup. In that case
        // setupLogoNavigationListener catches the resulting NullPointerException and only logs it.
        actionBarImplementation = setupActionBar();
        if (actionBarImplementation != null) {
            runActionBarImpl();
        }
        setupLogoNavigationListener();
        shakeEventListener = new ShakeEventListener(this);
        container = appContainer.getViewGroup();
        tracker.startTracking();
        tracker.setScreenName(getGoogleAnalyticsPath());
        tracker.send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(subscribeInterfaces != null) {
            // A new CompositeSubscription is needed on each resume, because one that onPause has
            // already unsubscribed immediately unsubscribes anything added to it later.
            eggTimerSubscriptions = new CompositeSubscription();
            for(SubscribeInterface subscribeInterface : subscribeInterfaces) {
                eggTimerSubscriptions.add(subscribeInterface.subscribeEggTimerBus(eggTimersBus));
            }
        }
        // Registration is paired with the unregister call in onPause, so shakes are only sensed
        // while the activity is resumed.
        mSensorManager.registerListener(shakeEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (eggTimerSubscriptions != null && !eggTimerSubscriptions.isUnsubscribed()) {
            eggTimerSubscriptions.unsubscribe();
        }
        mSensorManager.unregisterListener(shakeEventListener);
    }

    /**
     * A callback added after onResume has run is first subscribed on the next resume. Duplicates
     * are not filtered and would subscribe twice.
     */
    public void addSubscribeInterface(SubscribeInterface subscribeInterface) {
        subscribeInterfaces.add(subscribeInterface);
    }


    @Override
    protected void onDestroy() {
        // After these fields are cleared, a later call to getBottomBar or getActionBarView throws
        // a NullPointerException.
        appContainer = null;
        actionBarImplementation = null;
        eggTimerSubscriptions = null;
        drawerToggle = null;
        super.onDestroy();
    }

    @Override
    public void onShake() {
        // Shakes in landscape are ignored. In portrait the listener is unregistered first, so
        // further shakes during the transition cannot start a second recipe screen; onResume
        // registers it again.
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (!isLandscape) {
            mSensorManager.unregisterListener(shakeEventListener);
            Intent recipeIntent = new Intent(this, RecipeDetailsActivity.class);
            recipeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extra, keyed by the ga_path string, tells the details screen that a shake opened
            // it.
            recipeIntent.putExtra(getString(R.string.ga_path), AnalyticsPath.SHAKE);
            startActivity(recipeIntent);
            overridePendingTransition(R.anim.push_in, R.anim.push_out);
        }
    }

    /**
     * @return id of the drawer menu item belonging to this activity
     */
    protected int getDrawerSelection() {
        return MenuItems.getIdForActivity(this);
    }

    private void runActionBarImpl() {
        actionBarImplementation.setupActionBar(this, appContainer);
        // The layout installed by setupActionBar must contain a view with id actionBarNavigation;
        // otherwise setupDrawerNavigationListener receives null.
        setupDrawerNavigationListener(actionBarImplementation.getActionBarView().findViewById(R.id.actionBarNavigation));
    }

    /**
     * Creates the action bar implementation.
     *
     * @return ActionBarImplementation the subclass provides.
     */
    protected ActionBarImpl setupActionBar(){
        return new ActionBarImpl();
    }

    public View getActionBarView() {
        return actionBarImplementation.getActionBarView();
    }

    /**
     * Sets up the logo button click listener.
     */
    protected void setupLogoNavigationListener() {
        // A missing actionBarLogo view or a null action bar implementation ends in this catch and
        // is only logged.
        try {
            actionBarImplementation.getActionBarView().findViewById(R.id.actionBarLogo)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(BaseDrawerActivity.this, SpinnerActivity.class);
                            // NEW_TASK together with CLEAR_TASK clears the existing task, so the
                            // spinner screen becomes its only activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in, R.anim.push_out);
                        }
                    });
        } catch (NullPointerException npe) {
            Timber.e(npe, "no logo?");
        }
    }

    /**
     * @param menuButton Button of the ActionBar that opens the drawer
     */
    protected void setupDrawerNavigationListener(View menuButton) {
        // drawerToggle comes from appContainer.setUpDrawer in onCreate, which runs before this
        // method.
        drawerToggle.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerToggle.isDrawerOpen(Gravity.LEFT)) {
                    drawerToggle.closeDrawer(Gravity.LEFT);
                } else {
                    drawerToggle.openDrawer(Gravity.LEFT);
                }
            }
        });
    }

    /**
     * @return Google Analytics Path of the current activity
     */
    protected abstract String getGoogleAnalyticsPath();

    /**
     * provides specific selected element for bottombar
     * @return BottomBarItems id of current location
     */
    protected int getBottomBarSelection() {
        // With this default of 0, BottomBar highlights no icon, because item ids start at 1. Every
        // icon then stays clickable.
        return 0;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Below Android Q the Calligraphy wrapper is used, and from Q on the ViewPump wrapper;
        // either one wraps the context before the base class attaches it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        }
    }

    public FrameLayout getBottomBar(){
        return appContainer.getBottomBar();
    }
}
