package app.ads.sdk.vast;

/** Stand-in for the ad SDK's reasons a video ad ends, given to its trackers. */
public enum DismissReason {
    UNSPECIFIED
}
