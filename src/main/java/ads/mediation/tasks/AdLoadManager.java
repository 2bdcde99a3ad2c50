/*
 * Starts each ad load by wrapping the request in a LoadAdTask and submitting it to the SDK task
 * manager, with queue parameters that AdFormatChecker picks for the format. It also keeps
 * per-ad-unit state and ad-view formats in two maps, each with its own lock object.
 */
package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.impl.mediation.a$b;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

import app.ads.core.mediation.formats.AdFormatChecker;
import e.b.a.d.init.LoadAdTask;
import app.ads.SdkContext;
import app.ads.tasks.AdRequestBuilder;

import java.util.HashMap;
import java.util.Map;

public class AdLoadManager {

	public final SdkContext sdk;

	public final Object lock = new Object();
	/**
	 * This is a plain HashMap, so every access must hold lock.
	 */
	public final Map<String, AdState> adStates = new HashMap<>(4);


	public final Object adViewLock = new Object();
	public final Map<String, a$b> adViewFormats = new HashMap<>(4);


	public AdLoadManager(SdkContext _sdk) {
		sdk = _sdk;
	}

	public final void loadAd(final String adUnitIdentifier, final MaxAdFormat format, final MediatedRequestParameters parameters,
	                         final Activity activity,
	                         final MaxAdListener listener) {
		// loadAd only queues the task and returns before loading starts. The listener travels
		// inside the AdLoadRequest.
		final LoadAdTask task = new LoadAdTask(format, activity, this.sdk,
				new AdLoadRequest(this, adUnitIdentifier, format, parameters, activity, listener));

		AdRequestBuilder.QueueParams params = AdFormatChecker.paramsFor(format);
		this.sdk.taskManager.submit(task, params, 0L, false);
	}
}
