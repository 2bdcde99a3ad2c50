/*
 * Holds everything one load call needs: the issuing manager, ad unit id, format, parameters,
 * activity and listener. AdLoadManager.loadAd builds it and hands it to LoadAdTask.
 */
package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class AdLoadRequest {

	/**
	 * Back-reference to the issuing manager and its shared state maps.
	 */
	public final AdLoadManager manager;

	public final MaxAdFormat format;
	public final MediatedRequestParameters parameters;

	public final String adUnitId;
	public final Activity activity;

	public final MaxAdListener listener;

	public AdLoadRequest(final AdLoadManager loader, final String adUnitId,
	                     final MaxAdFormat format,
	                     final MediatedRequestParameters parameters,
	                     Activity _activity,
	                     final MaxAdListener _listener) {

		this.manager = loader;
		this.adUnitId = adUnitId;
		this.format = format;
		this.parameters = parameters;

		activity = _activity;

		listener = _listener;
	}

}
