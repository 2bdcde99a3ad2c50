package support.util;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import app.ads.SdkContext;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the ad SDK's JSON and listener helpers; notifyAdDisplayFailed reports a failed load by ad-unit id. */
public final class Utils {
    private Utils() {
    }

    public static void putJsonString(JSONObject json, String key, String value, SdkContext sdk) {
        try {
            json.put(key, value);
        } catch (JSONException exception) {
            sdk.logger.error("JsonUtils", Boolean.TRUE, "Failed to put String value for key: " + key, exception);
        }
    }

    public static void notifyAdDisplayed(MaxAdListener listener, MaxAd ad) {
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
    }

    public static void notifyAdHidden(MaxAdListener listener, MaxAd ad) {
        if (listener != null) {
            listener.onAdHidden(ad);
        }
    }

    public static void notifyAdDisplayFailed(MaxAdListener listener, String adUnitId, int errorCode) {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, errorCode);
        }
    }
}
