/*
 * Runs when a hidden callback has not arrived in time. It logs the timeout, then reports the ad as
 * hidden itself through the listener of the manager's parent.
 */
package ads.mediation.tasks;

import com.applovin.impl.mediation.a$d;

public class AdHiddenTimeoutTask implements Runnable {
    public final AdHiddenCallbackTimeoutManager manager;
    public final a$d ad;

    public AdHiddenTimeoutTask(AdHiddenCallbackTimeoutManager manager, a$d ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void run() {
        manager.logger.debug("AdHiddenCallbackTimeoutManager", "Timing out...");
        manager.parent.listener.onAdHidden(ad);
    }
}
