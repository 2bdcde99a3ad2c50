/*
 * Runnable that shows the wrapper's adapter as an interstitial, passing the wrapper's parameters,
 * the given activity and the wrapper's callback dispatcher. The cast throws ClassCastException if
 * the adapter is not a MaxInterstitialAdapter.
 */
package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxInterstitialAdapter;

public class InterstitialShowTask implements Runnable
{
    public final AdapterWrapper wrapper;
    public final Activity activity;

    public InterstitialShowTask(AdapterWrapper wrapper, Activity activity)
    {
        this.wrapper = wrapper;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ((MaxInterstitialAdapter)this.wrapper.adapter)
                .showInterstitialAd(this.wrapper.parameters,
                                    this.activity,
                                    this.wrapper.callbackDispatcher);
    }
}
