/*
 * Re-reads the user's credits after a pay action. It always clears the view model's loading state,
 * and only when the server's value differs from the credits stored at construction does it update
 * the user lifecycle, FansApplication and the coins text.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService.ApiCallback2;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.PayActivity;
import com.obnotro.tiktok.fans.utils.GetUseResponse;

public class PayCreditsCallback implements ApiCallback2 {
    public final PayActivity activity;
    public final int credits;

    public PayCreditsCallback(PayActivity payActivity, int credits) {
        this.activity = payActivity;
        this.credits = credits;
    }

    @Override
    public void onFailure(Exception exception) {
        // A failure only ends loading; credits stay as they were.
        activity.viewModel.loadingState.postValue(false);
    }

    @Override
    public void onSuccess(Object o) {
        Result result = (Result) o;
        // Cleared before the OK check, so any success response ends loading, even a non-OK one.
        activity.viewModel.loadingState.postValue(false);
        if (result.isOK()) {
            GetUseResponse resp = (GetUseResponse) result.getData();
            int newCredits = resp.getCredits();
            // With 100 stored and 100 returned nothing happens. With 150 returned, countLiveData
            // and FansApplication get 150 and the coins text is refreshed.
            if (newCredits != credits) {
                activity.userLifecycle.countLiveData.postValue(newCredits);
                // Set before the runnable is queued, because PayCreditsRunnable reads
                // FansApplication.credits.
                FansApplication.instance.setCredits(newCredits);
                activity.runOnUiThread(new PayCreditsRunnable(this));
            }
        }
    }

    @Override
    public Class getResponseClass() {
        return GetUseResponse.class;
    }
}
