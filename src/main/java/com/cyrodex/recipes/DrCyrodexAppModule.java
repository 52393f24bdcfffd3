/*
 * Supplies the application and, through it, system services, the drawer container and the enabled
 * drawer and bottom-bar entries. The only instance state is the application passed to the
 * constructor. Every service method reads through it, so the module must be handed to the graph as
 * an instance.
 */
package com.cyrodex.recipes;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;

import com.cyrodex.recipes.settings.SettingsActivity;
import com.cyrodex.recipes.tracker.TrackerModule;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

/**
 * Bindings of the whole app: the application, its system services, the drawer and the bottom bar.
 */
@Module(
        includes = TrackerModule.class,
        injects = {SettingsActivity.class},
        library = true,
        complete = false
)
public class DrCyrodexAppModule {

    // The one application of the process; every provider here reads from it.
    private final DrCyrodexApplication app;

    public DrCyrodexAppModule(DrCyrodexApplication app) {
        this.app = app;
    }

    @Provides
    public DrCyrodexApplication provideApplication() {
        return app;
    }

    // Unscoped: every activity builds its own drawer views.
    @Provides
    public AppContainer provideAppContainer(NavigationDrawerContainer container) {
        // The drawer container comes from its own binding, and this method only exposes it under
        // the AppContainer type.
        return container;
    }

    @Provides
    public SensorManager provideSensorManager() {
        // getSystemService returns Object, so each result is cast to the service type it names.
        return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    @Provides
    public InputMethodManager provideInputMethodManager() {
        return (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    public Vibrator provideVibrator() {
        return (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * The drawer entries whose BuildConfig flag is on.
     */
    @Provides
    public MenuItems[] provideMenuItems() {
        // Keeps declaration order, so the drawer sees entries in ascending priority; with one flag
        // off, say NEWS, 17 of the 18 entries remain.
        List<MenuItems> items = new ArrayList<>();
        for (MenuItems item : MenuItems.values()) {
            if (item.enabled) {
                items.add(item);
            }
        }
        // A presized array is filled and returned.
        return items.toArray(new MenuItems[items.size()]);
    }

    /**
     * The bottom bar items whose BuildConfig flag is on; home is always there.
     */
    @Provides
    public BottomBarItems[] provideBottomBarItems() {
        // Indexed by ordinal, so this array needs one flag per BottomBarItems constant in
        // declaration order; index 0 is always true, and if BuildConfig.Occasions is false the
        // constant at ordinal 2 is dropped.
        boolean[] enabled = {true, BuildConfig.RecipeSearch, BuildConfig.Occasions, BuildConfig.Special,
                BuildConfig.Favorites, BuildConfig.ShoppingList};
        List<BottomBarItems> items = new ArrayList<>();
        for (BottomBarItems item : BottomBarItems.values()) {
            if (enabled[item.ordinal()]) {
                items.add(item);
            }
        }
        // A presized array of the kept items, in enum order.
        return items.toArray(new BottomBarItems[items.size()]);
    }
}
