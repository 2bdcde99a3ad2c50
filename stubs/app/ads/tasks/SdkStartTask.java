package app.ads.tasks;

import app.ads.SdkContext;

/** Stand-in for the ad SDK's start-up task; the files only reach the SDK through it. */
public class SdkStartTask {
    public final SdkContext sdk;

    public SdkStartTask(SdkContext sdk) {
        this.sdk = sdk;
    }
}
