/*
 * Countdown that calls jumpActivity on the JumpScheduler's SplashActivity once it finishes. Ticks
 * are ignored, so only the total duration passed to the constructor matters.
 */
package app.splash.tasks;

import android.os.CountDownTimer;

import com.obnotro.tiktok.fans.ui.splash.SplashActivity;

public class SplashJumpTimer extends CountDownTimer {
    public final SplashActivity.JumpScheduler owner;

    public SplashJumpTimer(SplashActivity.JumpScheduler owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        owner.splashActivity.jumpActivity();
    }
}
