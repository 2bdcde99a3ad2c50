/* Stand-in for Play billing's buy-intent request that replaces an old product; no store answers. */
package e.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class r implements Callable<Bundle> {
    private final SkuDetails skuDetails;

    public r(f_2 client, BillingFlowParams params, SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return f_2.unavailable(skuDetails.b());
    }
}
