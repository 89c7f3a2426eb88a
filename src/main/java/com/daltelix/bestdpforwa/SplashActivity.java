/*
 * Shows a full-screen splash layout, then after a two-second delay opens MenuActivity with a slide
 * transition and finishes itself. The delay is posted to a Handler in onCreate and cancelled in
 * onDestroy, and the runnable checks the activity again before navigating.
 */
package com.daltelix.bestdpforwa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class SplashActivity extends AppCompatActivity {
    private Handler mHandler;
    private SplashRunnable mySplashRunnable;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passed as both flags and mask so only that bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        this.mHandler = new Handler();
        this.mySplashRunnable = new SplashRunnable(this);
        // Runs about 2000 ms after onCreate, on the looper of the thread that created the handler.
        this.mHandler.postDelayed(this.mySplashRunnable, 2000L);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending navigation if the splash is destroyed early, so the menu is not
        // opened afterward.
        this.mHandler.removeCallbacks(this.mySplashRunnable);
        super.onDestroy();
    }

    // Holds the activity weakly so a pending post does not leak it
    static class SplashRunnable implements Runnable {
        private final WeakReference<SplashActivity> weakReference;

        SplashRunnable(SplashActivity splashActivity) {
            this.weakReference = new WeakReference<>(splashActivity);
        }

        @Override
        public void run() {
            SplashActivity splashActivity = this.weakReference.get();
            // Skips navigation if the activity was already collected or is finishing.
            if (splashActivity == null || splashActivity.isFinishing()) {
                return;
            }
            splashActivity.startActivity(new Intent(splashActivity, MenuActivity.class));
            splashActivity.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
            // Finishing removes the splash from the back stack, so pressing back in the menu does
            // not return here.
            splashActivity.finish();
        }
    }
}
