package e.b.a.d.init;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

import java.lang.ref.WeakReference;

import app.ads.SdkContext;

/** Stand-in for the ad SDK's waterfall of one ad unit: it reports the waterfall's outcome to the caller's listener. */
public class AdPresenter {
    public final String tag = "TaskProcessMediationWaterfall";
    public final String adUnitId;
    public final MaxAdFormat adFormat;
    public final WeakReference<Activity> activityRef;
    public final MaxAdListener listener;
    public final SdkContext sdk;
    public boolean hadLoadError;

    public AdPresenter(String adUnitId, MaxAdFormat adFormat, Activity activity, MaxAdListener listener, SdkContext sdk) {
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.sdk = sdk;
    }

    public static SdkContext getSdkContext(AdPresenter presenter) {
        return presenter.sdk;
    }

    public static void handleAdLoaded(AdPresenter presenter, MaxAd ad, int index) {
        presenter.sdk.logger.debug(presenter.tag, "Ad " + (index + 1) + " of the waterfall loaded for " + presenter.adUnitId);
        presenter.listener.onAdLoaded(ad);
    }

    public void notifyLoadFailed(int errorCode) {
        sdk.logger.debug(tag, "Waterfall failed for " + adUnitId + " with error code " + errorCode);
        listener.onAdLoadFailed(adUnitId, errorCode);
    }
}
