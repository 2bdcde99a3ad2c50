/*
 * Runnable that makes the home fragment's check-in view visible; it must run on the UI thread
 * because it touches a view.
 */
package app.home.tasks;

import android.view.View;

import com.obnotro.tiktok.fans.ui.home.HomeShowCheckInListener;

public class ShowCheckInTask implements Runnable {
    public final HomeShowCheckInListener listener;

    public ShowCheckInTask(HomeShowCheckInListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.homeFragment.ivCheckIn.setVisibility(View.VISIBLE);
    }
}
