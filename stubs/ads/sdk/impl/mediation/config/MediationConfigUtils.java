package ads.sdk.impl.mediation.config;

import app.ads.SdkContext;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's handling of the adapter and signal-provider sections of its ad
 * server's answer: the specs are read where the ads are processed, so nothing is kept here.
 */
public final class MediationConfigUtils {
    private MediationConfigUtils() {
    }

    public static void processAdapterConfig(JSONObject response, SdkContext sdk) {
    }

    public static void processSignalConfig(JSONObject response, SdkContext sdk) {
    }
}
