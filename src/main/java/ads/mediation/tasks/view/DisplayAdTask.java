/*
 * Runnable that finishes a fullscreen ad for the listener's enclosing MaxFullscreenAdImpl: it
 * removes the ad from the SDK's fullscreen ad tracker, then reports the ad and its stored code to
 * the ad listener.
 */
package ads.mediation.tasks.view;

import com.applovin.impl.mediation.a$b;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;

import common.util.SdkUtils;

public class DisplayAdTask implements Runnable
{
    public final MaxAd ad;
    public final int code;
    public final MaxFullscreenAdImpl.e_2 listener;

    public DisplayAdTask(MaxFullscreenAdImpl.e_2 listener, MaxAd ad, int code) {
        this.listener = listener;
        this.ad = ad;
        this.code = code;
    }

    public void run() {
        this.listener.this$0.b_3.a();
        MaxFullscreenAdImpl.d(this.listener.this$0);
        // The cast requires the ad to be an a$b instance; any other MaxAd type throws
        // ClassCastException here.
        this.listener.this$0.sdk.fullscreenAdTracker.remove((a$b)this.ad);
        // Report the result code for this ad to the ad's listener
        SdkUtils.notifyAdListener(this.listener.this$0.adListener, this.ad, this.code);
    }
}
