package e.b.a.d.init;

import android.app.Activity;

import com.applovin.impl.mediation.a$b;
import com.applovin.mediation.MaxAd;

import app.ads.tasks.AdLogger;
import app.ads.tasks.AdRequestBuilder;
import app.ads.core.mediation.formats.AdFormatChecker;

import java.util.List;

/**
 * Loads one ad of the waterfall; on failure it queues a new task for the next index, so ads are
 * tried in list order, one at a time.
 */
public class WaterfallLoadTask extends AdLogger {
    public final a$b ad;
    public final AdPresenter waterfall;
    public final int index;
    public final List<a$b> ads;

    public WaterfallLoadTask(AdPresenter presenter, int index, List<a$b> ads) {
        super(presenter.tag, AdPresenter.getSdkContext(presenter), false);
        this.waterfall = presenter;
        this.index = index;
        // index must be a valid position in ads, or get throws.
        this.ad = ads.get(index);
        this.ads = ads;
    }

    @Override
    public void run() {
        // The position is printed 1-based: index 0 of 3 ads logs "1 of 3".
        log("Loading ad " + (this.index + 1) + " of " + this.ads.size() + ": " + this.ad.d());

        // Falls back to the current activity once the presenter's reference is cleared.
        Activity activity = this.waterfall.activityRef.get() != null ? this.waterfall.activityRef.get() : this.sdk.getCurrentActivity();
        sdk.mediationService.loadThirdPartyMediatedAd(
                this.waterfall.adUnitId,
                this.ad,
                activity,
                new WaterfallAdListener(this, this.waterfall.listener, sdk)
        );
    }

    void onAdLoaded(MaxAd maxAd) {
        AdPresenter.handleAdLoaded(this.waterfall, maxAd, this.index);
    }

    void onAdLoadFailed(String adUnitId, int errorCode) {
        this.logger.error(this.tag, "Ad failed to load with error code: " + errorCode);
        // hadLoadError lives on the shared presenter, so it persists across tasks. Only when every
        // ad failed with 204 is 204 reported; otherwise -5001.
        if (errorCode != 204) {
            this.waterfall.hadLoadError = true;
        }

        // Try the next ad in the waterfall, or report failure once none are left
        if (this.index < this.ads.size() - 1) {
            WaterfallLoadTask nextTask = new WaterfallLoadTask(this.waterfall, this.index + 1, this.ads);
            AdRequestBuilder.QueueParams queue = AdFormatChecker.paramsFor(this.waterfall.adFormat);
            this.sdk.taskManager.submit(nextTask, queue, 0, false);
            return;
        }
        this.waterfall.notifyLoadFailed(this.waterfall.hadLoadError ? -5001 : 204);
    }
}
