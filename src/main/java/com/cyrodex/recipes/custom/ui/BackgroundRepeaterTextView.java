/*
 * Text view whose three constructors each try to tile the background bitmap horizontally instead
 * of stretching it. A background that is missing or is not a BitmapDrawable is logged and left
 * unchanged, so construction still succeeds.
 */
package com.cyrodex.recipes.custom.ui;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import timber.log.Timber;

public class BackgroundRepeaterTextView extends TextView {
  public BackgroundRepeaterTextView(Context context) {
    super(context);

    // A missing background raises a NullPointerException and another drawable type a
    // ClassCastException; both are caught so inflation continues.
    try {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) getBackground();
      bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
    } catch (ClassCastException | NullPointerException cce) {
      Timber.e(cce, "no bitmap drawable background or npe");
    }
  }

  public BackgroundRepeaterTextView(Context context, AttributeSet attrs) {
    super(context, attrs);

    try {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) getBackground();
      bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
    } catch (ClassCastException | NullPointerException cce) {
      Timber.e(cce, "no bitmap drawable background or npe");
    }
  }

  public BackgroundRepeaterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    try {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) getBackground();
      bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
    } catch (ClassCastException | NullPointerException cce) {
      Timber.e(cce, "no bitmap drawable background or npe");
    }
  }
}
