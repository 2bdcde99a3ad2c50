package com.applovin.mediation;

/** Stand-in for the ad SDK's public ad-view listener. */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
