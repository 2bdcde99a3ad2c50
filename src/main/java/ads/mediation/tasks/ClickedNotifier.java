/*
 * Runnable that forwards a click to the dispatcher's listener with the wrapper's ad, read at run
 * time.
 */
package ads.mediation.tasks;

public class ClickedNotifier implements Runnable {


	public final AdCallbackDispatcher dispatcher;

	public ClickedNotifier(AdCallbackDispatcher _dispatcher) {
		dispatcher = _dispatcher;
	}

	@Override
	public void run() {
		dispatcher.listener.onAdClicked(dispatcher.wrapper.ad);
	}
}
