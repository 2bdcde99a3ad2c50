/*
 * Timeout task for an adapter's signal collection. If timeoutState is already marked collected it
 * does nothing. Otherwise it logs and fails the collection through
 * AdapterWrapper.failSignalCollection.
 */
package ads.mediation.tasks;

import app.ads.tasks.AdLogger;

public class AdapterTimeoutTask extends AdLogger {

	public final SignalCollectionHolder timeoutState;
	public final AdapterWrapper wrapper;

	public AdapterTimeoutTask(AdapterWrapper wrapper, SignalCollectionHolder timeoutState, AdapterInitTask initTask) {
		super("TaskTimeoutSignalCollection", wrapper.sdk, false);
		this.wrapper = wrapper;
		this.timeoutState = timeoutState;
	}

	@Override
	public void run() {
		// Nothing to report once the signals have been collected
		if (timeoutState.collected.get()) {
			return;
		}

		log(this.wrapper.adapterName + " is timing out " + timeoutState.adapterInfo + "...");

		// For an adapter named X, this gives "The adapter (X) timed out".
		String message = "The adapter (" + this.wrapper.adapterName + ") timed out";
		AdapterWrapper.failSignalCollection(this.wrapper, message, timeoutState);
	}
}
