package ad.interstitial.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;

import app.ads.sdk.core.utils.ViewAnimationListener;

/** Performs a fade-in animation on the adView view that shows the ad. */
public class ViewFadeIn implements Runnable {
  public final UiThreadFadeIn task;

  public ViewFadeIn(UiThreadFadeIn task) {
    this.task = task;
  }

  @Override
  public void run() {
    final View view = this.task.adView;
    Runnable onComplete = new FadeInCompletion(this);
    // Start hidden, then fade in from fully transparent
    view.setVisibility(View.INVISIBLE);

    // Fades over 400 ms; the listener receives the completion runnable.
    AlphaAnimation animation = new AlphaAnimation(0f, 1f);
    animation.setDuration(400L);

    animation.setAnimationListener(new ViewAnimationListener(view, onComplete));

    view.startAnimation(animation);
  }
}
