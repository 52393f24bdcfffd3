/*
 * Supplies the app's shared infrastructure to the Dagger graph: an OkHttpClient with a disk cache,
 * two Picasso instances, a DiskLruCache, a Gson and the SQLite DatabaseHelper. Both the shared
 * client and the persistent Picasso's private client are built by createOkHttpClient, each with
 * its own cache folder under the app cache directory. Every provider is @Singleton, so each object
 * is built once per graph on first request.
 */
package com.cyrodex.recipes.data;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.cyrodex.recipes.DrCyrodexApplication;
import com.cyrodex.recipes.annotations.Global;
import com.cyrodex.recipes.annotations.Persist;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import javax.inject.Singleton;

import timber.log.Timber;

@Module(
        includes = ApiModule.class,
        library = true,
        complete = false,
        injects = {
                EggTimerDao.class,
                RecipeDatabase.class,
                RecipeHandler.class,
                ShoppingListDao.class,
                FavoriteDao.class
        }
)
public final class DataModule {

    // 25 × 1024 × 1024 = 26,214,400 bytes for the shared HTTP cache.
    private static final int DISK_CACHE_SIZE_DEFAULT = 25 * 1024 * 1024;
    // 45 × 1024 × 1024 = 47,185,920 bytes for the persistent image cache.
    private static final int DISK_CACHE_SIZE_IMAGES_LOCAL = 45 * 1024 * 1024;
    // Passed to DiskLruCache.open as the app version; a cache whose journal records a different
    // version is discarded and started empty.
    private static final int LRU_CACHE_VERSION = 10;

    // Taken from DBVersion so the schema version is kept in one place.
    public static final int DATABASE_VERSION = DBVersion.VERSION_NR;
    public static final String DATABASE_NAME = " drCyrodex.db";

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(DrCyrodexApplication app) {
        // The "http" folder is shared by the API client and the global Picasso.
        return createOkHttpClient(app, "http", DISK_CACHE_SIZE_DEFAULT);
    }

    @Global
    @Provides
    @Singleton
    Picasso provideGlobalPicasso(DrCyrodexApplication app, OkHttpClient client) {
        // Image failures are logged as warnings rather than thrown, and Picasso's own logging is
        // off.
        return new Picasso.Builder(app)
                .downloader(new OkHttpDownloader(client))
                .listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                        Timber.w(e, "Failed to load image: %s", uri);
                    }
                })
                .loggingEnabled(false)
                .build();
    }

    @Persist
    @Provides
    @Singleton
    Picasso providePersistentPicasso(DrCyrodexApplication app) {
        // This is a separate client with the 45 MiB limit and its own cache folder. It is not the
        // singleton bound for OkHttpClient, so other classes cannot get it.
        OkHttpClient persistClient = createOkHttpClient(app, "images", DISK_CACHE_SIZE_IMAGES_LOCAL);
        return new Picasso.Builder(app)
                .downloader(new OkHttpDownloader(persistClient))
                .listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                        Timber.w(e, "Failed to load image: %s", uri);
                    }
                })
                .loggingEnabled(false)
                .build();
    }

    @Provides
    @Singleton
    DiskLruCache provideDiskLruCache(DrCyrodexApplication app) {
        try {
            // The cache lives in files/data/ under internal storage, keeps one value per entry and
            // holds up to 15 MiB (15,728,640 bytes).
            return DiskLruCache.open(getExternalPath(app), LRU_CACHE_VERSION, 1, 15 * 1024 * 1024);
        } catch (IOException e) {
            Timber.e(e, "DiskLruCache could not be initialized!");
            // The failure is only logged; callers get null and have to handle a missing cache
            // themselves.
            return null;
        }
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    static OkHttpClient createOkHttpClient(DrCyrodexApplication app, String cacheFolder, long cacheSize) {
        OkHttpClient client = new OkHttpClient();

        // Restricting protocols to HTTP/1.1 keeps OkHttp from negotiating SPDY or HTTP/2.
        client.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));

        // Install an HTTP cache in the application cache directory. Each cache needs a folder of
        // its own, as two caches cannot share one journal.
        File cacheDir = new File(app.getCacheDir(), cacheFolder);
        // cacheSize is the maximum size in bytes; OkHttp evicts entries once it is exceeded.
        Cache cache = new Cache(cacheDir, cacheSize);
        client.setCache(cache);

        return client;
    }

    @Provides
    @Singleton
    DatabaseHelper provideDatabase(DrCyrodexApplication drCyrodexApplication) {
        // The version comes from DBVersion; a higher value than the stored one triggers
        // DatabaseHelper.onUpgrade.
        return new DatabaseHelper(drCyrodexApplication, DATABASE_NAME, DATABASE_VERSION);
    }

    File getExternalPath(Context context) {
        // The path is built by string concatenation, giving getFilesDir()/data/.
        return new File(context.getFilesDir().getAbsolutePath() + "/data/");
    }
}
