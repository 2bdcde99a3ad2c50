package ads.mediation.tasks;

import ads.mediation.sdk.utils.ScheduledTimer;
import app.ads.core.sdk.Logger;
import app.ads.SdkContext;

/**
 * Holds the SDK context, its logger and the parent bridge; the timeout timer is assigned after construction.
 */
public class AdHiddenCallbackTimeoutManager {

	public final SdkContext sdk;
	public final Logger logger;
	public final AdListenerBridge parent;
	/**
	 * Left null by the constructor, so any code that uses it must run after it has been assigned.
	 */
	public ScheduledTimer timeoutTimer;

	public AdHiddenCallbackTimeoutManager(SdkContext sdk, AdListenerBridge parent) {
		this.sdk = sdk;
		this.logger = sdk.logger;
		this.parent = parent;
	}
}
