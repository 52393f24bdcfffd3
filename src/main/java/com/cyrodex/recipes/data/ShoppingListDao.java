/*
 * Stores shopping list items in ShoppingListItemTable of the database from DatabaseHelper, with
 * each item's ingredient list kept as a JSON column written and read by Gson. Saving and full
 * reads are wrapped in cold Observables, so the database work runs again on each subscription. The
 * recipe lookup and the deletes run immediately on the calling thread.
 */
package com.cyrodex.recipes.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrodex.recipes.model.recipe.Recipe;
import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;
import com.cyrodex.recipes.shoppinglist.ShoppingListItem;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;

@Singleton
public class ShoppingListDao implements ObservableInterface<ShoppingListItem> {

    private SQLiteDatabase db;
    private Gson gson;


    @Inject
    public ShoppingListDao(@NonNull final DatabaseHelper dbHelper,
                           @NonNull final Gson gson) {

        this.gson = gson;
        // The database handle is fetched once here and shared by every method.
        this.db = dbHelper.getDatabase();
    }

    @Override
    @NonNull
    public Observable<ShoppingListItem> persistObject(@NonNull final ShoppingListItem item) {
        return Observable.create(new Observable.OnSubscribe<ShoppingListItem>() {
            @Override
            public void call(Subscriber<? super ShoppingListItem> subscriber) {

                ContentValues contentValues = new ContentValues();
                contentValues.put("name", item.getName());
                contentValues.put("pictureUrl", item.getPictureUrl());
                contentValues.put("recipeId", item.getRecipeId());
                contentValues.put("ingredients", gson.toJson(item.getIngredients()));

                long newRowId;
                // A negative id means the item has no row yet, so SQLite assigns one. Otherwise
                // the id is written, and CONFLICT_REPLACE replaces any existing row with that id.
                if (item.getId() < 0) {
                    newRowId = db.insert("ShoppingListItemTable", null, contentValues);
                } else {
                    contentValues.put("id", item.getId());
                    newRowId = db.insertWithOnConflict("ShoppingListItemTable", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                }

                // SQLite returns -1 when the insert fails. The long row ID is narrowed to int
                // because ShoppingListItem is built with an int id.
                int newObjectId = (int) newRowId;

                if (newObjectId == -1) {
                    subscriber.onError(new IllegalStateException("Insert was not possible!"));
                } else {
                    // Emits a new item carrying the stored row ID rather than the input's id: an
                    // input with id -1 stored as row 7 comes back with id 7.
                    ShoppingListItem newObject = new ShoppingListItem(newObjectId,item.getName(),item.getPictureUrl(),item.getRecipeId(),item.getIngredients());
					subscriber.onNext(newObject);
                }
                subscriber.onCompleted();
            }
        }).onBackpressureBuffer();
    }

    @Override
    @NonNull
    public Observable<ShoppingListItem> readObject(@NonNull final String path) {
        throw new UnsupportedOperationException("NOT IMPLEMENTED");
    }

    /**
     * Runs synchronously and reports whether any row has the recipe's unid as its recipeId.
     * Several matching rows still give true.
     */
    public boolean isRecipeInShoppingList(@NonNull final Recipe recipe) {
        Cursor cursor = db.query(
                "ShoppingListItemTable",
                new String[]{"recipeId"},
                "recipeId=?" , new String[]{recipe.getUnid()},
                null,
                null,
                null);

        boolean isIn = cursor.getCount() > 0;
        cursor.close();
        return isIn;
    }

    @Override
    @NonNull
    public Observable<ShoppingListItem> readAllObjects() {

        return Observable.create(new Observable.OnSubscribe<ShoppingListItem>() {
            @Override
            public void call(Subscriber<? super ShoppingListItem> subscriber) {

                // proper way to get a type token for generics from Gson
                Type listType = new TypeToken<List<Ingredient>>(){}.getType();

                Cursor cursor = db.query(
                        "ShoppingListItemTable",
                        new String[]{"id", "name", "pictureUrl", "recipeId", "ingredients"},
                        null,
                        null,
                        null,
                        null,
                        null);

                // Stops early once the subscriber unsubscribes. The column indexes below follow
                // the projection order id, name, pictureUrl, recipeId, ingredients.
                while (!subscriber.isUnsubscribed() && cursor.moveToNext()) {
                    // The TypeToken keeps the List<Ingredient> element type, so Gson builds
                    // Ingredient objects instead of generic maps.
                    List<Ingredient> ingredients = gson.fromJson(cursor.getString(4),listType);
                    ShoppingListItem object = new ShoppingListItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), ingredients);
                    subscriber.onNext(object);
                }
                cursor.close();
                subscriber.onCompleted();
            }
        }).onBackpressureBuffer();
    }


    @Override
    public void removeObject(@NonNull ShoppingListItem item) {
        // Deletes by row id only, so other rows for the same recipe stay.
        db.delete(
                "ShoppingListItemTable",
                "id=?",
                new String[]{String.valueOf(item.getId())}
        );
    }

    /**
     * Deletes every row that shares the item's recipeId, so all entries for that recipe are
     * removed at once.
     */
    public void removeObjectByRecipeId(@NonNull ShoppingListItem item) {
        db.delete(
                "ShoppingListItemTable",
                "recipeId=?",
                new String[]{String.valueOf(item.getRecipeId())}
        );
    }
}
