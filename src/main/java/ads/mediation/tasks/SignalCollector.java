package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.impl.mediation.a$f;

import e.b.a.d.init.AdapterInitContext;
import app.ads.core.sdk.Logger;
import app.ads.SdkContext;

import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public class SignalCollector {

	public final AtomicBoolean started = new AtomicBoolean();

	public final Object lock;
	public final Logger logger;
	public final SdkContext sdk;
	public final JSONArray signals;
	public final LinkedHashSet<String> collectedIds;
	public boolean noActivity;


	public SignalCollector(final SdkContext settings) {
		sdk = settings;
		logger = sdk.logger;

		signals = new JSONArray();
		collectedIds = new LinkedHashSet<>();

		lock = new Object();
	}

	public void collectSignals(final Activity activity) {
		// Collection is started only once
		if (this.started.compareAndSet(false, true)) {
			// Set only by the first call, so later calls made with an activity never change it.
			noActivity = (activity == null);

			// Collection runs as a queued task, so this method returns before any signals are
			// gathered.
			AdapterInitContext context = new AdapterInitContext(activity, sdk);
			this.sdk.taskManager.execute(context);
		}
	}

	public boolean hasCollected(final a$f info) {
		boolean contains;
		// collectedIds is a plain LinkedHashSet, so every other access to it needs this same lock.
		synchronized (this.lock) {
			contains = this.collectedIds.contains(info.c());
		}

		return contains;
	}

}
