/* Stand-in for the ad SDK's settings, one object for the process. */
package app.sdk;

public class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    public boolean enabled;

    public static SdkSettings getInstance() {
        return INSTANCE;
    }
}
