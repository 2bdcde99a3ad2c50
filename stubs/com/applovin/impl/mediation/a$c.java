package com.applovin.impl.mediation;

import android.view.View;

import com.applovin.mediation.MaxAdFormat;

import org.json.JSONObject;

/** Stand-in for the ad SDK's ad-view ad: a mediated ad with the view its adapter loaded. */
public class a$c extends a$b {
    public View view;

    public a$c(JSONObject adObject, JSONObject fullResponse, MaxAdFormat format) {
        super(adObject, fullResponse, format);
    }

    public View w() {
        return view;
    }
}
