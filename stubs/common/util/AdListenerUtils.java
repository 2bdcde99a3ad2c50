package common.util;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/** Stand-in for the ad SDK's display callback helper. */
public final class AdListenerUtils {
    private AdListenerUtils() {
    }

    public static void notifyAdDisplayed(MaxAdListener listener, MaxAd ad) {
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
    }
}
