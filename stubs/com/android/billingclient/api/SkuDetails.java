/*
 * Stand-in for Play billing's SkuDetails: a product read from its JSON record, e.g.
 * {"productId":..,"type":"inapp","price":"$0.99","packageName":..}.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String originalJson;
    public final JSONObject b;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        // Unlike Play billing, an empty productId or type is accepted here.
        this.b = new JSONObject(originalJson);
    }

    /** The price text. */
    public String a() {
        return b.optString("price");
    }

    /** The product id. */
    public String b() {
        return b.optString("productId");
    }

    /** "inapp" or "subs". */
    public String c() {
        return b.optString("type");
    }

    public String d() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
