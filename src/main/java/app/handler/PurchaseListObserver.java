/*
 * Turns each purchase reported by the billing layer into an analytics event, a stored order
 * record, and either a receipt upload or an immediate consume. For each purchase it reads the
 * billing fields and looks the product up in the activity's catalog. It then works out whether the
 * buy came from a likes or followers promotion and builds a string map. That map is saved as JSON
 * under "orders" before PurchaseReceiptCallback or billingLifecycle takes over. Purchases are
 * handled one by one in list order, and a null or empty list does nothing.
 */
package app.handler;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.text.TextUtils;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.domain.ProductItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseListObserver implements Observer<List<com.android.billingclient.api.Purchase>> {

    public final MainActivity activity;

    public PurchaseListObserver(MainActivity instance) {
        activity = instance;
    }

    @Override
    public void onChanged(List<com.android.billingclient.api.Purchase> purchases) {
        // Handle new inventory
        if (purchases != null && 0 != purchases.size()) {
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                // gp order info
                String signature = purchase.b;
                String orderId = purchase.b();
                String packageName = purchase.c();
                String productId = purchase.g();
                long purchaseTime = purchase.e();
                int orderStatus = purchase.d();
                String purchaseToken = purchase.f();

                // Find the product
                ProductItem productItem = activity.findProductById(productId);

                // These params feed only the "buy_history" event, and a null advertising ID is
                // logged as the text "null".
                Bundle params = new Bundle();
                params.putString("userid", String.valueOf(FansApplication.userId));
                params.putString("aaid", String.valueOf(FansApplication.advertisingId));
                params.putString("deviceId", FansApplication.instance.androidId);
                params.putString("productId", productId);
                params.putString("purchaseTime", String.valueOf(purchaseTime));
                params.putString("orderId", orderId);

                Map<String, String> purchaseInfo = new HashMap<>();
                // Stays 0 unless the profile ID marks 1 (likes) or 2 (followers). It is sent as
                // "action" and passed on to PurchaseReceiptCallback as its type.
                int from = 0;
                Bundle bundle = activity.getIntent().getExtras();
                if (bundle != null) {
                    bundle.getString("action");
                }
                // When the account identifiers are null, from stays 0 and no account keys are
                // added.
                com.android.billingclient.api.AccountIdentifiers accountId = purchase.a();
                if (accountId != null) {
                    String originalAccountId = accountId.a;
                    String originalProfileId = accountId.b;
                    // The profile ID is stored only together with a non-empty account ID, and it
                    // may then be null or empty itself.
                    if (!TextUtils.isEmpty(originalAccountId)) {
                        purchaseInfo.put("accountId", originalAccountId);
                        purchaseInfo.put("profileId", originalProfileId);
                    }
                    if (!TextUtils.isEmpty(originalProfileId)) {
                        int partCount = originalProfileId.split("_").length;

                        // Examples: "1_77" gives 1, "2_ab" gives 2, and "12_x" or "3_y" leave 0.
                        if (originalProfileId.startsWith("1_")) {
                            from = 1;
                        } else if (originalProfileId.startsWith("2_")) {
                            from = 2;
                        }

                    }

                }
                // likes (1) and followers (2) promotions carry the buy_promote details
                if (from == 1 || from == 2) {
                    // buy_promote is merged first, so the fixed keys below overwrite any clash.
                    String content = FansApplication.instance.getPref("buy_promote", null);
                    if (!TextUtils.isEmpty(content)) {
                        purchaseInfo.putAll(new com.google.gson.Gson().fromJson(content, Map.class));
                    }
                }

                // The event is logged for every purchase, whatever its state and before the server
                // has seen it.
                activity.firebaseAnalytics.logEvent("buy_history", params);
                purchaseInfo.put("orderId", orderId);
                purchaseInfo.put("action", from + "");
                purchaseInfo.put("packageName", packageName);
                purchaseInfo.put("productId", productId);
                purchaseInfo.put("purchaseTime", purchaseTime + "");
                purchaseInfo.put("orderStatus", orderStatus + "");
                purchaseInfo.put("transactionId", purchaseToken);
                purchaseInfo.put("signature", signature);
                purchaseInfo.put("iapSource", "gp");
                // A product missing from the catalog gets no success event and no product_tag.
                if (productItem != null) {
                    // Example: credits 500 gives the event name "sp_500Coins_Success".
                    activity.logEvent(String.format("sp_%sCoins_Success", productItem.credits));
                    purchaseInfo.put("product_tag", "" + productItem.tag);
                }

                purchaseInfo.put("originalJson", purchase.a);
                // Gson writes the map as one JSON object. Each purchase overwrites the same
                // "orders" key, so with several purchases only the last record stays stored.
                final String json = new com.google.gson.Gson().toJson(purchaseInfo);

                // Store in local
                FansApplication.instance.savePref("orders", json);

                // Only orderStatus 1 is uploaded, and consumed once the server has answered: a failed
                // upload leaves it unconsumed, so the next purchase query brings it back. Other
                // states are consumed at once.
                if (purchase.d() == 1) {
                    // The callback keeps the purchase so that it can consume it once the server
                    // answers.
                    FansApiService.uploadReceipt(purchaseInfo, new PurchaseReceiptCallback(activity, orderId, purchase, productId, productItem, from));
                } else {
                    activity.billingLifecycle.consumePurchase(purchase);
                }
            }
        }
    }
}
