/*
 * Keeps the activity and the application pointing at the same subscription SKU-details map, so a
 * reader of either sees the latest non-null emission.
 */
package app.handler;

import androidx.lifecycle.Observer;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;

import java.util.Map;

/**
 * Stores each observed non-null map as the activity's and the application's subscriptionSkuDetails.
 */
public class SubsSkuDetailsObserver implements Observer {
    public final MainActivity activity;

    public SubsSkuDetailsObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Map mapSkuDetails = (Map) o;
        // A null emission leaves both stored maps unchanged.
        if(mapSkuDetails != null) {
            activity.subscriptionSkuDetails = mapSkuDetails;
            FansApplication.instance.subscriptionSkuDetails = mapSkuDetails;
        }
    }

}
