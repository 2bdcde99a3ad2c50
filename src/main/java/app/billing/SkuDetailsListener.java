/*
 * Receives the in-app SKU detail results, keys each SkuDetails by its b() value, and posts the
 * resulting map to the lifecycle's inAppSkuDetails. Failing or cancelled results are only logged,
 * and each response code has its own log level.
 */
package app.billing;

import android.util.Log;

import com.obnotro.tiktok.fans.billing.BillingClientLifecycle;

import e.a.a.a.i_2;
import com.android.billingclient.api.SkuDetails;
import e.a.a.a.p;

import java.util.HashMap;
import java.util.List;

public class SkuDetailsListener implements p {
    private static final String TAG = "BillingLifecycle";

    public final BillingClientLifecycle billingLifecycle;

    public SkuDetailsListener(BillingClientLifecycle billingClientLifecycle) {
        this.billingLifecycle = billingClientLifecycle;
    }

    /**
     * A null or empty list returns before the response code is read, so even an error result with
     * no details is neither logged nor posted.
     */
    @Override
    public void a(i_2 billingResult, List<SkuDetails> skuDetailsList) {
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            return;
        }
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        // Code 0 builds and posts the map; 2, 5, 6, 3, -1 and 4 log as errors; 1 logs at info; any
        // other code goes to Log.wtf.
        switch (responseCode) {
            case 0:
                Log.i(TAG, "gp onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                // Entries that share a b() value overwrite each other, so the later one wins:
                // three details with two distinct keys post a map of size 2, and the count log
                // shows 2.
                HashMap detailsMap = new HashMap<>();
                for (SkuDetails skuDetails : skuDetailsList) {
                    detailsMap.put(skuDetails.b(), skuDetails);
                }
                // Each successful response posts one new map.
                billingLifecycle.inAppSkuDetails.postValue(detailsMap);
                Log.i(TAG, "onSkuDetailsResponse: count " + detailsMap.size());
                break;
            case 2:
            case 5:
            case 6:
            case 3:
            case -1:
            case 4:
                Log.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 1:
                Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            default:
                Log.wtf(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }
}
