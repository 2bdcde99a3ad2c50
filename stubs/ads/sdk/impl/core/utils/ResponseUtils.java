package ads.sdk.impl.core.utils;

import app.ads.SdkContext;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's handling of the settings, variables, configuration and extras sections
 * of its ad server's answer: they only tune the SDK against its own server, so none is kept here.
 */
public final class ResponseUtils {
    private ResponseUtils() {
    }

    public static void processSettings(JSONObject response, SdkContext sdk) {
    }

    public static void processVariables(JSONObject response, SdkContext sdk) {
    }

    public static void processConfiguration(JSONObject response, SdkContext sdk) {
    }

    public static void processExtras(JSONObject response, SdkContext sdk) {
    }
}
