package com.daltelix.bestdpforwa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class SplashActivity extends AppCompatActivity {
    private Handler mHandler;
    private SplashThread mySplashRunnable;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Flag value 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both flags and
        // mask so only that bit changes.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_splash);
        this.mHandler = new Handler();
        SplashThread splashThread = new SplashThread(this);
        this.mySplashRunnable = splashThread;
        // Menu opens about two seconds after creation.
        this.mHandler.postDelayed(splashThread, 2000L);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending post so the menu is not started after this screen is gone; the weak
        // reference alone would still let it run if the activity lingered unfinished.
        this.mHandler.removeCallbacks(this.mySplashRunnable);
        super.onDestroy();
    }

    // Holds the activity weakly so a pending post does not leak it
    static class SplashThread implements Runnable {
        private final WeakReference<SplashActivity> weakReference;

        SplashThread(SplashActivity splashActivity) {
            this.weakReference = new WeakReference<>(splashActivity);
        }

        @Override
        public void run() {
            SplashActivity splashActivity = this.weakReference.get();
            // Skips navigation when the activity was collected or is already closing, such as
            // after a back press.
            if (splashActivity == null || splashActivity.isFinishing()) {
                return;
            }
            splashActivity.startActivity(new Intent(splashActivity, MenuActivity.class));
            splashActivity.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
            splashActivity.finish();
        }
    }
}
