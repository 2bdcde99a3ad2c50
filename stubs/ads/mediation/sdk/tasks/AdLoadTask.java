package ads.mediation.sdk.tasks;

import com.applovin.mediation.MaxAd;

import ads.mediation.tasks.TimeoutObserver;
import app.ads.SdkContext;
import app.ads.tasks.AdLogger;

/** Stand-in for the ad SDK's load tasks that watch for a load timeout: the ad they load, and whether it timed out. */
public abstract class AdLoadTask extends AdLogger implements TimeoutObserver {
    public final MaxAd request;
    public boolean timedOut;

    protected AdLoadTask(String tag, MaxAd request, SdkContext sdk) {
        super(tag, sdk, false);
        this.request = request;
    }
}
