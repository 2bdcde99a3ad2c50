/*
 * Runnable that calls onAdDisplayed on the dispatcher's listener, passing the wrapper's ad as read
 * when it runs.
 */
package ads.mediation.tasks;

public class DisplayedNotifier implements Runnable {


	public final AdCallbackDispatcher dispatcher;

	public DisplayedNotifier(AdCallbackDispatcher _dispatcher) {
		dispatcher = _dispatcher;
	}

	@Override
	public void run() {
		dispatcher.listener.onAdDisplayed(dispatcher.wrapper.ad);
	}
}
