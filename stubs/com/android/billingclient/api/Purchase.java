/*
 * Stand-in for Play billing's Purchase: one purchase read from its JSON record, e.g.
 * {"orderId":..,"packageName":..,"productId":..,"purchaseTime":..,
 * "purchaseState":1,"purchaseToken":..,"obfuscatedAccountId":..,"obfuscatedProfileId":..}.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    /** The JSON record as given. */
    public final String a;
    /** The signature of the record. */
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    public AccountIdentifiers a() {
        String accountId = c.optString("obfuscatedAccountId", null);
        String profileId = c.optString("obfuscatedProfileId", null);
        if (accountId == null && profileId == null) {
            return null;
        }
        return new AccountIdentifiers(accountId, profileId);
    }

    public String b() {
        return c.optString("orderId");
    }

    public String c() {
        return c.optString("packageName");
    }

    /** 1 = purchased. */
    public int d() {
        // Gives the raw purchaseState, 0 when absent; Play billing instead maps the record to
        // PURCHASED or PENDING.
        return c.optInt("purchaseState");
    }

    public long e() {
        return c.optLong("purchaseTime");
    }

    public String f() {
        return c.optString("purchaseToken");
    }

    public String g() {
        return c.optString("productId");
    }

    public String getOriginalJson() {
        return a;
    }

    public String getSignature() {
        return b;
    }

    public String getOrderId() {
        return b();
    }

    public String getPackageName() {
        return c();
    }

    public int getPurchaseState() {
        return d();
    }

    public long getPurchaseTime() {
        return e();
    }

    public String getPurchaseToken() {
        return f();
    }

    public String getSku() {
        return g();
    }

    /** The purchases a query found. */
    public static class PurchasesResult {
        public final List<Purchase> a;

        public PurchasesResult(List<Purchase> purchases) {
            this.a = purchases;
        }
    }
}
