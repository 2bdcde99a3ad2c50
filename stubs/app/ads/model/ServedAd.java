package app.ads.model;

import com.applovin.sdk.AppLovinAd;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for an ad the SDK's own server served: its zone, whether its page wants close taps, its reward state. */
public class ServedAd implements AppLovinAd {
    public final String zone;
    public final boolean closeTapCallback;
    public final AtomicBoolean rewardProcessed = new AtomicBoolean();

    public ServedAd(String zone, boolean closeTapCallback) {
        this.zone = zone;
        this.closeTapCallback = closeTapCallback;
    }

    public String getAdZone() {
        return zone;
    }

    public boolean hasCloseTapCallback() {
        return closeTapCallback;
    }
}
