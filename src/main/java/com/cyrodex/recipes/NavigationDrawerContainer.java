/*
 * Builds the navigation drawer screen: it inflates the drawer layout into an activity, binds its
 * views, fills the drawer with a search box, category headers and menu entries, and adds the
 * bottom bar. Dagger must fill menuElements, inputMethodManager and bottomBarElements before
 * setUpDrawer runs, and setUpDrawer must run before the egg-timer methods, which look up views
 * inside drawerContent. Menu entries carry their MenuItems value as the view tag; the menu builder
 * and the egg-timer indicator both find entries through that tag. An egg-timer bus subscription
 * keeps a count badge on the egg-timer entry current.
 */
package com.cyrodex.recipes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.model.RateAppLink;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.timer.RxEggTimersBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class NavigationDrawerContainer implements AppContainer, BaseDrawerActivity.SubscribeInterface {
    /**
     * Orders menu items by ascending priority; items with equal priority compare as equal.
     */
    final private static Comparator<MenuItems> MENU_ELEMENTS_COMPARATOR = new Comparator<MenuItems>() {
        @Override
        public int compare(MenuItems menuItems, MenuItems menuItems2) {
            if (menuItems.priority < menuItems2.priority) {
                return -1;
            }
            if (menuItems.priority > menuItems2.priority) {
                return 1;
            }
            return 0;
        }
    };
    @Inject
    MenuItems[] menuElements;
    @Inject
    InputMethodManager inputMethodManager;
    @Inject
    BottomBarItems[] bottomBarElements;
    @InjectView(R.id.drawer_content)
    ViewGroup drawerContent;
    @InjectView(R.id.content)
    ViewGroup content;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawer;
    @InjectView(R.id.bottomBar)
    FrameLayout bottomBarLayout;

    /**
     * Held weakly so the container does not keep a finished activity alive; handleTimersCount
     * reads it to get an inflater.
     */
    private WeakReference<BaseDrawerActivity> activity;

    @Override
    public ViewGroup getViewGroup() {
        return content;
    }

    @Override
    public FrameLayout getBottomBar() {
        return bottomBarLayout;
    }

    @Override
    public ViewGroup getContentLayout() {
        // Always null: this container exposes its content area through getViewGroup instead.
        return null;
    }

    @Override
    public DrawerLayout setUpDrawer(final BaseDrawerActivity activity) {
        this.activity = new WeakReference<>(activity);
        // The layout must be set before ButterKnife.inject, because the binder looks up the drawer
        // views in it.
        activity.setContentView(R.layout.navigation_drawer);
        ButterKnife.inject(this, activity);
        ViewGroup searchContainer = drawerContent;
        // Needs the bound drawerContent, so it has to follow the inject call above.
        buildMenuSection(activity, searchContainer);
        // Registers this container so the activity can later call subscribeEggTimerBus on it.
        activity.addSubscribeInterface(this);
        bottomBarLayout.addView(new BottomBar(activity, bottomBarElements));
        return drawer;
    }

    /**
     * Adds the search box first, then every menu entry in priority order, inserting a category
     * header before the first entry of each visible category.
     */
    void buildMenuSection(final AppCompatActivity activity, ViewGroup parent) {

        parent.addView(buildSearchElement(activity));

        // A TreeMap keyed by priority sorts the entries; two items with the same priority count as
        // one key, so the later item's view replaces the earlier one.
        Map<MenuItems, View> menuElementMap = new TreeMap<>(MENU_ELEMENTS_COMPARATOR);
        for (MenuItems menuElement : menuElements) {
            menuElementMap.put(menuElement, buildMenuElement(activity, menuElement));
        }

        // Tracks categories whose header is already added, so a category gets only one header even
        // when its items are not next to each other.
        List<Object> categories = new ArrayList<>();

        for (Map.Entry<MenuItems, View> unit : menuElementMap.entrySet()) {
            if (unit.getValue().getTag() instanceof MenuItems) {
                MenuItems menuItem = (MenuItems) unit.getValue().getTag();

                // Items of a category whose visible flag is false still get added, just without a
                // header.
                if (!categories.contains(menuItem.category) && menuItem.category.visible) {
                    categories.add(menuItem.category);
                    View sectionElement = buildSectionElement(activity, menuItem);
                    parent.addView(sectionElement);
                }
                parent.addView(unit.getValue());
            } else {
                Timber.e("Views should not have different tag class");
            }
        }
    }

    /**
     * Inflates the search box template and configures its text field; if the template has no
     * EditText first child or its background is not a BitmapDrawable, the error is logged and the
     * partly configured layout is still returned.
     */
    View buildSearchElement(final AppCompatActivity activity) {
        FrameLayout layout = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.template_menu_search, null);
        try {
            EditText searchField = (EditText) layout.getChildAt(0);
            // Integer arithmetic gives 40 * 255 / 100 = 102, about 40 percent of full opacity.
            searchField.getBackground().setAlpha(40 * 255 / 100);
            searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Hides the soft keyboard as soon as the field loses focus.
                    if (!hasFocus) inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            });
            ((BitmapDrawable) layout.getBackground()).setTileModeX(Shader.TileMode.REPEAT);

            searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Only the search action is handled and consumed; every other action returns
                    // false so default handling goes on.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String str = v.getText().toString();
                        Intent intent = new Intent(activity, SearchResultsActivity.class);
                        intent.putExtra("search", str);
                        try {
                            // The analytics path marks the search as started from the sidebar; a
                            // failure here is logged and the search still starts.
                            intent.putExtra(activity.getApplicationContext().getString(R.string.ga_path), AnalyticsPath.SEARCH_SIDEBAR);
                        } catch (NullPointerException e) {
                            Timber.e("activity null?", e);
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.push_in, R.anim.push_out);
                        return true;
                    }
                    return false;
                }
            });
        } catch (ClassCastException|NullPointerException e) {
            Timber.e(e, "no edittext or background available or setting repeated bitmap failed");
        }
        return layout;
    }


    /**
     * Builds a non-interactive category header showing the category name; a failed background
     * tiling is only logged.
     */
    View buildSectionElement(final AppCompatActivity activity, MenuItems linkedMenuItem) {
        TextView element = (TextView) activity.getLayoutInflater().inflate(R.layout.template_category_item, null);
        try {
            ((BitmapDrawable) element.getBackground()).setTileModeX(Shader.TileMode.REPEAT);
        } catch (ClassCastException|NullPointerException e) {
            Timber.e(e, "setting bitmap drawable to section element failed");
        }

        element.setText(linkedMenuItem.category.name);
        element.setOnClickListener(null);
        return element;
    }

    /**
     * The egg-timer entry uses its own template, whose first child is the text view; every other
     * item inflates a plain TextView. The tag set here is what buildMenuSection checks and what
     * getEggTimerContainer searches for.
     */
    View buildMenuElement(final AppCompatActivity activity, final MenuItems menuItem) {
        View element;
        TextView textView;
        if (menuItem == MenuItems.EGG_TIMER) {
            element = activity.getLayoutInflater().inflate(R.layout.template_menu_item_egg_timer, null);
            // If the egg-timer template root is not a ViewGroup there is no text view, and the
            // title and icon are skipped.
            if (element instanceof ViewGroup) {
                textView = (TextView) ((ViewGroup) element).getChildAt(0);
            } else {
                textView = null;
            }
        } else {
            textView = (TextView) activity.getLayoutInflater().inflate(R.layout.template_menu_item, null);
            element = textView;
        }
        element.setTag(menuItem);
        if (textView != null) {
            textView.setText(menuItem.title);
            textView.setCompoundDrawablesWithIntrinsicBounds(menuItem.icon, 0, 0, 0);
        }
        element.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the drawer before navigating so it is not left open behind the
                // transition.
                drawer.closeDrawers();
                startActivity(activity, menuItem);
            }
        });
        return element;
    }


    /**
     * A rating link opens the store listing through a market URI and falls back to a web URL when
     * no app handles it; any other item starts its target activity in a fresh task.
     */
    void startActivity(final AppCompatActivity activity, MenuItems menuItem) {
        if (RateAppLink.class.equals(menuItem.elementToLoad)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=at.cyrodex.android.rezeptideen")));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=at.cyrodex.android.rezeptideen")));
            } finally {
                // Runs in finally so the transition is applied whichever of the two intents was
                // started.
                activity.overridePendingTransition(R.anim.push_in, R.anim.push_out);
            }
        } else {
            Intent intent = new Intent(activity, menuItem.elementToLoad);
            // NEW_TASK together with CLEAR_TASK makes the started activity the only one in its
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_in, R.anim.push_out);
        }
    }

    @Override
    public Subscription subscribeEggTimerBus(RxEggTimersBus eggTimersBus) {
        // Updates are moved to the main thread because handleTimersCount changes views; the
        // returned subscription is for the caller to unsubscribe.
        return eggTimersBus
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    // Completion and errors are ignored, so the badge keeps its last count.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer count) {
                        handleTimersCount(count);
                    }
                });
    }

    /**
     * Inflates the count badge into the egg-timer entry the first time a count arrives and only
     * updates its text afterwards, so the entry never holds more than one badge.
     */
    private void handleTimersCount(int count) {
        FrameLayout eggTimerContainer = getEggTimerContainer();
        View eggTimerCountContainerView = getEggTimerCountContainerView(eggTimerContainer);
        if (eggTimerCountContainerView == null) {
            // Inflated without attaching to the parent so it can be filled before being added
            // below.
            eggTimerCountContainerView = LayoutInflater.from(activity.get()).inflate(R.layout.egg_timer_indicator_drawer_container, eggTimerContainer, false);
            ((TextView) eggTimerCountContainerView.findViewById(R.id.eggTimerItemCount)).setText(String.valueOf(count));
            eggTimerContainer.addView(eggTimerCountContainerView);
        } else {
            ((TextView) eggTimerCountContainerView.findViewById(R.id.eggTimerItemCount)).setText(String.valueOf(count));
        }
    }

    private View getEggTimerCountContainerView(FrameLayout eggTimerContainer) {
        return eggTimerContainer.findViewById(R.id.eggTimerItemCountContainer);
    }

    public FrameLayout getEggTimerContainer() {
        // Finds the egg-timer entry by its MenuItems tag; the cast requires the egg-timer template
        // root to be a FrameLayout, and the result is null when no view carries the tag.
        FrameLayout eggTimerContainer = (FrameLayout) drawerContent.findViewWithTag(MenuItems.EGG_TIMER);
        return eggTimerContainer;
    }

}
