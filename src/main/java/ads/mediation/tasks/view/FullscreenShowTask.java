/*
 * Prepares and starts showing a loaded fullscreen ad. It resolves the ad-hidden timeout and arms a
 * ScheduledTimer on the bridge's timeout manager, and it optionally registers the activity
 * observer with the bridge and ad. It logs, then hands the ad and the listener's val$b and val$c
 * to the mediation service.
 */
package ads.mediation.tasks.view;

import com.applovin.impl.mediation.a$d;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl$c;

import ads.mediation.tasks.AdListenerBridge;
import ads.mediation.tasks.AdHiddenTimeoutTask;
import ads.mediation.tasks.AdHiddenCallbackTimeoutManager;

import app.ads.SettingKey;
import ads.mediation.sdk.utils.ScheduledTimer;

public class FullscreenShowTask implements Runnable
{
    public final MaxFullscreenAdImpl$c listener;

    public FullscreenShowTask(MaxFullscreenAdImpl$c listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        final MaxFullscreenAdImpl adImpl = this.listener.this$0;
        final AdListenerBridge bridge = adImpl.c;
        final a$d ad = adImpl.e_3;

        // The ad's own timeout wins; otherwise fall back to the SDK setting
        long timeoutMs = ad.m("ad_hidden_timeout_ms", -1L);
        // A negative value from the ad means unset, matching the -1 fallback. h is then asked,
        // with the SDK setting as its default. Example: the ad gives -1 and the setting is 5000,
        // so the timer gets 5000 ms.
        if (timeoutMs < 0L)
        {
            timeoutMs = ad.h("ad_hidden_timeout_ms", ad.a_3.getSetting(SettingKey.AD_HIDDEN_TIMEOUT_MS).longValue());
        }
        // A value that is still negative after the fallback schedules no timer.
        if (timeoutMs >= 0L)
        {
            final AdHiddenCallbackTimeoutManager timeoutTracker = bridge.timeoutManager;
            timeoutTracker.logger.debug("AdHiddenCallbackTimeoutManager", "Scheduling in " + timeoutMs + "ms...");
            // Replaces the manager's timeoutTimer reference. When the timer fires, it runs
            // AdHiddenTimeoutTask for this ad.
            timeoutTracker.timeoutTimer = new ScheduledTimer(timeoutMs, timeoutTracker.sdk, new AdHiddenTimeoutTask(timeoutTracker, ad));
        }

        // Either the ad's own flag or the i lookup, which defaults to the SDK setting, is enough
        // to start the observer.
        if (ad.n("schedule_ad_hidden_on_ad_dismiss", Boolean.FALSE).booleanValue()
                || ad.i("schedule_ad_hidden_on_ad_dismiss", ad.a_3.getSetting(SettingKey.SCHEDULE_AD_HIDDEN_ON_AD_DISMISS)).booleanValue())
        {
            final com.applovin.impl.mediation.a activityObserver = bridge.activityObserver;
            activityObserver.c.debug("AdActivityObserver", "Starting for ad " + ad.getAdUnitId() + "...");
            activityObserver.a();
            activityObserver.d = bridge;
            activityObserver.e_3 = ad;
            activityObserver.b_3.b.add(activityObserver);
        }

        adImpl.logger.debug(adImpl.tag, "Showing ad for '" + this.listener.this$0.adUnitId + "'; loaded ad: " + this.listener.this$0.e_3 + "...");

        // Called last, so the timeout timer and observer already exist when the show begins.
        this.listener.this$0.sdk.mediationService.showFullscreenAd(this.listener.this$0.e_3,
                                                                   this.listener.val$b,
                                                                   this.listener.val$c);
    }
}
