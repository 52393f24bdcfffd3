/*
 * Builds a tweet text that links to a recipe and opens the Twitter dialog with it. A recipe id
 * gives a link to that recipe; no id gives a fallback link.
 */
package com.cyrodex.recipes.socials;

import android.support.v4.app.FragmentActivity;

import com.cyrodex.recipes.R;
import com.squareup.phrase.Phrase;

public class TwitterShare {

  public static void shareOnTwitter(FragmentActivity activity, String recipeUnId) {
    final String twitterMessage;

    if (recipeUnId != null) {
      twitterMessage = Phrase.from(activity, R.string.share_recipe_link_to_recipe).put("recipe_unid", recipeUnId).format().toString();
    } else {
      twitterMessage = activity.getString(R.string.no_recipeid_redirect_link);
    }
    showTwitterDialog(activity, twitterMessage);
  }

  /**
   * The given link is inserted into the tweet template before the dialog shows it under the tag
   * twitter.
   */
  public static void showTwitterDialog(FragmentActivity activity, String recipeUrl) {
    TwitterDialogFragment twitterDialogFragment =
        TwitterDialogFragment.newInstance(Phrase.from(activity, R.string.share_recipe_twitter_message).put("recipe_link", recipeUrl).format().toString());
    twitterDialogFragment.show(activity.getSupportFragmentManager(), "twitter");
  }
}
