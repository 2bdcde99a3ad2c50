package ads.mediation.tasks;

/**
 * Forwards a click event for the wrapper's ad to the listener.
 */
public class ClickedNotifier implements Runnable {


	public final AdCallbackDispatcher adState;

	public ClickedNotifier(AdCallbackDispatcher _adState) {
		adState = _adState;
	}

	@Override
	public void run() {
		adState.listener.onAdClicked(adState.wrapper.ad);
	}
}
