package ad.interstitial.ui;

import android.os.SystemClock;

/** Records the current elapsed realtime on the presenter. */
public class ShowTimeRecorder implements Runnable {
  public final AdPresenter presenter;

  public ShowTimeRecorder(AdPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    // elapsedRealtime is monotonic and unaffected by wall-clock changes.
    presenter.recordedTimeMillis = SystemClock.elapsedRealtime();
  }
}
