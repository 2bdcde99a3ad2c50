/*
 * Timer for the logout screen whose only effect is to hide the activity's loading view when the
 * countdown finishes. The view stays on screen for the whole millisInFuture unless the timer is
 * cancelled.
 */
package app.ui.action;

import android.os.CountDownTimer;
import android.view.View;

import com.obnotro.tiktok.fans.ui.activity.LogoutActivity.LogoutTimerHolder;

public class LogoutCountdownTimer extends CountDownTimer {
    public final LogoutTimerHolder holder;

    public LogoutCountdownTimer(LogoutTimerHolder holder, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
    }

    @Override
    public void onTick(long l) {

    }

    /**
     * Ticks are ignored, so the loading view changes only at finish.
     */
    @Override
    public void onFinish() {
        holder.activity.loading.setVisibility(View.INVISIBLE);
    }
}
