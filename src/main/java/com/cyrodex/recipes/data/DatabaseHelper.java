/*
 * Creates and versions the app's SQLite database: three tables for egg timers, shopping-list items
 * and favorites, with the timer table seeded with three default rows. On any version change,
 * onUpgrade drops all three tables and rebuilds them, so stored data is lost. Foreign keys are
 * switched on in onConfigure, and also in onOpen when Utils.hasJellyBean() is false. The nested
 * schema types hold the table and column names used to build each CREATE statement.
 */
package com.cyrodex.recipes.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyrodex.recipes.model.eggtimer.TimerEntity;
import com.cyrodex.recipes.utils.Utils;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
    }

    public SQLiteDatabase getDatabase() {
        // May create or upgrade the database on first call, running onCreate or onUpgrade before
        // returning.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createEggTimerTable(db);
        createShoppingListTable(db);
        createFavoriteTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before onCreate is required, because the CREATE TABLE statements have no IF NOT
        // EXISTS and would fail on tables that already exist.
        dropDatabase(db);
        onCreate(db);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // The framework calls onConfigure only from API 16, where this method is available.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!Utils.hasJellyBean() && !db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys = ON;");
        }
    }

    public void dropDatabase(SQLiteDatabase db) {
        // IF EXISTS lets the drop succeed on a database where some tables were never created.
        db.execSQL("DROP TABLE IF EXISTS EggTimerTable");
        db.execSQL("DROP TABLE IF EXISTS ShoppingListItemTable");
        db.execSQL("DROP TABLE IF EXISTS Favorite");
    }

    private void createEggTimerTable(SQLiteDatabase db) {
        String eggTimerTable = "CREATE TABLE ";
        eggTimerTable += TimerEntitySchema.TABLE_NAME + " (";
        eggTimerTable += TimerEntitySchema.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ";
        eggTimerTable += TimerEntitySchema.ELAPSED_TIME_MS + " INTEGER, ";
        eggTimerTable += TimerEntitySchema.BASE_TIME_MS + " INTEGER, ";
        eggTimerTable += TimerEntitySchema.NAME + " TEXT);";
        db.execSQL(eggTimerTable);
        //adding defaults for eggtimer functionality
        TimerEntity timerEntity = new TimerEntity(0L, 30000L, "");
        persistObject(timerEntity, db);
        timerEntity = new TimerEntity(0L, 60000L, "");
        persistObject(timerEntity, db);
        timerEntity = new TimerEntity(0L, 300000L, "");
        persistObject(timerEntity, db);
    }

    private void persistObject(TimerEntity object, SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(TimerEntitySchema.ELAPSED_TIME_MS, object.getElapsedTimeMs());
        contentValues.put(TimerEntitySchema.BASE_TIME_MS, object.getBaseTimeMs());
        contentValues.put(TimerEntitySchema.NAME, object.getName());

        // The id column is omitted so AUTOINCREMENT assigns it; insert reports failure by
        // returning -1, which is ignored here.
        db.insert(TimerEntitySchema.TABLE_NAME, null, contentValues);
    }

    private void createShoppingListTable(SQLiteDatabase db) {
        String shoppingListTable = "CREATE TABLE ";
        shoppingListTable += ShoppingListItemSchema.TABLE_NAME + " (";
        shoppingListTable += ShoppingListItemSchema.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ";
        shoppingListTable += ShoppingListItemSchema.NAME + " TEXT,";
        shoppingListTable += ShoppingListItemSchema.PICTURE_URL + " TEXT,";
        shoppingListTable += ShoppingListItemSchema.RECIPE_ID + " TEXT,";
        shoppingListTable += ShoppingListItemSchema.INGREDIENTS + " TEXT);";
        db.execSQL(shoppingListTable);
    }

    private void createFavoriteTable(SQLiteDatabase db) {
        String shoppingListTable = "CREATE TABLE ";
        shoppingListTable += FavoriteSchema.TABLE_NAME + " (";
        shoppingListTable += FavoriteSchema.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,";
        shoppingListTable += FavoriteSchema.NAME + " TEXT,";
        shoppingListTable += FavoriteSchema.PICTURE_URL + " TEXT,";
        shoppingListTable += FavoriteSchema.RECIPE_ID + " TEXT,";
        shoppingListTable += FavoriteSchema.RECIPE_URL + " TEXT,";
        shoppingListTable += FavoriteSchema.VIDEO_RECIPE + " INTEGER);";
        db.execSQL(shoppingListTable);
    }

    /**
     * Column names are stored in existing databases, so renaming one takes a DBVersion bump,
     * because onUpgrade runs only when the version changes.
     */
    public interface TimerEntitySchema {
        String TABLE_NAME = "EggTimerTable";

        String ID = "id";
        String ELAPSED_TIME_MS = "milis";
        String BASE_TIME_MS = "defaultMilis";
        String NAME = "name";
    }

    public abstract static class ShoppingListItemSchema {
        public static final String TABLE_NAME = "ShoppingListItemTable";

        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String PICTURE_URL = "pictureUrl";
        public static final String RECIPE_ID = "recipeId";
        public static final String INGREDIENTS = "ingredients";
    }

    public abstract static class FavoriteSchema {
        public static final String TABLE_NAME = "Favorite";

        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String PICTURE_URL = "pictureUrl";
        public static final String RECIPE_ID = "recipeId";
        public static final String RECIPE_URL = "recipeUrl";
        public static final String VIDEO_RECIPE = "videoRecipe";
    }
}
