package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK's UI-thread helpers: runs on the main looper, now when already on it. */
public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** A delay of zero or less (the SDK passes -1 for "none") runs as an immediate post. */
    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        if (delayMillis <= 0) {
            runOnUiThread(runnable);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
        }
    }
}
