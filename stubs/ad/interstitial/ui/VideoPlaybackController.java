package ad.interstitial.ui;

import android.widget.VideoView;

import java.util.HashSet;
import java.util.Set;

import app.ads.sdk.vast.DismissReason;
import app.ads.sdk.vast.TimedItem;

/** Stand-in for the ad SDK's video ad playback: its video view, length and the trackers still to fire. */
public class VideoPlaybackController {
    public final VideoView videoView;
    public final long videoLengthMillis;
    public final Set<TimedItem> pendingTrackers = new HashSet<>();
    public final Set<TimedItem> firedTrackers = new HashSet<>();
    public boolean trackingDisabled;

    public VideoPlaybackController(VideoView videoView, long videoLengthMillis) {
        this.videoView = videoView;
        this.videoLengthMillis = videoLengthMillis;
    }

    public int getPlaybackProgress() {
        int duration = videoView.getDuration();
        return duration > 0 ? (int) (100L * videoView.getCurrentPosition() / duration) : 0;
    }

    /** The SDK pings each tracker's address; here the fired trackers are kept. */
    public void fireTrackers(Set<TimedItem> trackers, DismissReason reason) {
        firedTrackers.addAll(trackers);
    }
}
