/*
 * Runnable that reports an adapter error by casting the dispatcher's listener to
 * MediationServiceImpl.c_2 and passing that callback's fields with the error to
 * MediationServiceImpl.d. For a rewarded or rewarded-interstitial ad of type a$d, it then sets the
 * ad's j flag.
 */
package ads.mediation.tasks;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.a$d;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapterError;

public class AdFailureHandler implements Runnable {
	public final AdCallbackDispatcher dispatcher;
	public final MaxAdapterError error;

	public AdFailureHandler(AdCallbackDispatcher _dispatcher, MaxAdapterError _error) {
		dispatcher = _dispatcher;
		error = _error;
	}

	@Override
	public void run() {

		AdEventListener listener = dispatcher.listener;
		MaxAd ad = dispatcher.wrapper.ad;

		// Throws ClassCastException for any other kind of listener.
		MediationServiceImpl.c_2 callback = (MediationServiceImpl.c_2) listener;
		MediationServiceImpl.d(callback.this$0, callback.b_3, error, callback.c);

		if ((ad.getFormat() == MaxAdFormat.REWARDED || ad.getFormat() == MaxAdFormat.REWARDED_INTERSTITIAL) && ad instanceof a$d) {
			((a$d) ad).j.set(true);
		}
	}

}
