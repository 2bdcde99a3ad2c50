/*
 * Looks up the device's advertising ID and stores it in FansApplication.advertisingId and in the
 * "aaid" preference.
 */
package app.handler;

import com.obnotro.tiktok.fans.FansApplication;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIdTask implements Runnable {

    public final FansApplication application;

    public AdvertisingIdTask(FansApplication instance) {
        application = instance;
    }

    @Override
    public void run() {
        try {
            AdvertisingIdClient.Info adInfo;
            // getAdvertisingIdInfo blocks and refuses the main thread, so run this on a worker
            // thread; failures are only printed and leave both stores as they were.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application.getApplicationContext());
            if (null != adInfo) {
                FansApplication.advertisingId = adInfo.getId();
                application.savePref("aaid", FansApplication.advertisingId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
