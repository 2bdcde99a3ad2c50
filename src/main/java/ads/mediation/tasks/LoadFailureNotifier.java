/*
 * Reports a load failure at most once per wrapper. The run that flips loadCompleted calls b_3.v()
 * on the cast c_2 callback, then passes the error to the service's a method.
 */
package ads.mediation.tasks;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.adapter.MaxAdapterError;

public class LoadFailureNotifier implements Runnable {
	public final AdCallbackDispatcher dispatcher;
	public final MaxAdapterError error;

	public LoadFailureNotifier(AdCallbackDispatcher _dispatcher, MaxAdapterError _error) {
		dispatcher = _dispatcher;
		error = _error;
	}

	@Override
	public void run() {

		// Report the failure only once
		if (dispatcher.wrapper.loadCompleted.compareAndSet(false, true)) {
			MediationServiceImpl.c_2 callback = (MediationServiceImpl.c_2) dispatcher.listener;
			callback.b_3.v();
			callback.this$0.a(callback.b_3, this.error, callback.c);
		}
	}
}
