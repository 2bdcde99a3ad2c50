/*
 * Countdown that dismisses the likes fragment's progress dialog when it finishes and clears the
 * field. The null check makes it do nothing if the dialog is already gone.
 */
package app.likes.fragment;

import android.os.CountDownTimer;

public class DismissProgressTimer extends CountDownTimer {
    public final LikesRewardedAdCallback owner;

    public DismissProgressTimer(LikesRewardedAdCallback owner, long length, long interval) {
        super(length, interval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (owner.fragment.progressDialog != null) {
            owner.fragment.progressDialog.dismiss();
            owner.fragment.progressDialog = null;
        }
    }
}
