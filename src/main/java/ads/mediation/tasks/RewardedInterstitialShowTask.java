/*
 * Runnable that shows the wrapper's adapter as a rewarded interstitial, passing the wrapper's
 * parameters, the given activity and the wrapper's callback dispatcher. The cast throws
 * ClassCastException if the adapter is not a MaxRewardedInterstitialAdapter.
 */
package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxRewardedInterstitialAdapter;

public class RewardedInterstitialShowTask implements Runnable
{
    public final AdapterWrapper wrapper;
    public final Activity activity;

    public RewardedInterstitialShowTask(AdapterWrapper wrapper, Activity activity)
    {
        this.wrapper = wrapper;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ((MaxRewardedInterstitialAdapter)this.wrapper.adapter)
                .showRewardedInterstitialAd(this.wrapper.parameters,
                                this.activity,
                                this.wrapper.callbackDispatcher);
    }
}
