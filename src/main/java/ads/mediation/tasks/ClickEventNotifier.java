package ads.mediation.tasks;

/**
 * Same forwarding as ClickedNotifier: a click for the wrapper's ad.
 */
public class ClickEventNotifier implements Runnable {


	public final AdCallbackDispatcher adState;

	public ClickEventNotifier(AdCallbackDispatcher _adState) {
		adState = _adState;
	}

	@Override
	public void run() {
		adState.listener.onAdClicked(adState.wrapper.ad);
	}
}
