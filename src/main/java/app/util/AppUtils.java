package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AppUtils {

    /**
     * The app's version name, sent to the server as appVersion; empty when it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty rather than null, so callers can send it as is.
            return "";
        }
    }

    /**
     * MobileAds calls the listener once its initialization completes.
     */
    public static void initMobileAds(Context context, OnInitializationCompleteListener listener) {
        MobileAds.initialize(context, listener);
    }
}
