package com.applovin.impl.mediation.ads;

import android.view.ViewGroup;

import com.applovin.impl.mediation.a$c;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdkUtils;

import ads.mediation.tasks.view.AdBase;
import ads.mediation.tasks.view.AdViewHideTask;
import app.ads.SdkContext;

/**
 * Stand-in for the ad SDK's ad view (banner) object: the parent view, the ad shown (m), the next
 * loaded ad waiting to be shown (h), and the publisher's listener (g).
 */
public class MaxAdViewImpl extends AdBase {
    public final ViewGroup b_3;
    public final MaxAdViewAdListener g;
    public final SdkContext sdk;
    public a$c m;
    public a$c h;

    public MaxAdViewImpl(ViewGroup parent, MaxAdViewAdListener listener, SdkContext sdk) {
        super(sdk.logger, "MaxAdView");
        this.b_3 = parent;
        this.g = listener;
        this.sdk = sdk;
    }

    /** Shows the ad in place of the current one. */
    public void d(a$c ad) {
        AppLovinSdkUtils.runOnUiThread(new AdViewHideTask(this, ad));
    }
}
