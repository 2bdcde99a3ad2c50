/*
 * Runnable that forwards the start of a rewarded video to the dispatcher's listener, passing the
 * ad held by the dispatcher's wrapper.
 */
package ads.mediation.tasks;

public class RewardedVideoStartedNotifier implements Runnable
{
    public final AdCallbackDispatcher holder;

    public RewardedVideoStartedNotifier(AdCallbackDispatcher holder)
    {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        this.holder.listener.onRewardedVideoStarted(this.holder.wrapper.ad);
    }
}
