package ads.mediation.tasks;

/**
 * Forwards a collapsed event for the wrapper's ad to the listener.
 */
public class CollapsedNotifier implements Runnable {


	public final AdCallbackDispatcher adState;

	public CollapsedNotifier(AdCallbackDispatcher _adState) {
		adState = _adState;
	}

	@Override
	public void run() {
		adState.listener.onAdCollapsed(adState.wrapper.ad);
	}
}
