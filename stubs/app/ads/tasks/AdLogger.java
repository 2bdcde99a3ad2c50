package app.ads.tasks;

import app.ads.SdkContext;
import app.ads.core.sdk.Logger;

/** Stand-in for the ad SDK's task base class: a Runnable with a tag, the SDK and its logger. */
public abstract class AdLogger implements Runnable {
    public final String tag;
    public final SdkContext sdk;
    public final Logger logger;

    public AdLogger(String tag, SdkContext sdk, boolean flag) {
        this.tag = tag;
        this.sdk = sdk;
        this.logger = sdk.logger;
    }

    public void log(String message) {
        logger.debug(tag, message);
    }
}
