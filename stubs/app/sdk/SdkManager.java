/* Stand-in for the ad SDK's start-up: no ad network is here, so it only notes the start. */
package app.sdk;

import android.content.Context;
import android.util.Log;

public class SdkManager {
    public static Context context;

    public static void init(Context context) {
        SdkManager.context = context.getApplicationContext();
        Log.i("SdkManager", "ad SDK started, enabled=" + SdkSettings.getInstance().enabled);
    }
}
