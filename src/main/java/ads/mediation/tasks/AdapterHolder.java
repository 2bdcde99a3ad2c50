package ads.mediation.tasks;

import ads.mediation.sdk.utils.ScheduledTimer;
import app.ads.core.sdk.Logger;
import app.ads.SdkContext;

/**
 * Holds the SDK context, its logger and the parent bridge; the timeout timer is assigned after construction.
 */
public class AdapterHolder {

	public final SdkContext sdk;
	public final Logger logger;
	public final AdListenerBridge parent;
	public ScheduledTimer timeoutTimer;

	public AdapterHolder(SdkContext sdkSettings, AdListenerBridge adapterBridge) {
		this.sdk = sdkSettings;
		this.logger = sdkSettings.logger;
		this.parent = adapterBridge;
	}
}
