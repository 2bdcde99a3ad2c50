package com.applovin.impl.mediation.ads;

import android.app.Activity;

/** Stand-in for the arguments of a fullscreen ad's show call: the ad, the placement and the activity. */
public class MaxFullscreenAdImpl$c {
    public final MaxFullscreenAdImpl this$0;
    public final String val$b;
    public final Activity val$c;

    public MaxFullscreenAdImpl$c(MaxFullscreenAdImpl impl, String placement, Activity activity) {
        this.this$0 = impl;
        this.val$b = placement;
        this.val$c = activity;
    }
}
