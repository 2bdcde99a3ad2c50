package ads.mediation.tasks;

import com.applovin.impl.mediation.a$d;

public class AdHiddenTimeoutTask implements Runnable {
    public final AdapterHolder manager;
    public final a$d ad;

    public AdHiddenTimeoutTask(AdapterHolder manager, a$d ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void run() {
        manager.logger.debug("AdHiddenCallbackTimeoutManager", "Timing out...");
        // Raises onAdHidden itself on timeout, for the ad captured at construction.
        manager.parent.listener.onAdHidden(ad);
    }
}
