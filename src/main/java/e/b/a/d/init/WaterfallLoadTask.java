package e.b.a.d.init;

import android.app.Activity;

import com.applovin.impl.mediation.a$b;
import com.applovin.mediation.MaxAd;

import app.ads.tasks.AdLogger;
import app.ads.tasks.AdRequestBuilder;
import app.ads.core.mediation.formats.AdFormatChecker;

import java.util.List;

/**
 * Loads one ad unit; on failure it queues a new task for the next index, so units are tried in
 * list order, one at a time.
 */
public class WaterfallLoadTask extends AdLogger {
    public final a$b adUnit;
    public final AdPresenter waterfall;
    public final int index;
    public final List<a$b> adUnits;

    public WaterfallLoadTask(AdPresenter presenter, int index, List<a$b> adUnits) {
        super(presenter.tag, AdPresenter.getSdkContext(presenter), false);
        this.waterfall = presenter;
        this.index = index;
        // index must be a valid position in adUnits, or get throws.
        this.adUnit = adUnits.get(index);
        this.adUnits = adUnits;
    }

    @Override
    public void run() {
        // The position is printed 1-based: index 0 of 3 units logs "1 of 3".
        log("Loading ad " + (this.index + 1) + " of " + this.adUnits.size() + ": " + this.adUnit.d());

        // Falls back to the current activity once the presenter's reference is cleared.
        Activity activity = this.waterfall.activityRef.get() != null ? this.waterfall.activityRef.get() : this.sdk.getCurrentActivity();
        sdk.mediationService.loadThirdPartyMediatedAd(
                this.waterfall.adUnitId,
                this.adUnit,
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
        // unit failed with 204 is 204 reported; otherwise -5001.
        if (errorCode != 204) {
            this.waterfall.hadLoadError = true;
        }

        // Try the next ad unit in the waterfall, or report failure once none are left
        if (this.index < this.adUnits.size() - 1) {
            WaterfallLoadTask nextTask = new WaterfallLoadTask(this.waterfall, this.index + 1, this.adUnits);
            AdRequestBuilder.QueueParams queue = AdFormatChecker.paramsFor(this.waterfall.adFormat);
            this.sdk.taskManager.submit(nextTask, queue, 0, false);
            return;
        }
        this.waterfall.notifyLoadFailed(this.waterfall.hadLoadError ? -5001 : 204);
    }
}
