/*
 * Callback for a mediated ad fetch. A 200 response gets the fetch metrics added, then goes through
 * settings, variables, configuration, extras, adapter and signal config processing. It is then
 * handed to a ProcessMediatedAdResponseTask on the SDK task manager. Any other response code, or
 * an error, goes to MediatedAdRequest.handleFetchError.
 */
package e.b.a.d.init;

import app.ads.SdkContext;
import app.ads.network.AdRequestTracker;
import app.ads.tasks.BaseAdRequestCallback;
import ads.sdk.impl.core.utils.ResponseUtils;
import ads.sdk.impl.mediation.config.MediationConfigUtils;
import common.util.SdkUtils;

import org.json.JSONObject;

public class AdResponseHandler extends BaseAdRequestCallback
{
    public final MediatedAdRequest request;

    public AdResponseHandler(MediatedAdRequest request, AdRequestTracker tracker, SdkContext context) {
        super(tracker, context, false);

        this.request = request;
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        // The cast assumes the base class delivers a JSONObject; any other type throws
        // ClassCastException.
        JSONObject output = (JSONObject)response;
        if (responseCode == 200) {
            // Attach the fetch statistics to the response before it is processed
            SdkUtils.putJsonValue(output, "ad_fetch_latency_millis", super.adMetrics.latencyMillis, super.sdk);
            SdkUtils.putJsonValue(output, "ad_fetch_response_size", super.adMetrics.responseSize, super.sdk);

            try {
                ResponseUtils.processSettings(output, request.sdk);
                ResponseUtils.processVariables(output, request.sdk);
                ResponseUtils.processConfiguration(output, request.sdk);
                ResponseUtils.processExtras(output, request.sdk);
                MediationConfigUtils.processAdapterConfig(output, request.sdk);
                MediationConfigUtils.processSignalConfig(output, request.sdk);
                // The task is built and queued only after all six processing calls return without
                // throwing.
                ProcessMediatedAdResponseTask task = new ProcessMediatedAdResponseTask(request.adUnitId, request.adFormat, output, request.activity, request.sdk, request.listener);
                request.sdk.taskManager.execute(task);
            } catch (Throwable th) {
                request.logger.error(request.tag, Boolean.TRUE, "Unable to process mediated ad response", th);
                // The failure is logged and then rethrown unchecked, so handleFetchError is not
                // called for it.
                throw new RuntimeException(("Unable to process ad: " + th));
            }
        } else {
            MediatedAdRequest.handleFetchError(this.request, responseCode);
        }
    }

    @Override
    public void onError(int code) {
        // Errors take the same path as non-200 responses.
        MediatedAdRequest.handleFetchError(this.request, code);
    }
}
