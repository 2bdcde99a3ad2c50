/*
 * Reports a store purchase to the server and applies the answer. A processed OK result grants
 * credits, saves them, marks one-time products and shows the result. An OK result, code 1001 or
 * code 1002 also removes the saved orders pref and consumes the purchase. A failure shows the
 * payment-failed dialog and leaves the purchase unconsumed.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService.ApiCallback2;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.PayActivity;
import com.obnotro.tiktok.fans.utils.GetOrderResponse;

import com.android.billingclient.api.Purchase;

public class ProductOrderCallback implements ApiCallback2 {
    public final PayActivity activity;
    public final String orderId;
    public final Purchase purchase;
    /**
     * May be null, which only skips the once_buy check.
     */
    public final ProductItem product;

    public ProductOrderCallback(PayActivity payActivity, String orderId, Purchase purchase, ProductItem item) {
        this.activity = payActivity;
        this.orderId = orderId;
        this.purchase = purchase;
        this.product = item;
    }

    @Override
    public void onFailure(Exception exception) {
        // The orders pref is kept and consumePurchase is not called here, so the purchase is still
        // unconsumed after a network failure.
        activity.viewModel.loadingState.postValue(false);
        activity.runOnUiThread(new PaymentFailedRunnable(this));
    }

    @Override
    public void onSuccess(Object o) {
        Result result = (Result) o;
        activity.viewModel.loadingState.postValue(false);
        // Read before isOK because the non-OK branches choose their cleanup by this code.
        int code = result.getCode();
        if (result.isOK()) {
            GetOrderResponse response = (GetOrderResponse) result.getData();
            int credits = response.getCredits();
            int delta = response.getDelta();
            int processed = response.getProcessed();
            // Only processed 1 grants credits. An OK result with processed 0 grants nothing but
            // still falls through to the cleanup below.
            if (processed == 1) {
                FansApplication.instance.setCredits(credits);
                // Credits are saved to prefs as well as set in memory, and the live data then gets
                // the same value, so all three agree.
                FansApplication.instance.savePref("credits", credits);
                // Tag 3 records once_buy as "1"; any other tag or a null product skips it.
                if (product != null && product.tag == 3) {
                    FansApplication.instance.savePref("once_buy", "1");
                }
                activity.userLifecycle.countLiveData.postValue(credits);
                activity.userLifecycle.stateLiveData.postValue(1);
                PayActivity.showPurchaseResult(activity, response, credits, product);
            }
            // Runs for every OK result, processed or not, so a purchase is consumed exactly once
            // the server accepts the order.
            FansApplication.instance.removePref("orders");
            activity.billingLifecycle.consumePurchase(purchase);
        } else if (code == 1001) {
            FansApplication.instance.removePref("orders");
            activity.billingLifecycle.consumePurchase(purchase);
        } else if (code == 1002) {
            FansApplication.instance.removePref("orders");
            activity.billingLifecycle.consumePurchase(purchase);
        }
    }

    @Override
    public Class getResponseClass() {
        return GetOrderResponse.class;
    }
}
