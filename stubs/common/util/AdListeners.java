package common.util;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

/** Stand-in for the ad SDK's click callback helper. */
public final class AdListeners {
    private AdListeners() {
    }

    public static void notifyAdClicked(AppLovinAdClickListener listener, AppLovinAd ad) {
        if (listener != null) {
            listener.adClicked(ad);
        }
    }
}
