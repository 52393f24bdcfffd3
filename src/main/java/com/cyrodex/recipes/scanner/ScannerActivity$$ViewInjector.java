/*
 * Binds ScannerActivity's barcode preview and information text fields to views looked up by id in
 * the source, casting each to its field type. reset sets both fields back to null.
 */
package com.cyrodex.recipes.scanner;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.cyrodex.recipes.R;

public class ScannerActivity$$ViewInjector<T extends ScannerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error raised when the id is absent or the view has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.scanner_preview, "field 'scannerPreview'");
    target.scannerPreview = (CompoundBarcodeView) finder.castView(view, R.id.scanner_preview, "field 'scannerPreview'");
    view = finder.findRequiredView(source, R.id.scanner_information, "field 'scannerInformation'");
    target.scannerInformation = (TextView) finder.castView(view, R.id.scanner_information, "field 'scannerInformation'");
  }

  @Override public void reset(T target) {
    target.scannerPreview = null;
    target.scannerInformation = null;
  }
}
