package ads.mediation.tasks;

/**
 * Forwards a displayed event for the wrapper's ad to the listener.
 */
public class DisplayedNotifier implements Runnable {


	public final AdCallbackDispatcher adState;

	public DisplayedNotifier(AdCallbackDispatcher _adState) {
		adState = _adState;
	}

	@Override
	public void run() {
		adState.listener.onAdDisplayed(adState.wrapper.ad);
	}
}
