package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.impl.mediation.a$f;

import e.b.a.d.init.AdapterInitContext;
import app.ads.core.sdk.Logger;
import app.ads.SdkContext;

import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

/**
 * Tracks which mediated adapters have finished initializing and their statuses.
 * initializedAdapters and initStatuses are written under lock.
 */
public class AdapterInitializationManager {

	/**
	 * Guards initializeAdapters, so initialization starts at most once per manager.
	 */
	public final AtomicBoolean started = new AtomicBoolean();

	public final Object lock;
	public final Logger logger;
	public final SdkContext sdk;
	public final JSONArray initStatuses;
	public final LinkedHashSet<String> initializedAdapters;
	/**
	 * True only when the first initializeAdapters call had no activity.
	 */
	public boolean noActivity;


	public AdapterInitializationManager(final SdkContext sdk) {
		this.sdk = sdk;
		logger = sdk.logger;

		initStatuses = new JSONArray();
		initializedAdapters = new LinkedHashSet<>();

		lock = new Object();
	}

	public void initializeAdapters(final Activity activity) {
		// Initialization is started only once
		if (this.started.compareAndSet(false, true)) {
			// Set only by the first call, so later calls made with an activity never change it.
			noActivity = (activity == null);

			// Initialization runs as a queued task, so this method returns before any adapter is
			// initialized.
			AdapterInitContext context = new AdapterInitContext(activity, sdk);
			this.sdk.taskManager.execute(context);
		}
	}

	public boolean isInitialized(final a$f info) {
		boolean contains;
		// initializedAdapters is a plain LinkedHashSet, so every other access to it needs this same lock.
		synchronized (this.lock) {
			contains = this.initializedAdapters.contains(info.c());
		}

		return contains;
	}

}
