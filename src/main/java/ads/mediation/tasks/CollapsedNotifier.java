/*
 * Runnable that calls onAdCollapsed on the dispatcher's listener, passing the wrapper's ad as read
 * when it runs.
 */
package ads.mediation.tasks;

public class CollapsedNotifier implements Runnable {


	public final AdCallbackDispatcher dispatcher;

	public CollapsedNotifier(AdCallbackDispatcher _dispatcher) {
		dispatcher = _dispatcher;
	}

	@Override
	public void run() {
		dispatcher.listener.onAdCollapsed(dispatcher.wrapper.ad);
	}
}
