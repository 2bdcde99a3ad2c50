/*
 * Runnable that shows the wrapper's adapter as a rewarded ad, passing the wrapper's parameters,
 * the given activity and the wrapper's callback dispatcher. The cast throws ClassCastException if
 * the adapter is not a MaxRewardedAdapter.
 */
package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxRewardedAdapter;

public class RewardedShowTask implements Runnable
{
    public final AdapterWrapper wrapper;
    public final Activity activity;

    public RewardedShowTask(AdapterWrapper wrapper, Activity activity)
    {
        this.wrapper = wrapper;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ((MaxRewardedAdapter)this.wrapper.adapter)
                .showRewardedAd(this.wrapper.parameters,
                                    this.activity,
                                    this.wrapper.callbackDispatcher);
    }
}
