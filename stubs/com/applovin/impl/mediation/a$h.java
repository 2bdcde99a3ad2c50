package com.applovin.impl.mediation;

import org.json.JSONObject;

/** Stand-in for the ad SDK's signal-provider spec: an adapter asked for a bidding signal. */
public class a$h extends a$f {
    public a$h(JSONObject adObject, JSONObject fullResponse) {
        super(adObject, fullResponse);
    }
}
