package e.b.a.d.init;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

import java.util.HashMap;
import java.util.Map;

import app.ads.SdkContext;
import app.ads.SettingKey;
import app.ads.core.sdk.Logger;
import app.ads.network.AdRequestTracker;
import app.ads.network.RequestBuilder;
import app.ads.utils.Endpoints;

import org.json.JSONObject;

/** Stand-in for the ad SDK's fetch of an ad unit's waterfall from its ad server (the address in the settings). */
public class MediatedAdRequest implements Runnable {
    public final String tag = "TaskFetchMediatedAd";
    public final String adUnitId;
    public final MaxAdFormat adFormat;
    public final Activity activity;
    public final MaxAdListener listener;
    public final SdkContext sdk;
    public final Logger logger;

    public MediatedAdRequest(String adUnitId, MaxAdFormat adFormat, Activity activity, MaxAdListener listener, SdkContext sdk) {
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.activity = activity;
        this.listener = listener;
        this.sdk = sdk;
        this.logger = sdk.logger;
    }

    @Override
    public void run() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("ad_unit_id", adUnitId);
        parameters.put("ad_format", adFormat.getLabel());
        RequestBuilder<JSONObject> request = new RequestBuilder<>(sdk);
        request.endpoint = Endpoints.build(sdk.getSetting(SettingKey.MEDIATE_ENDPOINT), "1.0/mediate", sdk);
        request.backupEndpoint = Endpoints.build(sdk.getSetting(SettingKey.MEDIATE_BACKUP_ENDPOINT), "1.0/mediate", sdk);
        request.method = "POST";
        request.parameters = parameters;
        request.body = new JSONObject();
        request.emptyResponse = new JSONObject();
        request.timeoutMillis = sdk.getSetting(SettingKey.MEDIATE_TIMEOUT_MILLIS);
        sdk.taskManager.execute(new AdResponseHandler(this, new AdRequestTracker<>(request), sdk));
    }

    public static void handleFetchError(MediatedAdRequest request, int errorCode) {
        request.logger.error(request.tag, "Unable to fetch " + request.adUnitId + " ad: server returned " + errorCode);
        request.listener.onAdLoadFailed(request.adUnitId, errorCode);
    }
}
