package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxRewardedAdapter;

public class RewardedShowTask implements Runnable
{
    public final AdapterWrapper adapterHolder;
    public final Activity activity;

    public RewardedShowTask(AdapterWrapper adapterHolder, Activity activity)
    {
        this.adapterHolder = adapterHolder;
        this.activity = activity;
    }

    /**
     * The cast throws unless the adapter implements MaxRewardedAdapter. Show callbacks reach the
     * wrapper's listener.
     */
    @Override
    public void run()
    {
        ((MaxRewardedAdapter)this.adapterHolder.adapter)
                .showRewardedAd(this.adapterHolder.parameters,
                                    this.activity,
                                    this.adapterHolder.listener);
    }
}
