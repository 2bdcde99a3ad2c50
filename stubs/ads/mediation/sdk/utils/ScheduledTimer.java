package ads.mediation.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import app.ads.SdkContext;

/** Stand-in for the ad SDK's one-shot timer: runs its task once after the delay on the main looper, unless cancelled. */
public class ScheduledTimer {
    public final Runnable task;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ScheduledTimer(long delayMillis, SdkContext sdk, Runnable task) {
        this.task = task;
        handler.postDelayed(task, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
