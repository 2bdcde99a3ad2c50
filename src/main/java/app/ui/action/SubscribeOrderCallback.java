/*
 * Handles the server answer to reporting a subscription purchase, and ends loading first on both
 * paths. An OK, processed order queues the subscription dialog on the UI thread and asks the
 * server for the subscription state through SubscribeCallback. Any OK result then drops the stored
 * "orders" entry. Unlike LuckyOrderCallback, it never consumes the purchase. A network failure
 * queues SubscribeFailedRunnable.
 */
package app.ui.action;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.SubscribeActivity;
import com.obnotro.tiktok.fans.utils.GetOrderResponse;
import com.tiktok.followers.likes.famous.R;

import java.util.HashMap;

public class SubscribeOrderCallback implements ApiService.ApiCallback2 {
    public final SubscribeActivity activity;
    public final String orderId;
    public final com.android.billingclient.api.Purchase purchase;

    public SubscribeOrderCallback(SubscribeActivity activity, String orderId, com.android.billingclient.api.Purchase purchase) {
        this.activity = activity;
        this.orderId = orderId;
        this.purchase = purchase;
    }

    @Override
    public void onSuccess(Object object) {
        Result<GetOrderResponse> result = (Result<GetOrderResponse>) object;
        activity.subscribeViewModel.loadingLiveData.postValue(false);
        // The code is read before the branch so that error codes can be checked when isOK fails.
        int code = result.getCode();
        if (result.isOK()) {
            GetOrderResponse data = result.getData();
            // A processed value other than 1 shows no dialog and sends no subscription query, yet
            // the order is still removed below.
            if (data.getProcessed() == 1) {
                String title = activity.getResources().getString(R.string.sub_title);
                String message = activity.getResources().getString(R.string.sub_content);
                activity.runOnUiThread(new SubscribeDialogRunnable(this, title, message));
                // the user is VIP now: show the new state
                FansApiService.getSubscribe(new HashMap<String, String>(), new SubscribeCallback(activity));
            }
            FansApplication.instance.removePref("orders");
        } else {
            // Code 1001 also retries billing with the purchase, 1002 only removes "orders", and
            // other error codes leave it stored.
            if (code == 1001) {
                FansApplication.instance.removePref("orders");
                activity.billingClientLifecycle.retry(purchase);
            } else if (code == 1002) {
                FansApplication.instance.removePref("orders");
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        activity.subscribeViewModel.loadingLiveData.postValue(false);
        activity.runOnUiThread(new SubscribeFailedRunnable(this));
    }

    @Override
    public Class getResponseClass() {
        return GetOrderResponse.class;
    }
}
