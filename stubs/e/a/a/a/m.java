/* Stand-in for Play billing's PurchasesUpdatedListener. */
package e.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface m {
    void m(i_2 billingResult, List<Purchase> purchases);
}
