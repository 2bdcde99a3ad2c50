/*
 * Reissues a load for the parent AdLoader with the parent as listener. It copies the parent's
 * parameters and adds retry_delay_sec set to attempt and retry_attempt set to state.retryCount.
 * For example, attempt 4 and retryCount 2 give "4" and "2". The new parameters are stored back on
 * the parent.
 */
package ads.mediation.tasks;

public class RetryLoader implements Runnable {

	public final AdLoader parent;
	public final int attempt;
	public final String adUnitId;

	public RetryLoader(AdLoader _parent, int _attempt, final String _adUnitId) {
		parent = _parent;
		attempt = _attempt;
		adUnitId = _adUnitId;
	}

	@Override
	public void run() {

		MediatedRequestParameters.Builder builder = new MediatedRequestParameters.Builder(parent.parameters);
		builder.putExtra("retry_delay_sec", String.valueOf(attempt));
		builder.putExtra("retry_attempt", String.valueOf(parent.state.retryCount));

		parent.parameters = builder.build();
		parent.manager.loadAd(adUnitId, parent.format, parent.parameters, parent.activity, parent);

	}


}
