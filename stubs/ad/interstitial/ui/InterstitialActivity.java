package ad.interstitial.ui;

import android.app.Activity;
import android.view.View;

import com.applovin.impl.adview.l_2;
import com.applovin.sdk.AppLovinAdClickListener;

import java.util.concurrent.atomic.AtomicInteger;

import app.ads.SdkContext;
import app.ads.core.sdk.Logger;
import app.ads.model.ServedAd;

/** Stand-in for the ad SDK's fullscreen ad activity: the ad, its web view, close button, listeners and trackers. */
public class InterstitialActivity extends Activity {
    public SdkContext sdk;
    public Logger logger;
    public ServedAd currentAd;
    public l_2 adView;
    public View closeButton;
    public AppLovinAdClickListener adClickListener;
    public final AdEventTracker adEventTracker = new AdEventTracker();

    public void runJavascript(final String javascript, long delayMillis) {
        adView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adView.loadUrl(javascript);
            }
        }, delayMillis);
    }

    public void dismiss() {
        finish();
    }

    /** Counts the ad's clicks; the SDK reports them to its server. */
    public static class AdEventTracker {
        public final AtomicInteger clicks = new AtomicInteger();

        public void trackClick() {
            clicks.incrementAndGet();
        }
    }
}
