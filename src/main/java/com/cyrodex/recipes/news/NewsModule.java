/*
 * Declares the Dagger graph that injects NewsActivity, built from the data and app modules.
 */
package com.cyrodex.recipes.news;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

@dagger.Module(
        includes = {
                DataModule.class,
                DrCyrodexAppModule.class
        },
        injects = NewsActivity.class
)
public class NewsModule {
}
