/*
 * Runs the onComplete callback stored on the UiThreadFadeIn task that started this fade-in.
 */
package ad.interstitial.ui;

/** Runs the fade-in's completion callback. */
public class FadeInCompletion implements Runnable {
  public final ViewFadeIn fadeIn;

  public FadeInCompletion(ViewFadeIn fadeIn) {
    this.fadeIn = fadeIn;
  }

  @Override
  public void run() {
    fadeIn.task.onComplete.run();
  }
}
