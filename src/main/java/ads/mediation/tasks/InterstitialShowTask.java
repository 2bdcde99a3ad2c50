package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxInterstitialAdapter;

public class InterstitialShowTask implements Runnable
{
    public final AdapterWrapper adapterHolder;
    public final Activity activity;

    public InterstitialShowTask(AdapterWrapper adapterHolder, Activity activity)
    {
        this.adapterHolder = adapterHolder;
        this.activity = activity;
    }

    /**
     * The cast throws ClassCastException unless the wrapped adapter implements
     * MaxInterstitialAdapter. Callbacks go to the wrapper's listener.
     */
    @Override
    public void run()
    {
        ((MaxInterstitialAdapter)this.adapterHolder.adapter)
                .showInterstitialAd(this.adapterHolder.parameters,
                                    this.activity,
                                    this.adapterHolder.listener);
    }
}
