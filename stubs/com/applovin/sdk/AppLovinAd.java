package com.applovin.sdk;

/** Stand-in for the ad SDK's public ad interface (type only). */
public interface AppLovinAd {
}
