package com.cyrodex.recipes.socials;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a recipe by e-mail: its title as the subject, its link as the text.
 */
public class EmailShareUtils {

  public static void shareRecipe(Activity activity, String title, String url) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("message/rfc822");
    intent.putExtra(Intent.EXTRA_SUBJECT, title);
    intent.putExtra(Intent.EXTRA_TEXT, url);
    activity.startActivity(Intent.createChooser(intent, title));
  }
}
