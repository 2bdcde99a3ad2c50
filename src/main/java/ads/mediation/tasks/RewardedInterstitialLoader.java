/*
 * Runnable that loads a rewarded interstitial through the wrapper's adapter, using the given
 * parameters and activity and sending callbacks to the wrapper's callbackDispatcher. run throws
 * ClassCastException unless the adapter implements MaxRewardedInterstitialAdapter.
 */
package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxRewardedInterstitialAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class RewardedInterstitialLoader implements Runnable {

	public final AdapterWrapper wrapper;
	public final MaxAdapterResponseParameters parameters;
	public final Activity activity;

	public RewardedInterstitialLoader(final AdapterWrapper wrapper, MaxAdapterResponseParameters params, Activity _activity) {
		this.wrapper = wrapper;
		this.parameters = params;
		this.activity = _activity;
	}

	@Override
	public void run() {
		((MaxRewardedInterstitialAdapter) this.wrapper.adapter).loadRewardedInterstitialAd(this.parameters, this.activity, this.wrapper.callbackDispatcher);
	}

}
