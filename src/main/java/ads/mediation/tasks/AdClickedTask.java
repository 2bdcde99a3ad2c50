/*
 * When run, forwards an ad click to the dispatcher's listener, passing the ad held by the
 * dispatcher's wrapper.
 */
package ads.mediation.tasks;

public class AdClickedTask implements Runnable {
    public final AdCallbackDispatcher target;

    public AdClickedTask(AdCallbackDispatcher target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.listener.onAdClicked(target.wrapper.ad);
    }
}
