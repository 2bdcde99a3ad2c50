package com.applovin.sdk;

/** Stand-in for the ad SDK's public click listener. */
public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
