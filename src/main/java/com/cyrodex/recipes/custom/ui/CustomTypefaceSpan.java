/*
 * Replaces the paint's typeface for both drawing and measuring, so text is laid out and drawn in
 * the same face. Where the old typeface asked for bold or italic and the new one lacks it, the
 * paint fakes that style.
 */
package com.cyrodex.recipes.custom.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws its text in the given typeface, keeping the style the text already has.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    /**
     * The family string only satisfies the parent; drawing uses the typeface given here.
     */
    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint, typeface);
    }

    private static void apply(Paint paint, Typeface typeface) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // Keeps the style bits the old face had and the new one lacks; for example, old bold (1)
        // and new regular (0) give 1 & ~0 = 1, so bold is faked.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            // Italic is faked by skewing the glyphs.
            paint.setTextSkewX(-0.25F);
        }
        paint.setTypeface(typeface);
    }
}
