/* Stand-in for Play billing's plain buy-intent request; no store answers. */
package e.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class u implements Callable<Bundle> {
    private final SkuDetails skuDetails;

    public u(f_2 client, SkuDetails skuDetails, String skuType) {
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return f_2.unavailable(skuDetails.b());
    }
}
