package com.applovin.mediation.adapter.listeners;

/** Stand-in for the ad SDK's signal collection listener. */
public interface MaxSignalCollectionListener {
    void onSignalCollected(String signal);

    void onSignalCollectionFailed(String errorMessage);
}
