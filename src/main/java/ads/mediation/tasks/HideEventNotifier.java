/*
 * Runnable that forwards a hide event to the dispatcher's listener with the wrapper's ad, read at
 * run time.
 */
package ads.mediation.tasks;

public class HideEventNotifier implements Runnable {


	public final AdCallbackDispatcher dispatcher;

	public HideEventNotifier(AdCallbackDispatcher _dispatcher) {
		dispatcher = _dispatcher;
	}

	@Override
	public void run() {
		dispatcher.listener.onAdHidden(dispatcher.wrapper.ad);
	}
}
