package app.ads;

/** Stand-in for the ad SDK's keys of values it keeps in its shared preferences. */
public class PrefKey {
    public static final PrefKey PERSISTED_DATA = new PrefKey("com.applovin.sdk.persisted_data");

    public final String name;

    public PrefKey(String name) {
        this.name = name;
    }
}
