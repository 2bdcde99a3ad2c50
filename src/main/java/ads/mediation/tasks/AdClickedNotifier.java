/*
 * Runnable that forwards a click to the dispatcher's listener, passing the ad held by the
 * dispatcher's wrapper.
 */
package ads.mediation.tasks;

public class AdClickedNotifier
    implements Runnable
{
    public final AdCallbackDispatcher holder;

    public AdClickedNotifier(AdCallbackDispatcher holder)
    {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        this.holder.listener.onAdClicked(this.holder.wrapper.ad);
    }
}
