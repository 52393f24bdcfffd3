/*
 * Shows an OK/Cancel dialog with one text field, titled for either a new ingredient or a new
 * shopping list, and passes the trimmed, non-empty text to the hosting activity through
 * AddIngredientDialogListener. The two factories differ only in the title string resource, which
 * newInstance stores in the fragment arguments and onCreateDialog reads back. The hosting activity
 * must implement the listener, or the cast in the OK handler fails.
 */
package com.cyrodex.recipes.shoppinglist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.cyrodex.recipes.R;

/**
 * Asks for the name of a new shopping list or ingredient and hands it to the activity.
 */
public class AddShoppingElementDialogFragment extends DialogFragment {

    public interface AddIngredientDialogListener {
        void onDialogPositiveClick(String name);
    }

    private static final String TITLE = "title";

    public static DialogFragment addIngredientDialogFactory() {
        return newInstance(R.string.shopping_list_new_ingredient_title);
    }

    public static DialogFragment addShoppingItemDialogFactory() {
        return newInstance(R.string.shopping_list_new_list_title);
    }

    /**
     * The title is kept in the arguments rather than in a field, so it survives the framework
     * recreating the fragment.
     */
    private static DialogFragment newInstance(int title) {
        AddShoppingElementDialogFragment fragment = new AddShoppingElementDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(TITLE, title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The root of the dialog layout is cast to EditText, so that layout must consist of a
        // single EditText.
        final EditText editText = (EditText) getActivity().getLayoutInflater().inflate(R.layout.dialog_add_shopping_element, null);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getInt(TITLE))
                .setView(editText)
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: "  milk " becomes "milk". Blank input trims to an empty string,
                        // nothing is reported, and the dialog just closes.
                        String name = editText.getText().toString().trim();
                        if (!name.isEmpty()) {
                            ((AddIngredientDialogListener) getActivity()).onDialogPositiveClick(name);
                        }
                    }
                })
                .setNegativeButton(R.string.button_cancel, null)
                .create();
    }
}
