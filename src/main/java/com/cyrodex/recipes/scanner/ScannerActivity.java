/*
 * Shows a camera barcode preview, decodes one barcode and passes its text to
 * ScannerResultsActivity, then finishes. onCreate inflates the layout into the drawer container,
 * injects the two view fields and only then runs initScanner, which depends on them. Camera access
 * is requested at start. Refusing it, like pressing back, clears the task and starts
 * SpinnerActivity. The preview's camera runs only between onResume and onPause.
 */
package com.cyrodex.recipes.scanner;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.Subscriber;

public class ScannerActivity extends BaseDrawerActivity {

	CompoundBarcodeView scannerPreview;
    TextView scannerInformation;

	/**
	 * Calling finish() takes the scanner off the back stack, so leaving the results screen does
	 * not return to it.
	 */
	public void handleResult(String result) {
        Intent intent =  new Intent(this, ScannerResultsActivity.class);
        intent.putExtra(RESULT, result);
        startActivity(intent);
        finish();
	}

	/**
	 * Extra key for the scanned text; the receiving activity must read the same key.
	 */
	public static String RESULT = "scanning_result";

	/**
	 * Receives decode results from the preview; candidate points are ignored, and only a full
	 * result acts.
	 */
	private BarcodeCallback callback = new BarcodeCallback() {

		@Override
		public void barcodeResult(BarcodeResult result) {
            handleResult(result.getText());
		}

		@Override
		public void possibleResultPoints(List<ResultPoint> resultPoints) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before inject, which looks the views up by id.
		getLayoutInflater().inflate(R.layout.activity_scanner, container);
		ButterKnife.inject(this);

		initScanner();

        // onCompleted and onError do nothing; only a false grant changes the screen.
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (!granted) {
                    Intent intent = new Intent(ScannerActivity.this, SpinnerActivity.class);
                    // NEW_TASK with CLEAR_TASK removes this activity and anything under it, so
                    // SpinnerActivity becomes the task's only screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                }
            }
        });

	}

	public void initScanner() {
		// decodeSingle reports just the first barcode, so handleResult runs at most once per scan.
		scannerPreview.decodeSingle(callback);
		scannerPreview.setStatusText("");
		// The library's own viewfinder is hidden and replaced by the scanner_area image added
		// below.
		scannerPreview.getViewFinder().setVisibility(View.GONE);

		getBottomBar().setVisibility(View.GONE);

		ImageView area = new ImageView(this);
		area.setBackgroundResource(R.drawable.scanner_area);
		// The overlay is added last, so it fills the preview and is drawn above the camera image.
		area.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		scannerPreview.addView(area);

		// Html.fromHtml renders the markup held in the string resource.
		scannerInformation.setText(Html.fromHtml(getString(R.string.scanner_information)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera is opened here and released in onPause, so it runs only while the screen is
		// visible.
		scannerPreview.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		scannerPreview.pause();
	}

	@Override
	protected String getGoogleAnalyticsPath() {
		return getString(R.string.ga_scanner);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back starts SpinnerActivity in a fresh task instead of returning
		// to the previous screen.
		Intent i = new Intent(this, SpinnerActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		overridePendingTransition(R.anim.back_in, R.anim.back_out);
	}

}
