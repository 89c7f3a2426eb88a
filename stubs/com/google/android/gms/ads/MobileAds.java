// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public interface InitializationStatus {
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(InitializationStatus status);
    }

    /** Nothing to set up; the listener is called back once, at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
