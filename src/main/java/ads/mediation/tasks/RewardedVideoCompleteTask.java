package ads.mediation.tasks;

/**
 * When run, tells the dispatcher's listener that the rewarded video of the wrapper's ad has
 * completed.
 */
public class RewardedVideoCompleteTask implements Runnable {
    public final AdCallbackDispatcher target;

    public RewardedVideoCompleteTask(AdCallbackDispatcher target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.listener.onRewardedVideoCompleted(target.wrapper.ad);
    }
}
