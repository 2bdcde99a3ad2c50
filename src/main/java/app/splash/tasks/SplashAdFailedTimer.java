/*
 * Countdown started from SplashV2AdListener.b, which ignores ticks and, like SplashAdClosedTimer,
 * finishes the SplashV2Activity when it ends.
 */
package app.splash.tasks;

import android.os.CountDownTimer;

public class SplashAdFailedTimer extends CountDownTimer {
    public final SplashV2AdListener owner;

    public SplashAdFailedTimer(SplashV2AdListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.owner = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        owner.activity.finish();
    }
}
