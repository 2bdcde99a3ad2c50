/*
 * Forwards a load to the dispatcher's listener at most once, because compareAndSet moves the
 * wrapper's loadCompleted from false to true and every later run returns early.
 */
package ads.mediation.tasks;

public class AdLoadedNotifier
    implements Runnable
{
    public final AdCallbackDispatcher holder;

    public AdLoadedNotifier(AdCallbackDispatcher holder)
    {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        if (!this.holder.wrapper.loadCompleted.compareAndSet(false, true)) return;
        this.holder.listener.onAdLoaded(this.holder.wrapper.ad);
    }
}
