package app.handler;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;

import java.util.Map;

/**
 * Stores each observed non-null map in both the activity and the application instance.
 */
public class CoinsMapListener implements d.q.n {
    public final MainActivity activity;

    public CoinsMapListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(Object o) {
        Map mapSkuDetails = (Map) o;
        // A null value is skipped, so the last stored map stays.
        if(mapSkuDetails != null) {
            activity.skuDetails = mapSkuDetails;
            FansApplication.instance.requestMap = mapSkuDetails;
        }
    }

}
