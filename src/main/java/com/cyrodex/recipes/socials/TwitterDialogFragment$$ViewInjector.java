/*
 * Binds the four views of the tweet-compose layout into TwitterDialogFragment's fields by id, and
 * clears them again on reset. The fragment calls inject after inflating the compose layout and
 * calls reset from onDestroyView.
 */
package com.cyrodex.recipes.socials;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrodex.recipes.R;

public class TwitterDialogFragment$$ViewInjector<T extends TwitterDialogFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here, with the quoted
   * field name in the error message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialogCancelButton, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.dialogCancelButton, "field 'cancelButton'");
    view = finder.findRequiredView(source, R.id.dialogOkButton, "field 'okButton'");
    target.okButton = finder.castView(view, R.id.dialogOkButton, "field 'okButton'");
    view = finder.findRequiredView(source, R.id.twitterEditTextDialog, "field 'twitterEditText'");
    target.twitterEditText = finder.castView(view, R.id.twitterEditTextDialog, "field 'twitterEditText'");
    view = finder.findRequiredView(source, R.id.twitterCharacterCount, "field 'characterCountView'");
    target.characterCountView = finder.castView(view, R.id.twitterCharacterCount, "field 'characterCountView'");
  }

  /**
   * Dropping the references lets the destroyed view hierarchy be collected while the fragment
   * object lives on.
   */
  @Override public void reset(T target) {
    target.cancelButton = null;
    target.okButton = null;
    target.twitterEditText = null;
    target.characterCountView = null;
  }
}
