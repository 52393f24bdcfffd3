/*
 * Keeps favourite recipes in the SQLite table Favorite, with name, picture URL, recipe id, recipe
 * URL and a video flag. Storing and listing are cold Observables that touch the database only on
 * subscription, while removal and the isFavorite check run at once on the caller's thread. Rows
 * are matched by recipeId for both removal and lookup.
 */
package com.cyrodex.recipes.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrodex.recipes.favorites.Favorite;
import com.cyrodex.recipes.model.recipe.Recipe;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;

@Singleton
public class FavoriteDao implements ObservableInterface<Favorite> {

    private SQLiteDatabase db;

    @Inject
    public FavoriteDao(DatabaseHelper databaseHelper) {
        db = databaseHelper.getDatabase();
    }

    @Override
    public Observable<Favorite> persistObject(final Favorite favorite) {
        return Observable.create(new Observable.OnSubscribe<Favorite>() {
            @Override
            public void call(Subscriber<? super Favorite> subscriber) {

                final ContentValues cv = new ContentValues();
                cv.put("name", favorite.getName());
                cv.put("pictureUrl", favorite.getPictureUrl());
                cv.put("recipeId", favorite.getRecipeId());
                cv.put("recipeUrl", favorite.getRecipeUrl());
                // The flag is stored as 1 or 0; readAllObjects turns it back into a boolean by
                // comparing the text with "1".
                cv.put("videoRecipe", (favorite.isVideoRecipe() ? 1 : 0));

                final int id = (int) db.insert("Favorite", null, cv);
                if (id == -1) {
                    subscriber.onError(new IllegalStateException("Insert was not possible!"));
                } else {
                    // The emitted favourite is a copy of the input's fields; the new row id is not
                    // carried over.
                    subscriber.onNext(new Favorite(favorite.getName(), favorite.getPictureUrl(), favorite.getRecipeId(), favorite.getRecipeUrl(), favorite.isVideoRecipe()));
                }

                subscriber.onCompleted();

            }
        }).onBackpressureBuffer();
    }

    @Override
    public Observable<Favorite> readObject(String id) {
        throw new UnsupportedOperationException("NOT IMPLEMENTED");
    }

    @Override
    public Observable<Favorite> readAllObjects() {
        return Observable.create(new Observable.OnSubscribe<Favorite>() {
            @Override
            public void call(Subscriber<? super Favorite> subscriber) {
                // No order is given, so rows come in whatever order SQLite returns; the column
                // list fixes the indices 0 to 4 used below.
                Cursor cursor = db.query("Favorite", new String[]{"name", "pictureUrl", "recipeId", "recipeUrl", "videoRecipe"}, null, null, null, null, null);
                while (!subscriber.isUnsubscribed() && cursor.moveToNext()) {
                    subscriber.onNext(new Favorite(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4).equals("1")
                    ));
                }
                cursor.close();
                subscriber.onCompleted();
            }

        }).onBackpressureBuffer();
    }

    @Override
    public void removeObject(Favorite favorite) {
        // Every row with the favourite's recipeId is removed, so duplicate entries go together.
        db.delete("Favorite", "recipeId=?", new String[]{String.valueOf(favorite.getRecipeId())});
    }

    public boolean isFavorite(Recipe recipe) {
        // Matches the recipe's unid against the recipeId column; any matching row makes it a
        // favourite, and the cursor is closed in finally even if getCount throws.
        Cursor query = db.query("Favorite", new String[]{"recipeId"}, "recipeId=?", new String[]{recipe.getUnid()}, null, null, null);
        try {
            return query.getCount() > 0;
        } finally {
            query.close();
        }
    }
}
