/*
 * Shows a splash layout for two seconds, then opens SpinnerActivity as the root of a fresh task;
 * if the launching intent carries a "category" extra, the activity that GcmCategory.parse maps it
 * to is opened on top.
 */
package com.cyrodex.recipes.spinner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.gcm.GcmCategory;
import com.cyrodex.recipes.utils.Utils;

public class SplashScreenActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Before Honeycomb the title bar is removed, and requestWindowFeature must run before
        // setContentView.
        if (!Utils.hasHoneycomb()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.activity_splash);

        // The Handler uses the main thread's looper, so startApp runs on the UI thread after 2000
        // ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startApp();
                overridePendingTransition(R.anim.push_in, R.anim.push_out);
            }
        }, 2000);
    }

    private void startApp() {
        Intent intent = new Intent(SplashScreenActivity.this, SpinnerActivity.class);
        // CLEAR_TASK with NEW_TASK discards the current task, this splash included, so back never
        // returns here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Intent startingIntent = getIntent();
        if (startingIntent != null) {
            String extra = startingIntent.getStringExtra("category");
            if (extra != null) {
                GcmCategory category = GcmCategory.parse(extra);
                Intent pushIntent = new Intent(this, category.getActivityName());
                pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(pushIntent);
            }
        }
    }

}
