package ads.mediation.tasks;

/**
 * Forwards an expanded event for the wrapper's ad to the listener.
 */
public class ExpandedNotifier implements Runnable {


	public final AdCallbackDispatcher adState;

	public ExpandedNotifier(AdCallbackDispatcher _adState) {
		adState = _adState;
	}

	@Override
	public void run() {
		adState.listener.onAdExpanded(adState.wrapper.ad);
	}
}
