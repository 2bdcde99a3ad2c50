package com.obnotro.tiktok.fans.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.billing.BillingClientLifecycle;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.SubscribeItem;
import com.obnotro.tiktok.fans.ui.fragment.SubscribeFragment;
import com.obnotro.tiktok.fans.utils.GetSubscribeResponse;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.google.gson.Gson;
import com.tiktok.followers.likes.famous.R;

import app.ui.action.SubscribeCallback;
import app.ui.action.SubscribeOrderCallback;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP subscription screen (the store's "subscribe" entry). The SubscribeFragment lists
 * RemoteConfig.subscribeConfig; a pick starts the Play subscription flow, and returned
 * subscriptions are recorded and uploaded to the server like LuckyActivity's draw purchases.
 */
public class SubscribeActivity extends AppCompatActivity implements View.OnClickListener, OnSelectedListener<SubscribeItem> {
    public BillingClientLifecycle billingClientLifecycle;
    /**
     * Only its loadingLiveData is used, for the loading bar.
     */
    public LuckyViewModel subscribeViewModel;
    /**
     * The user's current subscription, as /user/query/subscribe answered.
     */
    public GetSubscribeResponse getSubscribeResponse;
    public SubscribeFragment subscribeFragment;
    public AppCompatTextView coinsText;
    public ProgressBar loadingBar;
    public TextView stateText;

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof SubscribeFragment) {
            subscribeFragment = (SubscribeFragment) fragment;
            subscribeFragment.listener = this;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        billingClientLifecycle = ((FansApplication) getApplication()).getBillingClientLifecycle();
        subscribeViewModel = new ViewModelProvider(this).get(LuckyViewModel.class);
        getLifecycle().addObserver(billingClientLifecycle);

        findViewById(R.id.back).setOnClickListener(this);
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("VIP");
        coinsText = findViewById(R.id.tvCoins);
        coinsText.setText(String.valueOf(FansApplication.credits));
        loadingBar = findViewById(R.id.loading);
        stateText = findViewById(R.id.tvSubState);

        FansApiService.getSubscribe(new HashMap<String, String>(), new SubscribeCallback(this));

        billingClientLifecycle.subscriptionPurchases.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List<Purchase> purchases = (List<Purchase>) o;
                if (purchases == null) {
                    return;
                }
                Map<String, SubscribeItem> productMap = new HashMap<>();
                for (SubscribeItem item : RemoteConfig.subscribeConfig) {
                    productMap.put(item.productId, item);
                }
                for (Purchase purchase : purchases) {
                    SubscribeItem product = productMap.get(purchase.getSku());
                    // Subscriptions outside the configured list are left to other screens.
                    if (product == null) {
                        continue;
                    }
                    subscribeViewModel.loadingLiveData.postValue(true);
                    Map<String, String> orderData = new HashMap<>();
                    orderData.put("orderId", purchase.getOrderId());
                    orderData.put("action", product.action + "");
                    orderData.put("packageName", purchase.getPackageName());
                    orderData.put("productId", purchase.getSku());
                    orderData.put("purchaseTime", purchase.getPurchaseTime() + "");
                    orderData.put("orderStatus", purchase.getPurchaseState() + "");
                    orderData.put("transactionId", purchase.getPurchaseToken());
                    orderData.put("signature", purchase.getSignature());
                    orderData.put("iapSource", "gp");
                    orderData.put("product_tag", product.tag + "");
                    orderData.put("originalJson", purchase.getOriginalJson());
                    // Saved before the upload, like every other order; the callback clears it.
                    FansApplication.instance.savePref("orders", new Gson().toJson(orderData));
                    if (purchase.getPurchaseState() == 1) {
                        FansApiService.subscribe(orderData, new SubscribeOrderCallback(SubscribeActivity.this, purchase.getOrderId(), purchase));
                    }
                }
            }
        });

        subscribeViewModel.loadingLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                loadingBar.setVisibility(Boolean.TRUE.equals(o) ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Starts the Play subscription flow for the item; without its store details only a toast is
     * shown.
     */
    @Override
    public void selectItem(SubscribeItem item) {
        SkuDetails skuDetail = item.skuDetail;
        if (skuDetail == null && FansApplication.instance.subscriptionSkuDetails != null) {
            skuDetail = FansApplication.instance.subscriptionSkuDetails.get(item.productId);
        }
        if (skuDetail == null) {
            Toast.makeText(this, R.string.store_purchase_network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetail);
        builder.setObfuscatedAccountId(FansApplication.userId + "_" + FansApplication.advertisingId + "_" + FansApplication.instance.androidId);
        billingClientLifecycle.launchBillingFlow(this, builder.build());
    }

    /**
     * Shows the subscription state that /user/query/subscribe answered: VIP with its end date, or none.
     */
    public void showSubscribeState() {
        if (getSubscribeResponse != null && getSubscribeResponse.getStatus() == 1) {
            String until = DateFormat.getDateInstance().format(new Date(getSubscribeResponse.getExpiryTimeMillis()));
            stateText.setText(getString(R.string.sub_state_vip, until));
        } else {
            stateText.setText(R.string.sub_state_none);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Opens a mail chooser prefilled with the order id, purchase time, and device and app details.
     */
    public static void sendOrderEmail(SubscribeActivity activity, String orderId, long purchaseTime) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String username = FansApplication.user.getUsername();
        String androidId = FansApplication.instance.androidId;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.payment_verification) + ": " + username + "-"
                + activity.getString(R.string.app_name) + " uid: " + androidId + " aid: " + FansApplication.advertisingId);
        intent.putExtra(Intent.EXTRA_TEXT, "\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<br><br><br><br><br><br><br><br>"
                + "tiktok name: " + username + "         \r\n<br>"
                + "uid: " + androidId + "         \r\n<br>"
                + "app version: \t" + packageInfo.versionName + "         \r\n<br>"
                + "model: \t" + Build.MODEL + "         \r\n<br>"
                + "brand: \t" + Build.BRAND + "         \r\n<br>"
                + "version_release: \t" + Build.VERSION.RELEASE + "         \r\n<br>"
                + "orderId: \t" + orderId + "         \r\n<br>"
                + "time: \t" + purchaseTime + "         \r\n<br>");
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email_title)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
