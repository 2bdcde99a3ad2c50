/*
 * Receives the subscription SKU detail results and posts them to the lifecycle's
 * subscriptionSkuDetails as a map keyed by each detail's b() value. It mirrors the in-app listener
 * step for step and differs only in its target and its log text.
 */
package app.billing;

import android.util.Log;

import com.obnotro.tiktok.fans.billing.BillingClientLifecycle;

import e.a.a.a.i_2;
import com.android.billingclient.api.SkuDetails;
import e.a.a.a.p;

import java.util.HashMap;
import java.util.List;

public class SubsSkuDetailsListener implements p {
    private static final String TAG = "BillingLifecycle";

    public final BillingClientLifecycle billingLifecycle;

    public SubsSkuDetailsListener(BillingClientLifecycle billingClientLifecycle) {
        this.billingLifecycle = billingClientLifecycle;
    }

    /**
     * Returns at once on a null or empty list, so no log line is written and nothing is posted for
     * that response.
     */
    @Override
    public void a(i_2 billingResult, List<SkuDetails> skuDetailsList) {
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            return;
        }
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        // Code 0 posts the map; 2, 5, 6, 3, -1 and 4 are logged as errors; 1 is logged at info;
        // every other code goes through Log.wtf.
        switch (responseCode) {
            case 0:
                Log.i(TAG, "gp onSubsSkuDetailsResponse: " + responseCode + " " + debugMessage);
                // Details whose b() values are equal collapse into one entry, the last one
                // winning: four details with three distinct keys log a count of 3.
                HashMap detailsMap = new HashMap<>();
                for (SkuDetails skuDetails : skuDetailsList) {
                    detailsMap.put(skuDetails.b(), skuDetails);
                }
                // Publishes the whole map in one call, separate from the in-app map, so the two
                // kinds of details never share a map.
                billingLifecycle.subscriptionSkuDetails.postValue(detailsMap);
                Log.i(TAG, "onSubsSkuDetailsResponse: count " + detailsMap.size());
                break;
            case 2:
            case 5:
            case 6:
            case 3:
            case -1:
            case 4:
                Log.e(TAG, "onSubsSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 1:
                Log.i(TAG, "onSubsSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            default:
                Log.wtf(TAG, "onSubsSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }
}
