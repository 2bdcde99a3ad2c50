package app.ads.tasks;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK's task manager: runs a task now, or after its delay on the main looper. */
public class TaskManager {
    public void execute(Runnable task) {
        task.run();
    }

    /** The queue and the flag only choose among the SDK's threads; here every queue is the caller's thread. */
    public void submit(Runnable task, AdRequestBuilder.QueueParams queue, long delayMillis, boolean flag) {
        if (delayMillis <= 0) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
        }
    }
}
