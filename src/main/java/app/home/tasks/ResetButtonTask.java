/*
 * Runnable that restores the home fragment's button and clears isLoading; postValue lets the flag
 * be set from any thread.
 */
package app.home.tasks;

import com.obnotro.tiktok.fans.ui.home.HomeResetListener;

public class ResetButtonTask implements Runnable {
    public final HomeResetListener listener;

    public ResetButtonTask(HomeResetListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.homeFragment.restoreButton();
        listener.homeFragment.homeViewModel.isLoading.postValue(false);
    }
}
