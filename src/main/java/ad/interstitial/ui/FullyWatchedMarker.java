/*
 * Logs a debug message, then sets the presenter's shared fullyWatched flag; running it again
 * leaves the flag true.
 */
package ad.interstitial.ui;

/** Marks the fully-watched boolean. */
public class FullyWatchedMarker implements Runnable {
  public final AdPresenter presenter;

  public FullyWatchedMarker(AdPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    presenter.logger.debug("InterActivityV2", "Marking ad as fully watched");
    presenter.fullyWatched.set(true);
  }
}
