package com.applovin.impl.mediation;

import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;

/** Stand-in for the ad SDK's parameters handed to an adapter: the spec they come from. */
public class MaxAdapterParametersImpl implements MaxAdapterInitializationParameters, MaxAdapterResponseParameters, MaxAdapterSignalCollectionParameters {
    public final a$f spec;

    private MaxAdapterParametersImpl(a$f spec) {
        this.spec = spec;
    }

    public static MaxAdapterParametersImpl a(a$f spec) {
        return new MaxAdapterParametersImpl(spec);
    }
}
