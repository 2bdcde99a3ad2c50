package com.applovin.mediation;

/** Stand-in for the ad SDK's public mediated ad interface. */
public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();
}
