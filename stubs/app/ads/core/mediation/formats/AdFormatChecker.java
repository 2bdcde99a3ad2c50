package app.ads.core.mediation.formats;

import com.applovin.mediation.MaxAdFormat;

import app.ads.tasks.AdRequestBuilder;

/** Stand-in for the ad SDK's ad-format helpers: the task queue of a format, and whether it is fullscreen. */
public final class AdFormatChecker {
    private AdFormatChecker() {
    }

    public static AdRequestBuilder.QueueParams paramsFor(MaxAdFormat format) {
        return AdRequestBuilder.QueueParams.MEDIATION;
    }

    public static boolean isFullscreenAd(MaxAdFormat format) {
        return format == MaxAdFormat.INTERSTITIAL || format == MaxAdFormat.REWARDED || format == MaxAdFormat.REWARDED_INTERSTITIAL;
    }
}
