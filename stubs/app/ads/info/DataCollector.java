package app.ads.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Stand-in for the ad SDK's data collector: the app from its package, the device from Build and the JVM. */
public class DataCollector {
    public final Context context;
    public final AppInfo appInfo = new AppInfo();

    public DataCollector(Context context) {
        this.context = context;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        appInfo.packageName = context.getPackageName();
        appInfo.appName = String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        appInfo.debug = (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        appInfo.installerName = packageManager.getInstallerPackageName(appInfo.packageName);
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(appInfo.packageName, 0);
            appInfo.appVersion = packageInfo.versionName;
            appInfo.ia = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException ignored) {
            // Left unset: the package is not installed under this name.
        }
    }

    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.platform = "android";
        deviceInfo.os = Build.VERSION.RELEASE;
        deviceInfo.apiLevel = Build.VERSION.SDK_INT;
        deviceInfo.model = Build.MODEL;
        deviceInfo.brand = Build.MANUFACTURER;
        deviceInfo.brandName = Build.BRAND;
        deviceInfo.hardware = Build.HARDWARE;
        deviceInfo.revision = Build.DEVICE;
        deviceInfo.locale = Locale.getDefault();
        deviceInfo.countryCode = deviceInfo.locale.getCountry();
        deviceInfo.tzOffset = (int) TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().getOffset(System.currentTimeMillis()));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        deviceInfo.xdpi = metrics.xdpi;
        deviceInfo.ydpi = metrics.ydpi;
        deviceInfo.font = context.getResources().getConfiguration().fontScale;
        Runtime runtime = Runtime.getRuntime();
        deviceInfo.memoryInfo.freeMemory = runtime.freeMemory();
        deviceInfo.memoryInfo.totalMemory = runtime.totalMemory();
        return deviceInfo;
    }

    /** No advertising id can be had here (no Play services), so none is given. */
    public AdvertisingInfo getAdvertisingInfo() {
        return new AdvertisingInfo();
    }
}
