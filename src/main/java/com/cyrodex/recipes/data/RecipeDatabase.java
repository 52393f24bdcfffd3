/*
 * Stores each recipe as Gson JSON in one DiskLruCache entry, keyed by "recipe" plus its unid in
 * lowercase. persistObject writes and commits an entry, readObject turns a name into the same key
 * and parses the stored JSON, and readAllObjects lists keys through LruHelper and reads each one
 * in turn.
 */
package com.cyrodex.recipes.data;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.cyrodex.recipes.model.recipe.Recipe;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Persists recipes as JSON in a disk LRU cache.
 */
@Singleton
public class RecipeDatabase implements ObjectPersistence<Recipe> {

    Gson gson;
    DiskLruCache lruCache;

    @Inject
    public RecipeDatabase(Gson gson, DiskLruCache lruCache) {
        this.gson = gson;
        this.lruCache = lruCache;
    }

    @Override
    public void persistObject(Recipe object) {
        DiskLruCache.Editor edit = null;
        try {
            edit = lruCache.edit(generateKey(object));
            // Only value index 0 is used, so the cache needs at least one value per entry.
            final OutputStream output = edit.newOutputStream(0);
            final PrintWriter printWriter = new PrintWriter(output);
            printWriter.write(gson.toJson(object, Recipe.class));
            printWriter.flush();
            printWriter.close();
            // Commit makes the entry visible to readers. Any IOException is logged and swallowed,
            // so callers never see the failure, and an uncommitted edit is aborted.
            edit.commit();

        } catch (IOException e) {
            Timber.e(e, "persisting failed");
        } finally {
            if (edit != null) {
                // After a successful commit this does nothing; after a failure it discards the
                // partial write.
                edit.abortUnlessCommitted();
            }
        }
    }

    @Override
    public Recipe readObject(String name) {
        // Same key rule as generateKey: the name "ABC12" becomes "recipeabc12"; a missing entry
        // gives null.
        final String s = LruHelper.retrieveString(lruCache, (Recipe.class.getSimpleName() + name).toLowerCase(Locale.US));
        if (s == null) {
            return null;
        } else {
            return gson.fromJson(s, Recipe.class);
        }
    }

    @Override
    public Recipe[] readAllObjects() {
        final ArrayList<String> all = LruHelper.getAll(lruCache, Recipe.class.getSimpleName().toLowerCase(Locale.US));
        // Each listed string is passed to readObject as a name, so an entry that is missing by
        // then leaves a null slot.
        final Recipe[] recipes = new Recipe[all.size()];
        for (int i = 0; i < all.size(); i++) {
            recipes[i] = readObject(all.get(i));
        }
        return recipes;
    }

    public static String generateKey(Recipe object) {
        return (Recipe.class.getSimpleName() + object.getUnid()).toLowerCase(Locale.US);
    }

    @Override
    public void removeObject(Recipe object) {

    }
}
