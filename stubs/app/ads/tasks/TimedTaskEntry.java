package app.ads.tasks;

import com.applovin.sdk.AppLovinAdLoadListener;

import app.ads.SdkContext;
import app.ads.model.ServedAd;

/** Stand-in for the ad SDK's ad-caching task: the ad, its load listener and the SDK. */
public class TimedTaskEntry {
    public final ServedAd ad;
    public final SdkContext sdk;
    public AppLovinAdLoadListener loadListener;

    public TimedTaskEntry(ServedAd ad, AppLovinAdLoadListener loadListener, SdkContext sdk) {
        this.ad = ad;
        this.loadListener = loadListener;
        this.sdk = sdk;
    }

    public void logError(String message) {
        sdk.logger.error("TaskCacheAd", message);
    }
}
