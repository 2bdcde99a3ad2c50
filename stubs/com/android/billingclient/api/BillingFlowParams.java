/* Stand-in for Play billing's BillingFlowParams: what one purchase flow buys and for whom. */
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    public String a;
    /** Obfuscated account id. */
    public String b;
    /** Product being replaced. */
    public String c;
    /** Purchase token of the product being replaced. */
    public String d;
    /** Obfuscated profile id. */
    public String e;
    public int f;
    public ArrayList<SkuDetails> g = new ArrayList<>();
    public boolean h;

    public static Builder a() {
        return new Builder();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /** Obfuscated account id. */
        public String a;
        /** Obfuscated profile id. */
        public String d;
        public SkuDetails skuDetails;

        public Builder b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return b(skuDetails);
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            this.a = obfuscatedAccountId;
            return this;
        }

        public BillingFlowParams a() {
            BillingFlowParams params = new BillingFlowParams();
            // With no SkuDetails set, null is added here; Play billing's build() throws instead.
            params.g.add(skuDetails);
            params.b = a;
            params.e = d;
            return params;
        }

        public BillingFlowParams build() {
            return a();
        }
    }
}
