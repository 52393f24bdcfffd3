/*
 * Describes VideoRecipesModule to the Dagger 1 runtime: its injection entry points, the modules it
 * includes and a factory for new instances.
 */
package com.cyrodex.recipes.video;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

public final class VideoRecipesModule$$ModuleAdapter extends ModuleAdapter<VideoRecipesModule> {
    /**
     * "members/" keys mark the activity and RecipeFragment as field-injection entry points.
     */
    private static final String[] INJECTS = { "members/com.cyrodex.recipes.video.VideoRecipesActivity", "members/com.cyrodex.recipes.RecipeFragment", };
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class, };

    public VideoRecipesModule$$ModuleAdapter() {
        // Passes the module class and the arrays above, with the flags as declared for the module.
        super(VideoRecipesModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
    }

    @Override
    public VideoRecipesModule newModule() {
        return new VideoRecipesModule();
    }
}
