/*
 * Shares a recipe link on Facebook through the SDK's share dialog. The title, image address and
 * recipe address are packed into link content, a callback is attached to the dialog, and the
 * dialog is shown from the given activity.
 */
package com.cyrodex.recipes.socials;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import timber.log.Timber;

public class FacebookUtils {

  public static void shareOnFacebook(Activity activity, CallbackManager callbackManager, String recipeUrl, String recipeTitle, String imageUrl) {
    ShareLinkContent content = new ShareLinkContent.Builder()
        .setContentTitle(recipeTitle)
        .setImageUrl(Uri.parse(imageUrl))
        .setContentUrl(Uri.parse(recipeUrl))
        .build();

    ShareDialog share = new ShareDialog(activity);
    // Results arrive through the supplied CallbackManager; only errors are acted on, by logging,
    // while success and cancel do nothing.
    share.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
      @Override
      public void onSuccess(Sharer.Result result) {

      }

      @Override
      public void onCancel() {

      }

      @Override
      public void onError(FacebookException e) {
        Timber.e(e, "Share error");

      }
    });
    share.show(content);

  }

}
