/*
 * Delivers a hidden callback for one ad to the bridge's ad listener. The bridge posts this task to
 * the UI thread when its activity observer reports that the ad is gone.
 */
package ads.mediation.tasks;

import com.applovin.impl.mediation.a$d;

public class AdHiddenListenerTask implements Runnable {
    public final AdListenerBridge listenerBridge;
    public final a$d ad;

    public AdHiddenListenerTask(AdListenerBridge listenerBridge, a$d ad) {
        this.listenerBridge = listenerBridge;
        this.ad = ad;
    }

    @Override
    public void run() {
        listenerBridge.listener.onAdHidden(ad);
    }
}
