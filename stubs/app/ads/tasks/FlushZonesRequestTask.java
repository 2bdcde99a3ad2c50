package app.ads.tasks;

import app.ads.SdkContext;
import app.ads.network.AdRequestTracker;

import org.json.JSONObject;

/** Stand-in for the flush-zones request of the ad SDK: it sends the request and logs the outcome. */
public class FlushZonesRequestTask extends BaseAdRequestCallback<JSONObject, JSONObject> {
    public final FlushZonesTask task;

    public FlushZonesRequestTask(FlushZonesTask task, AdRequestTracker<JSONObject> tracker, SdkContext sdk) {
        super(tracker, sdk, false);
        this.task = task;
    }

    @Override
    public void onResponse(JSONObject response, int responseCode) {
        task.log("Zones flushed (" + responseCode + ")");
    }

    @Override
    public void onError(int errorCode) {
        task.logger.error(task.tag, "Unable to flush zones: " + errorCode);
    }
}
