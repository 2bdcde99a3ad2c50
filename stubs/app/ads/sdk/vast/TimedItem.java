package app.ads.sdk.vast;

/** Stand-in for a timed video tracker of the ad SDK: ready at an offset in seconds, or in percent when one is given. */
public class TimedItem {
    public final long offsetSeconds;
    public final int offsetPercent;

    public TimedItem(long offsetSeconds, int offsetPercent) {
        this.offsetSeconds = offsetSeconds;
        this.offsetPercent = offsetPercent;
    }

    public boolean isReady(long secondsElapsed, int percentPlayed) {
        return offsetPercent >= 0 ? percentPlayed >= offsetPercent : secondsElapsed >= offsetSeconds;
    }
}
