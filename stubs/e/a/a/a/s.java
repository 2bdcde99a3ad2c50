/* Stand-in for Play billing's buy-intent request with extra params; no store answers. */
package e.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class s implements Callable<Bundle> {
    private final SkuDetails skuDetails;

    public s(f_2 client, int apiVersion, SkuDetails skuDetails, String skuType, BillingFlowParams params,
            Bundle extraParams) {
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return f_2.unavailable(skuDetails.b());
    }
}
