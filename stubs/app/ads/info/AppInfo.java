package app.ads.info;

/** Stand-in for the ad SDK's app description sent with its requests. */
public class AppInfo {
    public String appName;
    public String appVersion;
    public String packageName;
    public String installerName;
    public long tg;
    public boolean debug;
    public boolean testAds;
    public long ia;
}
