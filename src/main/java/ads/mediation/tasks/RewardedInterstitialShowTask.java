package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxRewardedInterstitialAdapter;

public class RewardedInterstitialShowTask implements Runnable
{
    public final AdapterWrapper adapterHolder;
    public final Activity activity;

    public RewardedInterstitialShowTask(AdapterWrapper adapterHolder, Activity activity)
    {
        this.adapterHolder = adapterHolder;
        this.activity = activity;
    }

    /**
     * The cast throws ClassCastException unless the adapter implements
     * MaxRewardedInterstitialAdapter. The wrapper's parameters and listener are passed through.
     */
    @Override
    public void run()
    {
        ((MaxRewardedInterstitialAdapter)this.adapterHolder.adapter)
                .showRewardedInterstitialAd(this.adapterHolder.parameters,
                                this.activity,
                                this.adapterHolder.listener);
    }
}
