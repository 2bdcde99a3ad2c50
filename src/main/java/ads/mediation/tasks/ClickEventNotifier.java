/*
 * Runnable that calls onAdClicked on the dispatcher's listener, passing the wrapper's ad as read
 * when it runs.
 */
package ads.mediation.tasks;

public class ClickEventNotifier implements Runnable {


	public final AdCallbackDispatcher dispatcher;

	public ClickEventNotifier(AdCallbackDispatcher _dispatcher) {
		dispatcher = _dispatcher;
	}

	@Override
	public void run() {
		dispatcher.listener.onAdClicked(dispatcher.wrapper.ad);
	}
}
