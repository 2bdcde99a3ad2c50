/*
 * Per-ad-unit load state: an atomic loading flag, the current listener and a retry counter.
 */
package ads.mediation.tasks;

import com.applovin.mediation.MaxAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdState {
	public final AtomicBoolean loading = new AtomicBoolean();
	public volatile MaxAdListener listener;
	public int retryCount;

	public AdState(AdLoadRequest state) {

	}
}
