package ads.mediation.tasks.view;

import app.ads.core.sdk.Logger;

/** Stand-in for the ad SDK's base of its ad objects: a logger and a tag. */
public abstract class AdBase {
    public final Logger logger;
    public final String tag;

    protected AdBase(Logger logger, String tag) {
        this.logger = logger;
        this.tag = tag;
    }
}
