/*
 * Runnable that forwards an expand event to the dispatcher's listener with the wrapper's ad, read
 * at run time.
 */
package ads.mediation.tasks;

public class ExpandedNotifier implements Runnable {


	public final AdCallbackDispatcher dispatcher;

	public ExpandedNotifier(AdCallbackDispatcher _dispatcher) {
		dispatcher = _dispatcher;
	}

	@Override
	public void run() {
		dispatcher.listener.onAdExpanded(dispatcher.wrapper.ad);
	}
}
