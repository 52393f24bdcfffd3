/*
 * Exercises the navigation shell the screens share through BaseDrawerActivity: the side drawer
 * with its search field and menu entries, the bottom bar, the action bar's navigation and logo
 * buttons, back handling and the shake gesture. Each test sets up a real activity under
 * Robolectric and clicks it or feeds it events. It then reads the intent the activity tried to
 * start from its shadow instead of following that intent. The helpers find drawer entries by their
 * shown title and step the drawer's slide through simulated frames.
 */
package com.cyrodex.recipes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrodex.recipes.gcm.AnalyticsPath;
import com.cyrodex.recipes.help.HelpActivity;
import com.cyrodex.recipes.occasions.OccasionsActivity;
import com.cyrodex.recipes.recipedetails.RecipeDetailsActivity;
import com.cyrodex.recipes.recipescards.SearchResultsActivity;
import com.cyrodex.recipes.spinner.SpinnerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    private static String startedClass(BaseDrawerActivity activity) {
        // Takes the next recorded start from the shadow and keeps only its class name.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * An entry is either a plain text view or a frame layout whose first child is the text. Only
     * children tagged with a MenuItems value count, which skips the search field and other
     * untagged rows. Returns null when no entry shows the title, which the flag test relies on.
     */
    private static TextView drawerEntry(BaseDrawerActivity activity, String title) {
        ViewGroup drawer = activity.findViewById(R.id.drawer_content);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View child = drawer.getChildAt(i);
            TextView text = (TextView) (child instanceof FrameLayout ? ((FrameLayout) child).getChildAt(0) : child);
            if (title.contentEquals(text.getText()) && child.getTag() instanceof MenuItems) {
                return (TextView) child;
            }
        }
        return null;
    }

    /** Lets the drawer slide, as it does when it is drawn frame by frame. */
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms advance the clock by 960 ms. Calling computeScroll after each frame
        // lets the drawer's scroller apply its position for that moment.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void navigationButtonOpensAndClosesTheDrawer() {
        SpinnerActivity activity = Robolectric.setupActivity(SpinnerActivity.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View navigation = activity.getActionBarView().findViewById(R.id.actionBarNavigation);
        navigation.performClick();
        // The drawer only reports open or closed once its slide has finished, so it is settled
        // before each check.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        navigation.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void drawerSearchFieldStartsASearch() {
        SpinnerActivity activity = Robolectric.setupActivity(SpinnerActivity.class);
        // The search field is found by position: the first child of the drawer content's first
        // child.
        EditText field = (EditText) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.drawer_content)).getChildAt(0)).getChildAt(0);
        field.setText("apfel");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("apfel", search.getStringExtra("search"));
        // The search records where it came from under the ga_path extra, here the sidebar.
        assertEquals(AnalyticsPath.SEARCH_SIDEBAR, search.getSerializableExtra(activity.getString(R.string.ga_path)));
    }

    @Test
    public void drawerEntriesOpenTheirScreensOrTheStore() {
        SpinnerActivity activity = Robolectric.setupActivity(SpinnerActivity.class);
        drawerEntry(activity, activity.getString(R.string.menu_help)).performClick();
        assertEquals(HelpActivity.class.getName(), startedClass(activity));
        drawerEntry(activity, activity.getString(R.string.menu_app_rating)).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rating entry starts a view intent whose data holds the application id.
        assertTrue(store.getData().toString().contains(BuildConfig.APPLICATION_ID));
    }

    @Test
    public void drawerShowsOnlyTheEntriesWhoseFlagIsOn() {
        MenuItems[] items = new DrCyrodexAppModule(null).provideMenuItems();
        // The scanner entry depends on BuildConfig.Scanner, which is off in this build. It must
        // therefore be missing from both the provided list and the drawer, while the egg timer
        // entry stays.
        assertFalse(BuildConfig.Scanner);
        assertFalse(Arrays.asList(items).contains(MenuItems.SCANNER));
        assertTrue(Arrays.asList(items).contains(MenuItems.EGG_TIMER));
        SpinnerActivity activity = Robolectric.setupActivity(SpinnerActivity.class);
        assertNull(drawerEntry(activity, activity.getString(R.string.menu_scanner)));
        // The bottom bar has no flags: every BottomBarItems value is provided, in declaration
        // order.
        assertArrayEquals(BottomBarItems.values(), new DrCyrodexAppModule(null).provideBottomBarItems());
    }

    @Test
    public void bottomBarOpensItsScreensAndKeepsTheCurrentOneSelected() {
        SpinnerActivity activity = Robolectric.setupActivity(SpinnerActivity.class);
        ViewGroup bar = activity.findViewById(R.id.bottomBarLayout);
        // Bar children sit in BottomBarItems order, so an ordinal serves as a child index.
        View home = bar.getChildAt(BottomBarItems.HOME_SCREEN.ordinal());
        assertTrue(home.isSelected());
        home.performClick();
        // Tapping the screen that is already shown starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        bar.getChildAt(BottomBarItems.OCCASIONS.ordinal()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OccasionsActivity.class.getName(), next.getComponent().getClassName());
        // Other bar screens are started with FLAG_ACTIVITY_CLEAR_TASK, so switching clears the
        // task instead of stacking screens.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void logoAndBackReturnToTheMainScreen() {
        HelpActivity activity = Robolectric.setupActivity(HelpActivity.class);
        activity.getActionBarView().findViewById(R.id.actionBarLogo).performClick();
        assertEquals(SpinnerActivity.class.getName(), startedClass(activity));
        // Back on a secondary screen also starts the main screen.
        activity.onBackPressed();
        assertEquals(SpinnerActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void shakeOpensARandomRecipe() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric provides no accelerometer by default, so one is registered before the
        // activity is set up, giving it a sensor to listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        SpinnerActivity activity = Robolectric.setupActivity(SpinnerActivity.class);
        // A single reading with a large x value is enough to count as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{30F, 0F, 9.81F}).setTimestamp(1).build());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
        // A random recipe is requested by leaving out the recipe id.
        assertFalse(details.hasExtra("recipeId"));
        assertEquals(AnalyticsPath.SHAKE, details.getSerializableExtra(activity.getString(R.string.ga_path)));
    }
}
