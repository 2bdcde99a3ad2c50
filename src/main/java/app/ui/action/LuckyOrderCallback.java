/*
 * Handles the server answer to reporting a lottery purchase, and ends the loading state first on
 * every path. On an OK result, a processed order saves the new balance, posts a refresh for
 * product tag 13, updates the user LiveData and queues a thank-you dialog on the UI thread. Every
 * OK result then removes the stored "orders" entry and consumes the purchase. Codes 1001 and 1002
 * are handled in the error branch. A network failure queues LuckyFailedRunnable on the UI thread.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.LuckyActivity;
import com.obnotro.tiktok.fans.utils.GetOrderResponse;

public class LuckyOrderCallback implements ApiService.ApiCallback2 {
    public final LuckyActivity activity;
    public final String orderId;
    public final com.android.billingclient.api.Purchase purchase;
    public final ProductItem product;

    public LuckyOrderCallback(LuckyActivity activity, String orderId, com.android.billingclient.api.Purchase purchase, ProductItem product) {
        this.activity = activity;
        this.orderId = orderId;
        this.purchase = purchase;
        this.product = product;
    }

    @Override
    public void onSuccess(Object object) {
        Result<GetOrderResponse> result = (Result<GetOrderResponse>) object;
        activity.viewModel.loadingLiveData.postValue(false);
        int code = result.getCode();
        if (result.isOK()) {
            GetOrderResponse data = result.getData();
            int credits = data.getCredits();
            data.getDelta();
            // Any processed value other than 1 grants and shows nothing, yet still reaches the
            // cleanup below, so the order is dropped and the purchase consumed.
            if (data.getProcessed() == 1) {
                FansApplication.instance.setCredits(credits);
                FansApplication.instance.savePref("credits", credits);
                // product may be null, which the check guards; a tag of 13 alone posts true to
                // refreshLiveData.
                if (product != null && product.tag == 13) {
                    activity.viewModel.refreshLiveData.postValue(true);
                }
                activity.userLifecycle.countLiveData.postValue(credits);
                activity.userLifecycle.stateLiveData.postValue(1);
                int shares = data.getLuckyShares();
                // With a product, the coins shown are product.credits, otherwise the server delta;
                // for example, 500 and 2 shares give "You have got 500 Coins and 2 Share".
                String message = String.format("Thank you for joining the lottery. You have got %s Coins and %s Share. Wish you win!", product != null ? product.credits : data.getDelta(), shares);
                activity.runOnUiThread(new MessageDialogRunnable(this, message));
            }
            FansApplication.instance.removePref("orders");
            activity.billingLifecycle.consumePurchase(purchase);
        } else {
            // Code 1001 removes "orders" and retries billing with the purchase, 1002 removes it and
            // consumes the purchase, and any other code keeps both.
            if (code == 1001) {
                FansApplication.instance.removePref("orders");
                activity.billingLifecycle.retry(purchase);
            } else if (code == 1002) {
                FansApplication.instance.removePref("orders");
                activity.billingLifecycle.consumePurchase(purchase);
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        activity.viewModel.loadingLiveData.postValue(false);
        activity.runOnUiThread(new LuckyFailedRunnable(this));
    }

    @Override
    public Class getResponseClass() {
        return GetOrderResponse.class;
    }
}
