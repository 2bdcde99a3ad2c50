package ads.mediation.tasks;

/**
 * When run, tells the dispatcher's listener that the rewarded video of the wrapper's ad has
 * started.
 */
public class RewardedVideoStartTask implements Runnable {
    public final AdCallbackDispatcher target;

    public RewardedVideoStartTask(AdCallbackDispatcher target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.listener.onRewardedVideoStarted(target.wrapper.ad);
    }
}
