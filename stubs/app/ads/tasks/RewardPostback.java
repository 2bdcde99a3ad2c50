package app.ads.tasks;

import app.ads.SdkContext;
import app.ads.model.ServedAd;

/** Stand-in for the ad SDK's reward postback to its server: it reports the reward in the log. */
public class RewardPostback implements Runnable {
    public final ServedAd ad;
    public final SdkContext sdk;

    public RewardPostback(ServedAd ad, SdkContext sdk) {
        this.ad = ad;
        this.sdk = sdk;
    }

    @Override
    public void run() {
        sdk.logger.debug("TaskReportReward", "Reward granted for ad of zone " + ad.getAdZone());
    }
}
