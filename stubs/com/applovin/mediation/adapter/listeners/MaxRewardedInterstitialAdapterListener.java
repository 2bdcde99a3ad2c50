package com.applovin.mediation.adapter.listeners;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;

/** Stand-in for the ad SDK's listener a rewarded-interstitial adapter reports to. */
public interface MaxRewardedInterstitialAdapterListener {
    void onRewardedInterstitialAdLoaded();

    void onRewardedInterstitialAdLoadFailed(MaxAdapterError error);

    void onRewardedInterstitialAdDisplayed();

    void onRewardedInterstitialAdDisplayFailed(MaxAdapterError error);

    void onRewardedInterstitialAdClicked();

    void onRewardedInterstitialAdHidden();

    void onRewardedInterstitialAdVideoStarted();

    void onRewardedInterstitialAdVideoCompleted();

    void onUserRewarded(MaxReward reward);
}
