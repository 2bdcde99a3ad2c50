package com.applovin.mediation;

/** Stand-in for the ad SDK's public reward interface (type only). */
public interface MaxReward {
}
