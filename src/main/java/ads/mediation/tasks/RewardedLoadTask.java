/*
 * Starts a rewarded ad load on the wrapped adapter, passing the response parameters, the activity
 * and the wrapper's callback dispatcher for results. The adapter must implement
 * MaxRewardedAdapter, or the cast throws ClassCastException when run.
 */
package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class RewardedLoadTask implements Runnable {
    public final AdapterWrapper wrapper;
    public final MaxAdapterResponseParameters parameters;
    public final Activity activity;

    public RewardedLoadTask(AdapterWrapper wrapper, MaxAdapterResponseParameters parameters, Activity activity) {
        this.wrapper = wrapper;
        this.parameters = parameters;
        this.activity = activity;
    }

    @Override
    public void run() {
        ((MaxRewardedAdapter) wrapper.adapter).loadRewardedAd(parameters, activity, wrapper.callbackDispatcher);
    }
}
