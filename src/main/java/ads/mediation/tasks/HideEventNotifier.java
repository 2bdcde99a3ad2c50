package ads.mediation.tasks;

/**
 * Same forwarding as HiddenNotifier: a hidden event for the wrapper's ad.
 */
public class HideEventNotifier implements Runnable {


	public final AdCallbackDispatcher adState;

	public HideEventNotifier(AdCallbackDispatcher _adState) {
		adState = _adState;
	}

	@Override
	public void run() {
		adState.listener.onAdHidden(adState.wrapper.ad);
	}
}
