/*
 * Binds Context to the application instance; complete = false because the application itself is
 * bound by another module.
 */
package com.cyrodex.recipes;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module(
        library = true,
        complete = false
)
public class ContextModule {

    @Provides
    public Context provideContext(DrCyrodexApplication application) {
        return application;
    }
}
