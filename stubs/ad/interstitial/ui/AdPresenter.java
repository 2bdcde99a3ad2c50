package ad.interstitial.ui;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.core.sdk.Logger;

/** Stand-in for the ad SDK's fullscreen ad presenter state: whether the ad was fully watched, and when it was shown. */
public class AdPresenter {
    public final Logger logger;
    public final AtomicBoolean fullyWatched = new AtomicBoolean();
    public long recordedTimeMillis;

    public AdPresenter(Logger logger) {
        this.logger = logger;
    }
}
