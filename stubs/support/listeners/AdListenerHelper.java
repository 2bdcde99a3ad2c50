package support.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/** Stand-in for the ad SDK's listener helpers: each calls the listener when it has that callback. */
public final class AdListenerHelper {
    private AdListenerHelper() {
    }

    public static void MaxAdListener_onAdDisplayed(MaxAdListener listener, MaxAd ad) {
        if (listener != null) listener.onAdDisplayed(ad);
    }

    public static void MaxAdListener_onAdHidden(MaxAdListener listener, MaxAd ad) {
        if (listener != null) listener.onAdHidden(ad);
    }

    public static void MaxAdListener_onAdClicked(MaxAdListener listener, MaxAd ad) {
        if (listener != null) listener.onAdClicked(ad);
    }

    public static void MaxAdListener_onAdDisplayFailed(MaxAdListener listener, MaxAd ad, int errorCode) {
        if (listener != null) listener.onAdDisplayFailed(ad, errorCode);
    }

    public static void MaxAdViewAdListener_onAdExpanded(MaxAdListener listener, MaxAd ad) {
        if (listener instanceof MaxAdViewAdListener) ((MaxAdViewAdListener) listener).onAdExpanded(ad);
    }

    public static void MaxAdViewAdListener_onAdCollapsed(MaxAdListener listener, MaxAd ad) {
        if (listener instanceof MaxAdViewAdListener) ((MaxAdViewAdListener) listener).onAdCollapsed(ad);
    }

    public static void MaxRewardedAdListener_onRewardedVideoStarted(MaxAdListener listener, MaxAd ad) {
        if (listener instanceof MaxRewardedAdListener) ((MaxRewardedAdListener) listener).onRewardedVideoStarted(ad);
    }

    public static void MaxRewardedAdListener_onRewardedVideoCompleted(MaxAdListener listener, MaxAd ad) {
        if (listener instanceof MaxRewardedAdListener) ((MaxRewardedAdListener) listener).onRewardedVideoCompleted(ad);
    }

    public static void MaxRewardedAdListener_onUserRewarded(MaxAdListener listener, MaxAd ad, MaxReward reward) {
        if (listener instanceof MaxRewardedAdListener) ((MaxRewardedAdListener) listener).onUserRewarded(ad, reward);
    }
}
