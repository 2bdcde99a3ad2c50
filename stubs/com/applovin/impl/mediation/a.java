package com.applovin.impl.mediation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads.SdkContext;
import app.ads.core.sdk.Logger;

/**
 * Stand-in for the ad SDK's ad activity observer: once started for an ad, it takes the next
 * activity created as the ad's, and when that one is destroyed it tells its callback the ad was hidden.
 */
public class a implements Application.ActivityLifecycleCallbacks {
    public final Logger c;
    public final SdkContext.ActivityLifecycle b_3;
    public a_2 d;
    public a$d e_3;
    public Activity adActivity;

    public a(SdkContext sdk) {
        this.c = sdk.logger;
        this.b_3 = sdk.activityLifecycle;
    }

    /** Stops observing and forgets the ad. */
    public void a() {
        c.debug("AdActivityObserver", "Cancelling...");
        b_3.b.remove(this);
        d = null;
        e_3 = null;
        adActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (adActivity == null) {
            adActivity = activity;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == adActivity && d != null) {
            a_2 callback = d;
            a$d ad = e_3;
            a();
            callback.a(ad);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public interface a_2 {
        void a(a$d ad);
    }
}
