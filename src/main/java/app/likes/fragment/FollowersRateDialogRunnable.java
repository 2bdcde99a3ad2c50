/*
 * Posted to the UI thread by FollowersDelayTimer.onFinish; it asks the application instance to
 * show the rate dialog in the timer's fragment context.
 */
package app.likes.fragment;

import com.obnotro.tiktok.fans.FansApplication;

public class FollowersRateDialogRunnable implements Runnable {
    public final FollowersDelayTimer timer;

    public FollowersRateDialogRunnable(FollowersDelayTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        FansApplication.instance.showRateDialog(timer.fragment.getContext());
    }
}
