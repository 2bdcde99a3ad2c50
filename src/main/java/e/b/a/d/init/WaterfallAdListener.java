/*
 * Splits MAX ad callbacks by phase. Load outcomes go back to the WaterfallLoadTask that started
 * this load, so the waterfall can advance or finish. Display, click, expand, collapse and reward
 * events are passed through AdListenerHelper to the caller's listener. Each task builds its own
 * instance in run, so a load result stays tied to that task's index.
 */
package e.b.a.d.init;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import app.ads.SdkContext;
import support.listeners.AdListenerHelper;

public class WaterfallAdListener implements MaxAdListener, MaxAdViewAdListener, MaxRewardedAdListener {
    public final WaterfallLoadTask loader;
    public final MaxAdListener listener;

    public WaterfallAdListener(WaterfallLoadTask loadTask, MaxAdListener maxAdListener, SdkContext sdk) {
        this.loader = loadTask;
        this.listener = maxAdListener;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // The task passes this ad, with its own index in the waterfall, to
        // AdPresenter.handleAdLoaded.
        this.loader.onAdLoaded(maxAd);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        // The task queues the next ad. Only when this was the last one, e.g. index 2 of 3 ads, is
        // failure reported, and it is reported as 204 only if every ad failed with 204.
        this.loader.onAdLoadFailed(adUnitId, errorCode);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        // Events after loading bypass the waterfall entirely.
        AdListenerHelper.MaxAdListener_onAdDisplayed(listener, maxAd);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        AdListenerHelper.MaxAdListener_onAdHidden(listener, maxAd);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        AdListenerHelper.MaxAdListener_onAdClicked(listener, maxAd);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
        AdListenerHelper.MaxAdListener_onAdDisplayFailed(listener, maxAd, errorCode);
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
        AdListenerHelper.MaxAdViewAdListener_onAdExpanded(listener, maxAd);
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
        AdListenerHelper.MaxAdViewAdListener_onAdCollapsed(listener, maxAd);
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
        AdListenerHelper.MaxRewardedAdListener_onRewardedVideoStarted(listener, maxAd);
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        AdListenerHelper.MaxRewardedAdListener_onRewardedVideoCompleted(listener, maxAd);
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        AdListenerHelper.MaxRewardedAdListener_onUserRewarded(listener, maxAd, maxReward);
    }
}
