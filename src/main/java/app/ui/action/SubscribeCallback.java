package app.ui.action;

import com.obnotro.tiktok.fans.api.ApiService.ApiCallback2;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.SubscribeActivity;
import com.obnotro.tiktok.fans.utils.GetSubscribeResponse;

/**
 * Keeps the subscribe response on the activity and shows it there; failures and non-OK results
 * leave getSubscribeResponse unchanged.
 */
public class SubscribeCallback implements ApiCallback2 {
    public final SubscribeActivity activity;

    public SubscribeCallback(SubscribeActivity subscribeActivity) {
        this.activity = subscribeActivity;
    }

    @Override
    public void onFailure(Exception exception) {
        // Printing the stack trace is the only handling, so the screen shows no error.
        exception.printStackTrace();
    }

    @Override
    public void onSuccess(Object o) {
        Result result = (Result) o;
        if (result.isOK()) {
            GetSubscribeResponse response = (GetSubscribeResponse) result.getData();
            // Assigned before showSubscribeState is queued, so that method reads the new response
            // when it runs.
            activity.getSubscribeResponse = response;
            activity.runOnUiThread(activity::showSubscribeState);
        }

    }

    @Override
    public Class getResponseClass() {
        return GetSubscribeResponse.class;
    }
}
