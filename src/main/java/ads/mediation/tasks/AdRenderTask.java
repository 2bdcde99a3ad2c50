/*
 * Runs an ad's display action. Any failure becomes a logged error and an "ad_render" display
 * failure, which is reported through the wrapper's callback dispatcher.
 */
package ads.mediation.tasks;

import com.applovin.impl.mediation.a$b;

public class AdRenderTask implements Runnable {
    public final AdapterWrapper wrapper;
    public final Runnable action;
    public final a$b ad;

    public AdRenderTask(AdapterWrapper wrapper, Runnable action, a$b ad) {
        this.wrapper = wrapper;
        this.action = action;
        this.ad = ad;
    }

    @Override
    public void run() {
        // Throwable is caught, so errors as well as exceptions become a -5200 display failure and
        // never propagate out of run.
        try {
            action.run();
        } catch (Throwable exception) {
            wrapper.logger.error("MediationAdapterWrapper", Boolean.TRUE, "Failed to start displaying ad" + ad, exception);
            AdCallbackDispatcher.notifyDisplayFailed(wrapper.callbackDispatcher, "ad_render", -5200);
        }
    }
}
