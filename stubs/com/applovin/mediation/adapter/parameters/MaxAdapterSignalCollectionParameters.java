package com.applovin.mediation.adapter.parameters;

/** Stand-in for the ad SDK's parameters handed to an adapter (type only). */
public interface MaxAdapterSignalCollectionParameters {
}
