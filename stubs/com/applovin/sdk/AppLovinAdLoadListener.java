package com.applovin.sdk;

/** Stand-in for the ad SDK's public load listener; only the failure callback is called. */
public interface AppLovinAdLoadListener {
    void failedToReceiveAd(int errorCode);
}
