package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

import org.json.JSONObject;

/** Stand-in for the ad SDK's mediated ad: one network's ad of an ad unit's waterfall. */
public class a$b extends a$f implements MaxAd {
    public final MaxAdFormat format;

    public a$b(JSONObject adObject, JSONObject fullResponse, MaxAdFormat format) {
        super(adObject, fullResponse);
        this.format = format;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return fullResponse.optString("ad_unit_id");
    }

    public String r() {
        return getAdUnitId();
    }

    /** The network's name. */
    public String d() {
        return adObject.optString("name");
    }

    /** The SDK's own bookkeeping after a failed load; this stand-in keeps none. */
    public void v() {
    }

    @Override
    public String toString() {
        return "MediatedAd{network='" + d() + "', adUnitId='" + getAdUnitId() + "', format=" + format + "}";
    }
}
