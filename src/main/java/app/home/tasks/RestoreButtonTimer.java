/*
 * Countdown that restores the home fragment's button and clears isLoading once length milliseconds
 * have passed, the same two steps as ResetButtonTask. onTick does nothing, so interval has no
 * visible effect.
 */
package app.home.tasks;

import android.os.CountDownTimer;

import com.obnotro.tiktok.fans.ui.home.HomeRestoreListener;

public class RestoreButtonTimer extends CountDownTimer {
    public final HomeRestoreListener listener;

    public RestoreButtonTimer(HomeRestoreListener listener, long length, long interval) {
        super(length, interval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        listener.homeFragment.restoreButton();
        listener.homeFragment.homeViewModel.isLoading.postValue(false);
    }
}
