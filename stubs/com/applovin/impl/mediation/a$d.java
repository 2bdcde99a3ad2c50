package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAdFormat;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.SdkContext;

import org.json.JSONObject;

/** Stand-in for the ad SDK's fullscreen mediated ad. */
public class a$d extends a$b {
    public final AtomicBoolean j = new AtomicBoolean();
    public final SdkContext a_3;

    public a$d(JSONObject adObject, JSONObject fullResponse, MaxAdFormat format, SdkContext sdk) {
        super(adObject, fullResponse, format);
        this.a_3 = sdk;
    }
}
