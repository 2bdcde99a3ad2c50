/*
 * Runnable that forwards the end of a rewarded video to the dispatcher's listener, passing the ad
 * held by the dispatcher's wrapper.
 */
package ads.mediation.tasks;

public class RewardedVideoCompletedNotifier implements Runnable
{
    public final AdCallbackDispatcher holder;

    public RewardedVideoCompletedNotifier(AdCallbackDispatcher holder)
    {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        this.holder.listener.onRewardedVideoCompleted(this.holder.wrapper.ad);
    }
}
