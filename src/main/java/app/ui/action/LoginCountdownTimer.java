/*
 * Countdown for the login web client that does nothing per tick and, once millisInFuture has
 * elapsed, calls MyLoginActivity.fetchForyou with the holder's activity.
 */
package app.ui.action;

import android.os.CountDownTimer;

import com.obnotro.tiktok.fans.ui.activity.MyLoginActivity;

public class LoginCountdownTimer extends CountDownTimer {
    public final MyLoginActivity.LoginWebViewClient holder;

    public LoginCountdownTimer(MyLoginActivity.LoginWebViewClient holder, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
    }

    @Override
    public void onTick(long p1) {
    }

    /**
     * Reached only if the timer is not cancelled first, so cancel() is the way to skip the fetch.
     */
    @Override
    public void onFinish() {
        MyLoginActivity.fetchForyou(holder.activity);
    }
}
