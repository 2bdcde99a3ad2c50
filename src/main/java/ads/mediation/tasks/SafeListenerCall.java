/*
 * Runs a listener callback and catches any Exception it throws. The exception is logged with the
 * callback name and the listener's class name through the wrapper's logger, instead of reaching
 * the caller.
 */
package ads.mediation.tasks;

import com.applovin.mediation.MaxAdListener;

public class SafeListenerCall implements Runnable {

	public final AdCallbackDispatcher dispatcher;
	public final Runnable runnable;
	public final MaxAdListener listener;
	public final String callbackName;

	public SafeListenerCall(AdCallbackDispatcher _dispatcher, Runnable _runnable, MaxAdListener _listener, String _callbackName) {
		dispatcher = _dispatcher;
		runnable = _runnable;
		listener = _listener;
		callbackName = _callbackName;
	}

	@Override
	public void run() {
		try {
			runnable.run();
		} catch (Exception exception) {
			// A null listener makes the logged name read "null" through string concatenation.
			String listenerName = listener != null ? listener.getClass().getName() : null;

			dispatcher.wrapper.logger.error("MediationAdapterWrapper", Boolean.TRUE,
					"Failed to forward call (" + this.callbackName + ") to " + listenerName, exception);
		}
	}
}
