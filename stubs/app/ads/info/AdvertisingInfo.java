package app.ads.info;

/** Stand-in for the ad SDK's advertising id and do-not-track flag. */
public class AdvertisingInfo {
    public String advertisingId;
    public boolean doNotTrack;
}
