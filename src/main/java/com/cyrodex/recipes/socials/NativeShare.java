/*
 * Sends a link as plain text straight to the WhatsApp app by fixing the target package. When that
 * app is missing, startActivity throws ActivityNotFoundException and a short toast reports that
 * sharing failed.
 */
package com.cyrodex.recipes.socials;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.cyrodex.recipes.R;

/**
 * Shares a recipe's link through WhatsApp.
 */
public class NativeShare {

  public static void shareWhatsApp(Activity activity, String url) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.setPackage("com.whatsapp");
    intent.putExtra(Intent.EXTRA_TEXT, url);
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(activity, R.string.recipes_could_not_share, Toast.LENGTH_SHORT).show();
    }
  }
}
