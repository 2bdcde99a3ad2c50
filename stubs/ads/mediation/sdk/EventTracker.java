package ads.mediation.sdk;

import android.os.Bundle;

import app.ads.SdkContext;

/** Stand-in for the ad SDK's event tracker: the SDK sends events to its server; this one logs them. */
public class EventTracker {
    public final SdkContext sdk;

    public EventTracker(SdkContext sdk) {
        this.sdk = sdk;
    }

    public void trackEvent(Bundle parameters, String name) {
        sdk.logger.debug("EventTracker", "Tracked " + name + ": " + parameters);
    }
}
