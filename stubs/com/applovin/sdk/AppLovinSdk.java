package com.applovin.sdk;

/** Stand-in for the ad SDK's entry class; only its version string is read. */
public final class AppLovinSdk {
    public static final String VERSION = "9.15.3";

    private AppLovinSdk() {
    }
}
