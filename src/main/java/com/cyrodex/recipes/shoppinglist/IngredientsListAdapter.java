/*
 * Shows each Ingredient of a list as a check box labelled with its text and ticked from its stored
 * state. A tick change writes the new state into that Ingredient and asks ShoppingListActivity to
 * update the shopping element. The adapter and the activity therefore share the same Ingredient
 * objects.
 */
package com.cyrodex.recipes.shoppinglist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.recipe.ingedients.Ingredient;

import java.util.List;

/**
 * The ingredients of a shopping list, each with a tick box whose state is saved with the list.
 */
public class IngredientsListAdapter extends ArrayAdapter<Ingredient> {

    private final ShoppingListActivity activity;

    public IngredientsListAdapter(Context context, List<Ingredient> ingredients, ShoppingListActivity activity) {
        super(context, R.layout.list_item_ingredient, ingredients);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox checkBox = (CheckBox) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_item_ingredient, parent, false));
        final Ingredient ingredient = getItem(position);
        // The old listener is removed first because rows are recycled: setChecked would otherwise
        // fire the listener bound to the ingredient the row showed before, changing and saving
        // that one instead.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(ingredient.getText());
        checkBox.setChecked(ingredient.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ingredient.setChecked(isChecked);
                activity.updateShoppingElement();
            }
        });
        return checkBox;
    }
}
