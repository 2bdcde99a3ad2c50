package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;

import ads.mediation.tasks.AdDisplayTask;
import ads.mediation.tasks.AdEventListener;
import ads.mediation.tasks.AdapterWrapper;
import app.ads.SdkContext;
import common.util.SdkUtils;
import support.listeners.AdListenerHelper;

/**
 * Stand-in for the ad SDK's mediation service: it finds the adapter wrapper of an ad's network
 * and runs the wrapper's load, show, signal and destroy calls, wrapping each load's listener in c_2.
 */
public class MediationServiceImpl {
    public final SdkContext a_3;

    public MediationServiceImpl(SdkContext sdk) {
        this.a_3 = sdk;
    }

    public void loadThirdPartyMediatedAd(String adUnitId, a$b ad, Activity activity, MaxAdListener listener) {
        AdapterWrapper wrapper = a_3.adapterManager.getAdapter(ad);
        if (wrapper == null) {
            a(ad, new MaxAdapterError(-5001, "No adapter for " + ad.c()), listener);
            return;
        }
        wrapper.loadAd(ad, activity, new c_2(this, ad, listener));
    }

    public void showFullscreenAd(a$d ad, String placement, Activity activity) {
        a_3.adapterManager.getAdapter(ad).showAd(ad, activity);
    }

    public void destroyAd(a$b ad) {
        a_3.adapterManager.getAdapter(ad).destroy();
    }

    public void collectSignal(com.applovin.mediation.MaxAdFormat format, final a$h spec, Activity activity, final a$g.a callback) {
        AdapterWrapper wrapper = a_3.adapterManager.getAdapter(spec);
        if (wrapper == null) {
            callback.a(new a$g(spec, null, "No adapter for " + spec.c()));
            return;
        }
        wrapper.collectSignal(spec, activity, new MaxSignalCollectionListener() {
            @Override
            public void onSignalCollected(String signal) {
                callback.a(new a$g(spec, signal, null));
            }

            @Override
            public void onSignalCollectionFailed(String errorMessage) {
                callback.a(new a$g(spec, null, errorMessage));
            }
        });
    }

    /** The SDK posts each adapter's initialisation to its server; this stand-in logs it. */
    public void maybeScheduleAdapterInitializationPostback(a$f spec, long initializationTimeMillis, MaxAdapter.InitializationStatus status, String errorMessage) {
        a_3.logger.debug("MediationService", "Adapter " + spec.c() + " initialization: " + status + " in " + initializationTimeMillis + "ms" + (errorMessage != null ? " (" + errorMessage + ")" : ""));
    }

    /** Load failure. */
    public void a(a$b ad, MaxAdapterError error, MaxAdListener listener) {
        listener.onAdLoadFailed(ad.r(), error.getErrorCode());
    }

    /** Display failure. */
    public static void d(MediationServiceImpl service, a$b ad, MaxAdapterError error, MaxAdListener listener) {
        SdkUtils.notifyAdListener(listener, ad, error.getErrorCode());
    }

    /** The listener of one load: passes the wrapper's reports on to the caller's listener. */
    public static class c_2 implements AdEventListener {
        public final MediationServiceImpl this$0;
        public final a$b b_3;
        public final MaxAdListener c;

        public c_2(MediationServiceImpl service, a$b ad, MaxAdListener listener) {
            this.this$0 = service;
            this.b_3 = ad;
            this.c = listener;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            c.onAdLoaded(ad);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, int errorCode) {
            c.onAdLoadFailed(adUnitId, errorCode);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            new AdDisplayTask(this, ad).run();
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            AdListenerHelper.MaxAdListener_onAdHidden(c, ad);
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            AdListenerHelper.MaxAdListener_onAdClicked(c, ad);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, int errorCode) {
            AdListenerHelper.MaxAdListener_onAdDisplayFailed(c, ad, errorCode);
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
            AdListenerHelper.MaxAdViewAdListener_onAdExpanded(c, ad);
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
            AdListenerHelper.MaxAdViewAdListener_onAdCollapsed(c, ad);
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
            AdListenerHelper.MaxRewardedAdListener_onRewardedVideoStarted(c, ad);
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
            AdListenerHelper.MaxRewardedAdListener_onRewardedVideoCompleted(c, ad);
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            AdListenerHelper.MaxRewardedAdListener_onUserRewarded(c, ad, reward);
        }
    }
}
