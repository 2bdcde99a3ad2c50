package app.ads.model;

/** Stand-in for the ad SDK's reasons to flush its ad zones. */
public enum ZoneTrigger {
    UNKNOWN_ZONE(-1, "unknown_zone"),
    AD_LOADED(1, "ad_loaded");

    public final int code;
    public final String reason;

    ZoneTrigger(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
