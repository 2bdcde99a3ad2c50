/*
 * Fetches the device advertising ID with AdvertisingIdClient. When info comes back, the ID is
 * copied to the login activity, to the static FansApplication field and to the saved preference
 * "aaid". It must run off the main thread, where getAdvertisingIdInfo throws.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.ui.activity.MyLoginActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIdRunnable implements Runnable {
    public final MyLoginActivity activity;

    public AdvertisingIdRunnable(MyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdvertisingIdClient.Info idInfo = null;
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
            if (idInfo != null) {
                activity.advertisingId = idInfo.getId();
                FansApplication.advertisingId = activity.advertisingId;
                FansApplication.instance.savePref("aaid", activity.advertisingId);
            }
        } catch (Exception e) {
            // Any failure is only printed, and all three stores keep their previous values.
            e.printStackTrace();
        }
    }
}
