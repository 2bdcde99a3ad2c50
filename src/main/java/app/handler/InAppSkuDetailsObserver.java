/*
 * Receives a map of in-app SKU details and stores that same map on both the main activity and the
 * application instance, so either one can read it later.
 */
package app.handler;

import androidx.lifecycle.Observer;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;

import java.util.Map;

public class InAppSkuDetailsObserver implements Observer {
    public final MainActivity activity;

    public InAppSkuDetailsObserver(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(Object o) {
        Map mapSkuDetails = (Map) o;
        // A null emission is ignored, so the details stored earlier stay in place.
        if(mapSkuDetails != null) {
            activity.skuDetails = mapSkuDetails;
            FansApplication.instance.inAppSkuDetails = mapSkuDetails;
        }
    }

}
