package com.cyrodex.recipes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Reads and answers the dialogs that a screen shows.
 */
public final class Dialogs {

    public static Dialog shown(AppCompatActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Clicks OK in the app's dialog and returns its message. */
    public static String confirm(AppCompatActivity activity, String tag) {
        Dialog dialog = shown(activity, tag);
        String message = ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString();
        dialog.findViewById(R.id.dialogOkButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }
}
