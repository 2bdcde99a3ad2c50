/*
 * Hands a latest-activity response to the handler's activity through updateView, and skips a null
 * response so the view keeps what it shows.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.ui.activity.LatestActivityHandler;
import com.obnotro.tiktok.fans.utils.GetLatesActivityResponse;

public class LatestActivityChangedRunnable implements Runnable {
    public final LatestActivityHandler handler;
    public final GetLatesActivityResponse response;

    public LatestActivityChangedRunnable(LatestActivityHandler handler, GetLatesActivityResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        if (response != null) {
            handler.activity.updateView(response);
        }
    }
}
