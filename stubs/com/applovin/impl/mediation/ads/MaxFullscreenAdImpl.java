package com.applovin.impl.mediation.ads;

import com.applovin.impl.mediation.a$d;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdkUtils;

import ads.mediation.tasks.AdListenerBridge;
import ads.mediation.tasks.AdHiddenCallbackTimeoutManager;
import ads.mediation.tasks.view.AdBase;
import ads.mediation.tasks.view.AdDisplayFailedNotifier;
import ads.mediation.tasks.view.AdDisplayedNotifier;
import ads.mediation.tasks.view.DisplayAdTask;
import ads.mediation.tasks.view.FullscreenAdHiddenNotifier;
import app.ads.SdkContext;
import support.listeners.AdListenerHelper;

/**
 * Stand-in for the ad SDK's fullscreen (interstitial, rewarded) ad object: the publisher's
 * listener, the loaded ad, the ad-hidden timeout and activity observer, and its own listener e_2
 * that the mediation service reports the ad's events to.
 */
public class MaxFullscreenAdImpl extends AdBase {
    public final String adUnitId;
    public final MaxAdListener adListener;
    public final SdkContext sdk;
    public final e_2 listener = new e_2(this);
    public final AdListenerBridge c;
    public final com.applovin.impl.mediation.a b_3;
    public a$d e_3;

    public MaxFullscreenAdImpl(String adUnitId, MaxAdListener adListener, SdkContext sdk) {
        super(sdk.logger, "MaxFullscreenAdImpl");
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        this.sdk = sdk;
        this.c = new AdListenerBridge(sdk, listener);
        this.b_3 = c.activityObserver;
    }

    /** The shown ad is done with: its ad-hidden timeout is cancelled and its activity no longer observed. */
    public static void d(MaxFullscreenAdImpl impl) {
        AdHiddenCallbackTimeoutManager timeoutManager = impl.c.timeoutManager;
        if (timeoutManager.timeoutTimer != null) {
            timeoutManager.timeoutTimer.cancel();
            timeoutManager.timeoutTimer = null;
        }
        impl.b_3.a();
    }

    public static class e_2 implements MaxRewardedAdListener {
        public final MaxFullscreenAdImpl this$0;

        public e_2(MaxFullscreenAdImpl impl) {
            this.this$0 = impl;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            this$0.e_3 = (a$d) ad;
            this$0.adListener.onAdLoaded(ad);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, int errorCode) {
            AppLovinSdkUtils.runOnUiThread(new AdDisplayFailedNotifier(this, adUnitId, errorCode));
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            AppLovinSdkUtils.runOnUiThread(new AdDisplayedNotifier(this, ad));
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            AppLovinSdkUtils.runOnUiThread(new FullscreenAdHiddenNotifier(this, ad));
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            AdListenerHelper.MaxAdListener_onAdClicked(this$0.adListener, ad);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, int errorCode) {
            AppLovinSdkUtils.runOnUiThread(new DisplayAdTask(this, ad, errorCode));
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
            AdListenerHelper.MaxRewardedAdListener_onRewardedVideoStarted(this$0.adListener, ad);
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
            AdListenerHelper.MaxRewardedAdListener_onRewardedVideoCompleted(this$0.adListener, ad);
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            AdListenerHelper.MaxRewardedAdListener_onUserRewarded(this$0.adListener, ad, reward);
        }
    }
}
