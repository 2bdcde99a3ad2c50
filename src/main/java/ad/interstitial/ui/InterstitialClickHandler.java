/*
 * Handles taps on the interstitial's views and ad click-throughs. A close-button tap may first run
 * the ad's JavaScript close hook, then always dismisses the activity. Taps on any other view are
 * only logged as errors. A click-through notifies the activity's click listener and then records
 * the click with the event tracker.
 */
package ad.interstitial.ui;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

/** Dispatches closes and click-throughs. */
public class InterstitialClickHandler implements View.OnClickListener, AppLovinAdClickListener {
  public final InterstitialActivity activity;

  public InterstitialClickHandler(InterstitialActivity activity, ConstructorTag tag) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (view == activity.closeButton) {
      // The hook runs only for ads that declare a close-tap callback; dismiss() happens either
      // way.
      if (activity.currentAd.hasCloseTapCallback()) {
        activity.runJavascript("javascript:al_onCloseButtonTapped();", 0L);
      }
      activity.dismiss();
    } else {
      activity.logger.error(
              "InterActivityV2",
              Boolean.TRUE,
              "Unhandled click on widget: " + view,
              null);
    }
  }

  @Override
  public void adClicked(AppLovinAd ad) {
    activity.logger.debug("InterActivityV2", "Clicking through graphic");
    common.util.AdListeners.notifyAdClicked(
        activity.adClickListener,
        ad);
    activity.adEventTracker.trackClick();
  }
}
