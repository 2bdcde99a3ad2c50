/*
 * Counts down once and, when the time is up, has the fragment's activity run
 * FollowersRateDialogRunnable on the UI thread to show the rate dialog.
 */
package app.likes.fragment;

import android.os.CountDownTimer;

import com.obnotro.tiktok.fans.ui.fragment.GetFollowersFragment;

public class FollowersDelayTimer extends CountDownTimer {
    public final GetFollowersFragment fragment;

    public FollowersDelayTimer(GetFollowersFragment  fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    /**
     * Ticks are ignored, so only the end of the countdown has any effect.
     */
    @Override
    public void onTick(long milliSeconds) {
    }

    @Override
    public void onFinish() {
        fragment.getActivity().runOnUiThread(new FollowersRateDialogRunnable(this));
    }
}
