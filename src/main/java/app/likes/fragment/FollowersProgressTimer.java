/*
 * One-shot timer started by FollowersRewardedAdCallback; when it finishes, it dismisses whatever
 * progress dialog the callback's fragment holds at that moment.
 */
package app.likes.fragment;

import android.os.CountDownTimer;

public class FollowersProgressTimer extends CountDownTimer {
    public final FollowersRewardedAdCallback callback;

    public FollowersProgressTimer(FollowersRewardedAdCallback callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long milliSeconds) {
    }

    @Override
    public void onFinish() {
        // The field may have been cleared since the timer started, so its current value is
        // checked.
        if (callback.fragment.progressDialog != null) {
            callback.fragment.progressDialog.dismiss();
        }
    }
}
