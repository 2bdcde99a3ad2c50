package app.support;

import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.Map;

import app.ads.SdkContext;
import app.ads.utils.Strings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the ad SDK's helpers for its own ad tasks: load-failure callbacks, zones, JSON puts. */
public final class SdkUtils {
    private SdkUtils() {
    }

    public static void notifyAdLoadFailed(AppLovinAdLoadListener listener, String zone, int errorCode, SdkContext sdk) {
        try {
            listener.failedToReceiveAd(errorCode);
        } catch (Throwable throwable) {
            sdk.logger.error("ListenerCallbackInvoker", Boolean.TRUE, "Unable to notify ad listener about ad failing to load for zone " + zone, throwable);
        }
    }

    /** Zones come from the ad server, which this stand-in has not; there are none to load. */
    public static void loadZones(SdkContext sdk) {
        sdk.logger.debug("ZoneManager", "No zones to load");
    }

    public static void putIfValid(String key, String value, Map<String, String> map) {
        if (Strings.isValid(value)) {
            map.put(key, value);
        }
    }

    public static void putLong(JSONObject json, String key, long value, SdkContext sdk) {
        put(json, key, value, sdk);
    }

    public static void putInt(JSONObject json, String key, int value, SdkContext sdk) {
        put(json, key, value, sdk);
    }

    public static void putString(JSONObject json, String key, String value, SdkContext sdk) {
        put(json, key, value, sdk);
    }

    public static void putJsonArray(JSONObject json, String key, JSONArray value, SdkContext sdk) {
        put(json, key, value, sdk);
    }

    private static void put(JSONObject json, String key, Object value, SdkContext sdk) {
        try {
            json.put(key, value);
        } catch (JSONException exception) {
            sdk.logger.error("JsonUtils", Boolean.TRUE, "Failed to put value for key: " + key, exception);
        }
    }
}
