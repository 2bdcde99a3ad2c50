/*
 * Implements c_2 with an empty body, and the constructor keeps nothing from its
 * BillingClientLifecycle argument.
 */
package app.billing;

import com.obnotro.tiktok.fans.billing.BillingClientLifecycle;

import e.a.a.a.c_2;

public class BillingPurchasesListener implements c_2 {
    public BillingPurchasesListener(BillingClientLifecycle billingClientLifecycle) {
    }
}
