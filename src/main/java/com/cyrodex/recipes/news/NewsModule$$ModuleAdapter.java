/*
 * Registers NewsModule with Dagger's runtime: NewsActivity is its only members-injection entry
 * point, it pulls in DataModule and DrCyrodexAppModule, and newModule creates a fresh module
 * instance.
 */
package com.cyrodex.recipes.news;

import com.cyrodex.recipes.DrCyrodexAppModule;
import com.cyrodex.recipes.data.DataModule;

import dagger.internal.ModuleAdapter;

/**
 * Dagger adapter for {@link NewsModule}.
 */
public final class NewsModule$$ModuleAdapter extends ModuleAdapter<NewsModule> {
  private static final String[] INJECTS = { "members/com.cyrodex.recipes.news.NewsActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DataModule.class, DrCyrodexAppModule.class, };

  public NewsModule$$ModuleAdapter() {
    // Flags in order: not overriding, complete, not a library.
    super(NewsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public NewsModule newModule() {
    return new NewsModule();
  }
}
