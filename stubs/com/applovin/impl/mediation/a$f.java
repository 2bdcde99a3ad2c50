package com.applovin.impl.mediation;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's adapter spec: one network entry of the ad server's answer (m, n and c
 * read it) inside the whole answer (h and i read that).
 */
public class a$f {
    public final JSONObject adObject;
    public final JSONObject fullResponse;

    public a$f(JSONObject adObject, JSONObject fullResponse) {
        this.adObject = adObject;
        this.fullResponse = fullResponse;
    }

    /** The adapter's class name. */
    public String c() {
        return adObject.optString("class");
    }

    public long m(String key, long fallback) {
        return adObject.optLong(key, fallback);
    }

    public Boolean n(String key, Boolean fallback) {
        return adObject.has(key) ? Boolean.valueOf(adObject.optBoolean(key)) : fallback;
    }

    public long h(String key, long fallback) {
        return fullResponse.optLong(key, fallback);
    }

    public Boolean i(String key, Boolean fallback) {
        return fullResponse.has(key) ? Boolean.valueOf(fullResponse.optBoolean(key)) : fallback;
    }

    @Override
    public String toString() {
        return "MediationAdapterSpec{adapterClass='" + c() + "'}";
    }
}
