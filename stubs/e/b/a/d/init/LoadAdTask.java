package e.b.a.d.init;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;

import ads.mediation.tasks.AdLoadRequest;
import app.ads.SdkContext;

/**
 * Stand-in for the ad SDK's first load step (collect the bidding signals, then fetch the waterfall).
 * No signal providers are configured here, so it goes straight to the fetch.
 */
public class LoadAdTask implements Runnable {
    public final MaxAdFormat adFormat;
    public final Activity activity;
    public final SdkContext sdk;
    public final AdLoadRequest request;

    public LoadAdTask(MaxAdFormat adFormat, Activity activity, SdkContext sdk, AdLoadRequest request) {
        this.adFormat = adFormat;
        this.activity = activity;
        this.sdk = sdk;
        this.request = request;
    }

    @Override
    public void run() {
        sdk.taskManager.execute(new MediatedAdRequest(request.adUnitId, adFormat, activity, request.listener, sdk));
    }
}
