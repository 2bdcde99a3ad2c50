/*
 * Hides the lucky activity's loading bar and then hands the stored latest-activity response to
 * LatestActivityRunnable. LuckyLatestActivityCallback posts it with a 100 ms delay.
 */
package app.ui.action;

import android.view.View;

import com.obnotro.tiktok.fans.utils.GetLatesActivityResponse;

public class LatestActivityHideRunnable implements Runnable {
    public final LuckyLatestActivityCallback holder;
    public final GetLatesActivityResponse response;

    public LatestActivityHideRunnable(LuckyLatestActivityCallback latestActivityCallback, GetLatesActivityResponse response) {
        this.holder = latestActivityCallback;
        this.response = response;
    }

    @Override
    public void run() {
        holder.activity.loadingBar.setVisibility(View.INVISIBLE);
        // runOnUiThread runs the inner runnable immediately when called on the UI thread and
        // otherwise queues it there, so updateView always happens after the bar is hidden.
        holder.activity.runOnUiThread(new LatestActivityRunnable(this));
    }
}
