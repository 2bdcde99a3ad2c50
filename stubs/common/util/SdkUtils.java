package common.util;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import app.ads.SdkContext;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the ad SDK's JSON and listener helpers; notifyAdListener reports a display failure. */
public final class SdkUtils {
    private SdkUtils() {
    }

    public static void putJsonValue(JSONObject json, String key, long value, SdkContext sdk) {
        try {
            json.put(key, value);
        } catch (JSONException exception) {
            sdk.logger.error("JsonUtils", Boolean.TRUE, "Failed to put long value for key: " + key, exception);
        }
    }

    public static void notifyAdListener(MaxAdListener listener, MaxAd ad, int errorCode) {
        if (listener != null) {
            listener.onAdDisplayFailed(ad, errorCode);
        }
    }
}
