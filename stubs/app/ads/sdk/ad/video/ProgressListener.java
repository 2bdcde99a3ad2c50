package app.ads.sdk.ad.video;

/** Stand-in for the ad SDK's video progress listener. */
public interface ProgressListener {
    void updateProgress();

    boolean shouldTrack();
}
