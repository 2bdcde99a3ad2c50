/*
 * Runnable that calls onAdHidden on the dispatcher's listener, passing the wrapper's ad as read
 * when it runs.
 */
package ads.mediation.tasks;

public class HiddenNotifier implements Runnable {


	public final AdCallbackDispatcher dispatcher;

	public HiddenNotifier(AdCallbackDispatcher _dispatcher) {
		dispatcher = _dispatcher;
	}

	@Override
	public void run() {
		dispatcher.listener.onAdHidden(dispatcher.wrapper.ad);
	}
}
