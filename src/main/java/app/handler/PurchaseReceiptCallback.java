/*
 * Handles the server's answer to a receipt upload for one purchase and decides whether the
 * purchase is consumed. On an OK answer, it stores the new credit total if the order was processed
 * and notifies the card, follow or likes screens. It then clears the stored "orders" record and
 * consumes the purchase. Codes 1001 and 1002 clear the record and consume without touching
 * credits, and a failure shows the payment-failed dialog.
 */
package app.handler;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.config.DefaultConfig;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.utils.GetOrderResponse;

import java.util.List;

public class PurchaseReceiptCallback implements ApiService.ApiCallback2 {

    public final MainActivity activity;
    public final String orderId;
    public final com.android.billingclient.api.Purchase purchase;
    public final String productId;
    public final ProductItem product;
    /**
     * The promotion source from PurchaseListObserver: 0, 1 for likes, or 2 for followers.
     */
    public final int type;

    public PurchaseReceiptCallback(
            MainActivity activity,
            String orderId,
            com.android.billingclient.api.Purchase purchase,
            String productId,
            ProductItem product,
            int type) {
        this.activity = activity;
        this.orderId = orderId;
        this.purchase = purchase;
        this.productId = productId;
        this.product = product;
        this.type = type;
    }

    @Override
    public void onFailure(Exception e) {
        // The stored order and the unconsumed purchase are both left in place.
        activity.runOnUiThread(new PaymentFailedDialogTask(this));
    }

    @Override
    public void onSuccess(Object object) {
        Result result = (Result) object;
        int code = result.getCode();
        if (result.isOK()) {
            GetOrderResponse response = (GetOrderResponse) result.getData();
            int credits = response.getCredits();
            int delta = response.getDelta();
            // When processed is not 1, credits are not stored, but the count is still posted and
            // the purchase still consumed below.
            if (1 == response.getProcessed()) {
                // 更新积分的值
                FansApplication.instance.setCredits(credits);
                FansApplication.instance.savePref("credits", credits);

                boolean match = false;
                // A product ID found among the card products makes the card screen update through
                // messageLiveData.
                List<ProductItem> list = DefaultConfig.getCardProdcuts();
                if (null != list) {
                    for (ProductItem product : list) {
                        if (productId.equals(product.productId)) {
                            match = true;
                            break;
                        }
                    }
                }
                if (match) { // update card
                    activity.userLifecycle.messageLiveData.postValue(productId);
                }

                // Setting once_buy to "1" makes RemoteConfigCallback drop a leading tag-3 product
                // from later product lists.
                if (null != product && product.tag == 3) {
                    FansApplication.instance.savePref("once_buy", "1");
                }
            }
            activity.userLifecycle.countLiveData.postValue(credits);
            // Any OK answer clears the stored order and consumes the purchase, whether it was
            // processed or not.
            FansApplication.instance.removePref("orders");
            activity.billingLifecycle.consumePurchase(purchase);
            if (type == 0) {
                // Example: credits 1200 with delta 500 shows a toast with 1200, the total, while
                // delta 0 shows none.
                if (delta > 0) {
                    activity.runOnUiThread(new PurchaseSuccessToast(this, credits));
                }
            } else if (type == 2) {
                // product is null here when the ID was missing from the catalog.
                activity.followViewModel.productLiveData.postValue(product);
            } else if (type == 1) {
                activity.getLikesViewModel.productLiveData.postValue(product);
            }
        } else if (code == 1001) {
            // Any other non-OK code does nothing, so the order stays stored and the purchase stays
            // unconsumed.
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
