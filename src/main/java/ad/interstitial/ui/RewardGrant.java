/*
 * Submits a reward postback for the activity's current ad to the SDK task manager's reward queue,
 * at most once per ad.
 */
package ad.interstitial.ui;

import app.ads.tasks.RewardPostback;
import app.ads.tasks.AdRequestBuilder;

/** Queues the reward postback task once per ad. */
public class RewardGrant implements Runnable {
  public final InterstitialActivity activity;

  public RewardGrant(InterstitialActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // getAndSet returns the old value atomically, so only the first run for this ad sees false;
    // later or concurrent runs skip the submit.
    boolean alreadyGranted = activity.currentAd.rewardProcessed.getAndSet(true);

    if (!alreadyGranted) {
      activity.sdk.taskManager.submit(
          new RewardPostback(activity.currentAd, activity.sdk),
          AdRequestBuilder.QueueParams.REWARD,
          0L,
          false);
    }
  }
}
