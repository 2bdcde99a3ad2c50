package ads.mediation.tasks;

/**
 * Forwards a hidden event for the wrapper's ad to the listener.
 */
public class HiddenNotifier implements Runnable {


	public final AdCallbackDispatcher adState;

	public HiddenNotifier(AdCallbackDispatcher _adState) {
		adState = _adState;
	}

	@Override
	public void run() {
		adState.listener.onAdHidden(adState.wrapper.ad);
	}
}
