/*
 * Runnable that forwards a hide event to the dispatcher's listener, passing the ad held by the
 * dispatcher's wrapper.
 */
package ads.mediation.tasks;

public class AdHiddenNotifier
    implements Runnable
{
    public final AdCallbackDispatcher holder;

    public AdHiddenNotifier(AdCallbackDispatcher holder)
    {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        this.holder.listener.onAdHidden(this.holder.wrapper.ad);
    }
}
