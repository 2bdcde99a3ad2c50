/*
 * Starts an interstitial load on the wrapped adapter, passing the response parameters, the
 * activity and the wrapper's callback dispatcher, which receives the load results. The adapter
 * must implement MaxInterstitialAdapter, or the cast throws ClassCastException when run.
 */
package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class InterstitialLoadTask implements Runnable {
    public final AdapterWrapper wrapper;
    public final MaxAdapterResponseParameters parameters;
    public final Activity activity;

    public InterstitialLoadTask(AdapterWrapper wrapper, MaxAdapterResponseParameters parameters, Activity activity) {
        this.wrapper = wrapper;
        this.parameters = parameters;
        this.activity = activity;
    }

    @Override
    public void run() {
        ((MaxInterstitialAdapter) wrapper.adapter).loadInterstitialAd(parameters, activity, wrapper.callbackDispatcher);
    }
}
