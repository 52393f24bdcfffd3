/*
 * Shows the user's shopping lists and, after one is tapped, that list's ingredients, all in one
 * ListView whose adapter, header and footer are swapped between the two modes.
 * selectedShoppingListItem acts as the mode flag: null means the overview of all lists, and
 * non-null means the detail view of that list. buildShoppingList resets to the overview and
 * reloads from ShoppingListDao. ShoppingListClickListener and the ingredient-delete path switch to
 * detail mode. onDialogPositiveClick, called back from the add dialog, adds either a new list or
 * an ingredient depending on the mode. A long press opens a confirm dialog that deletes a list or
 * an ingredient.
 */
package com.cyrodex.recipes.shoppinglist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.BottomBarItems;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.annotations.Persist;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.data.ShoppingListDao;
import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.utils.Utils;
import com.squareup.phrase.Phrase;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ShoppingListActivity extends BaseDrawerActivity implements AddShoppingElementDialogFragment.AddIngredientDialogListener {

    @InjectView(R.id.shoppingCartListView)
    ListView shoppingListView;
    @InjectView(R.id.recipeIncludedTitleLarge)
    TextView title;
    @InjectView(R.id.shoppingListBackImage)
    ImageView backView;
    @Inject
    ShoppingListDao database;
    @Persist
    @Inject
    Picasso picasso;

    /**
     * The same instance is handed to each new ShoppingListAdapter, so it is cleared in place
     * rather than replaced.
     */
    ArrayList<ShoppingListItem> shoppingListItems = new ArrayList<>();
    BaseAdapter adapter;
    /**
     * Null in overview mode; otherwise the list whose ingredients are being shown.
     */
    ShoppingListItem selectedShoppingListItem;

    /**
     * Holds the latest readAllObjects subscription; each rebuild overwrites it, and onDestroy
     * unsubscribes only the one stored last.
     */
    private Subscription subscription;
    /**
     * Non-null only while the empty-overview placeholder or the detail-mode title row is shown;
     * every path that clears or replaces a header first removes the old one from the list.
     */
    private View header;
    private View footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are inflated into the base class's container first, because ButterKnife can only
        // bind views that already exist.
        getLayoutInflater().inflate(R.layout.activity_shopping_list, container);
        ButterKnife.inject(this, container);
        title.setText(getString(R.string.shopinglist_header_label));
        // Runs after ButterKnife.inject because it uses the bound views.
        buildShoppingList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate always calls buildShoppingList, which assigns subscription, so it is set by the
        // time the activity is destroyed.
        subscription.unsubscribe();
    }

    @Override
    protected int getBottomBarSelection() {
        return BottomBarItems.SHOPPING_LIST.id;
    }

    void buildShoppingList(){
        // The back image is visible only in detail mode.
        backView.setVisibility(View.GONE);
        shoppingListItems.clear();

        // The new adapter is attached to the list only in onCompleted, once every item has been
        // read.
        adapter = new ShoppingListAdapter(this, shoppingListItems, picasso);

        // Removes the previous mode's footer and header so repeated rebuilds do not stack them; on
        // the first call both fields are still null.
        shoppingListView.removeFooterView(footer);
        shoppingListView.removeHeaderView(header);
        header=null;
        footer = getLayoutInflater().inflate(R.layout.footer_shopping_list, null);
        footer.setOnClickListener(new AddMoreShoppingListClickListener());
        shoppingListView.addFooterView(footer);

        selectedShoppingListItem=null;
        // Reinstalls the item click listener, which the detail mode may have removed.
        shoppingListView.setOnItemClickListener(new ShoppingListClickListener());

        // onNext collects items into the shared list, and onCompleted attaches the adapter. If the
        // query fails, the error is only logged and no adapter is attached.
        subscription = database.readAllObjects().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShoppingListItem>() {
            @Override
            public void onCompleted() {
                // When no list exists, a header row showing the empty label stands in as a
                // placeholder. It is added before setAdapter, which older ListView versions
                // require.
                if(shoppingListItems.size()==0){
                    header=getLayoutInflater().inflate(R.layout.header_shopping_list_detail, null);
                    header.setOnClickListener(null);
                    ((TextView)ButterKnife.findById(header, R.id.shoppingListDetailsName)).setText(getString(R.string.shopping_list_empty_label));
                    shoppingListView.addHeaderView(header);
                }
                shoppingListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Shopping list query error");

            }

            @Override
            public void onNext(ShoppingListItem shoppingListItem) {
                shoppingListItems.add(shoppingListItem);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // In detail mode, Back returns to the overview instead of leaving the screen.
        if(selectedShoppingListItem!=null){
            buildShoppingList();
            return;
        }
        Intent intent = new Intent(this, SpinnerActivity.class);
        // Starts SpinnerActivity as the root of a fresh task, which clears this activity off the
        // back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    public void returnToShoppingList(){
        buildShoppingList();
    }

    @Override
    public void onDialogPositiveClick(String newIngredientName) {
        if(selectedShoppingListItem!=null){
            // Changes the in-memory ingredient list and then saves the whole item; the save's
            // result is not observed. The detail adapter was built from this item's
            // getIngredients().
            selectedShoppingListItem.getIngredients().add(new Ingredient(newIngredientName));
            database.persistObject(selectedShoppingListItem).subscribe();
            adapter.notifyDataSetChanged();
        }else {
                    // Creates a new list with an empty recipe id, an empty picture URL and no
                    // ingredients. For example, ShoppingListItem("", "Party", "", []) gets id -1
                    // and the name "Party". The save runs on the IO scheduler and the callbacks
                    // arrive on the main thread. The item returned by the DAO is appended and
                    // shown.
                    database.persistObject(new ShoppingListItem("",newIngredientName, "", new ArrayList<Ingredient>())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShoppingListItem>() {
                        @Override
                        public void onCompleted() {
                            // Drops the empty-list placeholder header, if one was shown, now that
                            // a list exists.
                            shoppingListView.removeHeaderView(header);
                            header=null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e, "AddingShoppingListFailed");
                        }

                        @Override
                        public void onNext(ShoppingListItem shoppingListItem) {
                            shoppingListItems.add(shoppingListItem);
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * Saves the selected list; neither the result nor any error is observed here.
     */
    void updateShoppingElement(){
        database.persistObject(selectedShoppingListItem).subscribe();

    }

    /**
     * position counts header rows. In detail mode the list-name header sits at position 0, so
     * ingredients start at position 1.
     */
    boolean shoppingListLongClick(final int position) {
        if(selectedShoppingListItem==null) {
            final ShoppingListItem shoppingListItem = (ShoppingListItem) shoppingListView.getItemAtPosition(position);
            // Phrase fills the recipe_title placeholder of the confirm message with the list's
            // name.
            AlertDialogFragment alertDialogFragment = AlertDialogFragment.getInstance(Phrase.from(this, R.string.shopping_list_delete_list).put("recipe_title", shoppingListItem.getName()).format().toString(), getString(R.string.button_ok), getString(R.string.button_cancel));
            alertDialogFragment.setListener(new AlertDialogFragment.AlertDialogListener() {
                @Override
                public void onPositiveButtonClick() {
                    // Deletes the list, then rebuilds the overview from the database.
                    database.removeObject(shoppingListItem);
                    buildShoppingList();
                }

                @Override
                public void onNegativeButtonClick() {

                }
            });
            alertDialogFragment.show(getSupportFragmentManager(), "NoRecipes");
        }else{
           final Ingredient ingredient = (Ingredient) shoppingListView.getItemAtPosition(position);
            AlertDialogFragment alertDialogFragment = AlertDialogFragment.getInstance(Phrase.from(this, R.string.shopping_list_delete_ingredient).put("ingredient_name", ingredient.getText()).format().toString(), getString(R.string.button_ok), getString(R.string.button_cancel));
            alertDialogFragment.setListener(new AlertDialogFragment.AlertDialogListener() {
                @Override
                public void onPositiveButtonClick() {
                    Timber.d(""+selectedShoppingListItem.getIngredients().size());
                    // Converts the list position to an ingredient index by skipping the header
                    // row. For example, a long press on the first ingredient gives position 1 and
                    // removes index 0.
                    selectedShoppingListItem.getIngredients().remove(position-1);
                    Timber.d(""+selectedShoppingListItem.getIngredients().size());
                    database.persistObject(selectedShoppingListItem).subscribe();
                    List<Ingredient> ingredients = selectedShoppingListItem.getIngredients();
                    // Rebuilds the detail view the same way ShoppingListClickListener does. The
                    // adapter is set to null before the header and footer are added, and the new
                    // adapter is set after them.
                    shoppingListView.removeFooterView(footer);
                    shoppingListView.removeHeaderView(header);
                    header=getLayoutInflater().inflate(R.layout.header_shopping_list_detail, null);
                    header.setOnClickListener(null);
                    ((TextView)ButterKnife.findById(header, R.id.shoppingListDetailsName)).setText(selectedShoppingListItem.getName());
                    footer = getLayoutInflater().inflate(R.layout.footer_shopping_list_detail, null);
                    footer.setOnClickListener(new AddMoreIngredientsClickListener());
                    // On Honeycomb and later, item taps are disabled in detail mode; on earlier
                    // versions the overview listener stays attached.
                    if (Utils.hasHoneycomb()) {
                        shoppingListView.setOnItemClickListener(null);
                    }
                    adapter.notifyDataSetInvalidated();
                    shoppingListView.setAdapter(null);
                    try{
                        shoppingListView.addHeaderView(header);
                        shoppingListView.addFooterView(footer);
                    }catch (Exception e){

                    }

                    adapter = new IngredientsListAdapter(ShoppingListActivity.this, ingredients, ShoppingListActivity.this);
                    shoppingListView.setAdapter(adapter);
                }

                @Override
                public void onNegativeButtonClick() {

                }
            });
            alertDialogFragment.show(getSupportFragmentManager(), "NoRecipes");

        }

        // Every long press is reported as consumed.
        return true;
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_shopping_list);
    }

    /**
     * Switches the list from the overview to the detail view of the tapped shopping list.
     */
    class ShoppingListClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            backView.setVisibility(View.VISIBLE);
            // parent.getItemAtPosition accounts for header rows when it maps the position to the
            // tapped list.
            selectedShoppingListItem= (ShoppingListItem)parent.getItemAtPosition(position);
            List<Ingredient> ingredients =selectedShoppingListItem.getIngredients();
            // Only the footer is removed, because the overview header exists only while there are
            // no lists to tap.
            shoppingListView.removeFooterView(footer);
            header=getLayoutInflater().inflate(R.layout.header_shopping_list_detail, null);
            header.setOnClickListener(null);
            ((TextView)ButterKnife.findById(header, R.id.shoppingListDetailsName)).setText(selectedShoppingListItem.getName());
            footer = getLayoutInflater().inflate(R.layout.footer_shopping_list_detail, null);
            footer.setOnClickListener(new AddMoreIngredientsClickListener());
            if (Utils.hasHoneycomb()) {
                shoppingListView.setOnItemClickListener(null);
            }
            // The header and footer are added while no adapter is set, and the ingredient adapter
            // is attached after them.
            adapter.notifyDataSetInvalidated();
            shoppingListView.setAdapter(null);
            try{
                shoppingListView.addHeaderView(header);
                shoppingListView.addFooterView(footer);
            }catch (Exception e){

            }

            adapter = new IngredientsListAdapter(ShoppingListActivity.this, ingredients, ShoppingListActivity.this);
            shoppingListView.setAdapter(adapter);
        }

    }

    /**
     * Opens the add-ingredient dialog from the detail footer; the entered name comes back through
     * onDialogPositiveClick.
     */
    class AddMoreIngredientsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            AddShoppingElementDialogFragment.addIngredientDialogFactory().show(getSupportFragmentManager(), "AddIngredientDialogFragment");
        }
    }

    /**
     * Opens the add-list dialog from the overview footer; the entered name comes back through
     * onDialogPositiveClick.
     */
    class AddMoreShoppingListClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            AddShoppingElementDialogFragment.addShoppingItemDialogFactory().show(getSupportFragmentManager(), "AddSl");
        }

        }
    }
