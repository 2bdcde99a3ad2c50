/* Stand-in for Play billing's BillingClient. */
package e.a.a.a;

import com.android.billingclient.api.Purchase;

public abstract class d_2 {
    /** Whether the client is connected to the billing service. */
    public abstract boolean a();

    /** The purchases of the given type ("inapp" or "subs") that the store holds. */
    public abstract Purchase.PurchasesResult b(String skuType);
}
