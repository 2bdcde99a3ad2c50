/*
 * Checks an order's state on the pay screen. It always clears the loading state, and shows the
 * purchase result for activity.selectedProduct only when an OK response reports processed 1 and
 * status 1.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.api.ApiService.ApiCallback2;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.PayActivity;
import com.obnotro.tiktok.fans.utils.GetOrderResponse;

public class PayOrderCallback implements ApiCallback2 {
    public final PayActivity activity;

    public PayOrderCallback(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onFailure(Exception exception) {
        activity.viewModel.loadingState.postValue(false);
    }

    @Override
    public void onSuccess(Object o) {
        Result result = (Result) o;
        // Cleared before the OK check, so every success response ends loading.
        activity.viewModel.loadingState.postValue(false);
        if (result.isOK()) {
            GetOrderResponse response = (GetOrderResponse) result.getData();
            int status = response.getStatus();
            int credits = response.getCredits();
            int delta = response.getDelta();
            int processed = response.getProcessed();
            // Both values must be 1: processed 1 with status 0, or processed 0 with status 1,
            // shows nothing and leaves credits untouched.
            if (processed == 1) {
                if (status == 1) {
                    // Uses the activity's selectedProduct at response time rather than a product
                    // stored here, so a selection changed before the response arrives changes what
                    // is shown.
                    PayActivity.showPurchaseResult(activity, response, credits, activity.selectedProduct);
                }
            }
        }
    }

    @Override
    public Class getResponseClass() {
        return GetOrderResponse.class;
    }
}
