package ad.interstitial.ui;

import com.applovin.sdk.AppLovinSdkUtils;

/** Performs a fade-in animation on the adView on the UI thread. */
public class UiThreadFadeIn implements Runnable {
  public final com.applovin.impl.adview.l_2 adView;
  public final Runnable onComplete;

  public UiThreadFadeIn(
      InterstitialActivity activity,
      com.applovin.impl.adview.l_2 adView,
      Runnable onComplete) {
    this.adView = adView;
    this.onComplete = onComplete;
  }

  /**
   * Safe to call from any thread, since view changes are posted to the UI thread.
   */
  @Override
  public void run() {
    AppLovinSdkUtils.runOnUiThread(new ViewFadeIn(this));
  }
}
