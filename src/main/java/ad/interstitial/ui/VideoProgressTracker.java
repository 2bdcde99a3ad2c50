/*
 * Fires timed trackers as the video plays. Each update works out whole seconds elapsed, checks
 * every pending tracker against that and the playback progress, takes ready ones out of the
 * controller's pending set, and passes them to the controller in one batch. shouldTrack reports
 * false once the controller's trackingDisabled flag is set.
 */
package ad.interstitial.ui;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import app.ads.sdk.vast.DismissReason;
import app.ads.sdk.vast.TimedItem;
import app.ads.sdk.ad.video.ProgressListener;

/** Tracks the ad playback progress and dispatches appropriate timed lifecycle callbacks. */
public class VideoProgressTracker implements ProgressListener {
  public final VideoPlaybackController controller;

  public VideoProgressTracker(VideoPlaybackController controller) {
    this.controller = controller;
  }

  @Override
  public void updateProgress() {
    long remaining =
        controller.videoView.getDuration() - controller.videoView.getCurrentPosition();

    // Example: videoLengthMillis 30000 and 12500 ms remaining give 17500 ms, which toSeconds
    // truncates to 17.
    long secondsElapsed =
        TimeUnit.MILLISECONDS.toSeconds(controller.videoLengthMillis - remaining);

    final HashSet<TimedItem> fired = new HashSet<>();
    // Iterate over a copy so items can be removed from the pending set
    final HashSet<TimedItem> untriggered = new HashSet<>(controller.pendingTrackers);

    for (TimedItem toCheck : untriggered) {
      if (toCheck.isReady(secondsElapsed, controller.getPlaybackProgress())) {
        fired.add(toCheck);
        // Removed so later updates no longer check it.
        controller.pendingTrackers.remove(toCheck);
      }
    }
    // Runs on every update, with an empty set when no tracker is ready.
    controller.fireTrackers(fired, DismissReason.UNSPECIFIED);
  }

  @Override
  public boolean shouldTrack() {
    return !controller.trackingDisabled;
  }
}
