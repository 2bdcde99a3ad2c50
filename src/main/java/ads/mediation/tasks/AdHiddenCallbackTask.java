/*
 * When run, tells the dispatcher's listener that the ad held by the dispatcher's wrapper was
 * hidden.
 */
package ads.mediation.tasks;

public class AdHiddenCallbackTask implements Runnable {
    public final AdCallbackDispatcher target;

    public AdHiddenCallbackTask(AdCallbackDispatcher target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.listener.onAdHidden(target.wrapper.ad);
    }
}
