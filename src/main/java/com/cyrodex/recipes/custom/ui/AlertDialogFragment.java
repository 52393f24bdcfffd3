/*
 * Shows a non-cancelable dialog whose strings are put into an argument Bundle by the two static
 * factories and read back in onCreateDialog. The message is parsed as HTML into a custom layout
 * with clickable links, and the title, when present, goes on the builder. Each button is shown
 * only when its label exists; a click calls the optional listener and then dismisses the dialog.
 * The listener lives only in a plain field, so setListener must be called after the fragment is
 * created or recreated.
 */
package com.cyrodex.recipes.custom.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

/**
 * Allows you to handle click actions of the dialog's buttons by implementing
 * {@link AlertDialogListener}.
 */
public class AlertDialogFragment extends DialogFragment {
  /**
   * Bundle keys shared by the factories and onCreateDialog; a key left out reads back as null and
   * hides that part of the dialog.
   */
  private static final String KEY_TITLE = "title";
  private static final String KEY_MESSAGE = "message";
  private static final String KEY_POSITIVE_BUTTON_NAME = "positive";
  private static final String KEY_NEGATIVE_BUTTON_NAME = "negative";

  /**
   * Not stored in the arguments; while null, clicks only dismiss the dialog.
   */
  private AlertDialogListener listener;

  /**
   * @param message to show
   * @param positive title for the positive button (The OK button)
   * @param negative title for the negative button, or null to hide it
   * @return a non-cancelable dialog fragment
   */
  public static AlertDialogFragment getInstance(@NonNull final String message,
                                                @NonNull final String positive,
                                                @Nullable final String negative) {
    // State goes into arguments rather than fields so the framework can restore it when it
    // recreates the fragment; setCancelable(false) stops back presses and outside taps from
    // closing it.
    AlertDialogFragment instance = new AlertDialogFragment();
    instance.setCancelable(false);

    Bundle args = new Bundle();
    args.putString(KEY_MESSAGE, message);
    args.putString(KEY_POSITIVE_BUTTON_NAME, positive);
    // Leaving the key out makes onCreateDialog hide the negative button and its divider, leaving
    // only the positive one.
    if (negative != null) {
      args.putString(KEY_NEGATIVE_BUTTON_NAME, negative);
    }
    instance.setArguments(args);

    return instance;
  }

  public static AlertDialogFragment getInstance(@Nullable final String title,
                                                @NonNull final String message,
                                                @NonNull final String positive,
                                                @Nullable final String negative) {
    AlertDialogFragment instance = new AlertDialogFragment();
    instance.setCancelable(false);

    Bundle args = new Bundle();
    args.putString(KEY_MESSAGE, message);
    args.putString(KEY_POSITIVE_BUTTON_NAME, positive);
    // A null title is stored as null and later skipped, so the builder gets no title.
    args.putString(KEY_TITLE, title);
    if (negative != null) {
      args.putString(KEY_NEGATIVE_BUTTON_NAME, negative);
    }
    instance.setArguments(args);

    return instance;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments();
    String title = args.getString(KEY_TITLE);
    String message = args.getString(KEY_MESSAGE);
    String positive = args.getString(KEY_POSITIVE_BUTTON_NAME);
    String negative = args.getString(KEY_NEGATIVE_BUTTON_NAME);

    // Use the Builder class for convenient dialog construction
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_text, null);
    TextView textView = ButterKnife.findById(dialogView, R.id.dialogMessage);
    // Needed so links inside the HTML message respond to taps.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    Button positiveButton = ButterKnife.findById(dialogView, R.id.dialogOkButton);
    Button negativeButton = ButterKnife.findById(dialogView, R.id.dialogCancelButton);
    View divider = ButterKnife.findById(dialogView, R.id.dialogDivider);

    if (title != null) {
      builder.setTitle(title);
    }
    if (message != null) {
      textView.setText(Html.fromHtml(message));
    }
    // A missing label hides the button instead of showing an empty one, matching the rule for the
    // negative button.
    if (positive != null) {
      positiveButton.setText(positive);
      positiveButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onPositiveButtonClick();
          }
          // Dismisses after the listener returns, whether or not a listener was set.
          AlertDialogFragment.this.dismiss();
        }
      });
    } else {
      positiveButton.setVisibility(View.GONE);
    }
    if (negative != null) {
      negativeButton.setText(negative);
      negativeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onNegativeButtonClick();
          }
          AlertDialogFragment.this.dismiss();
        }
      });
    } else {
      //remove divider when no negative button is defined
      divider.setVisibility(View.GONE);
      negativeButton.setVisibility(View.GONE);
    }

    // Create the AlertDialog object and return it
    AlertDialog dialog = builder.create();
    // Zero spacing on all four sides places the inflated layout flush against the dialog's edges.
    dialog.setView(dialogView, 0, 0, 0, 0);
    return dialog;
  }

  public void setListener(AlertDialogListener listener) {
    this.listener = listener;
  }

  public interface AlertDialogListener {
    void onNegativeButtonClick();

    void onPositiveButtonClick();
  }
}
