package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.impl.mediation.a$b;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

/**
 * Loads an ad view through the wrapper's adapter, using the format taken from ad; run throws
 * ClassCastException unless the adapter implements MaxAdViewAdapter.
 */
public class AdViewLoader implements Runnable {

	public final AdapterWrapper wrapper;
	public final MaxAdapterResponseParameters parameters;
	public final a$b ad;
	public final Activity activity;

	public AdViewLoader(final AdapterWrapper wrapper, MaxAdapterResponseParameters params, a$b _ad, Activity _activity) {
		this.wrapper = wrapper;
		this.parameters = params;
		this.ad = _ad;
		this.activity = _activity;
	}

	@Override
	public void run() {
		((MaxAdViewAdapter) this.wrapper.adapter).loadAdViewAd(this.parameters, this.ad.getFormat(), this.activity, this.wrapper.callbackDispatcher);
	}

}
