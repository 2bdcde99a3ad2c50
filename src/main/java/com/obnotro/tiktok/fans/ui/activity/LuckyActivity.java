/*
 * Runs a lucky-draw screen where the user buys 1, 5 or 10 shares through in-app billing and sees
 * the current draw's progress and the last winner. onCreate binds the views and click handlers,
 * then registers LiveData observers that carry the data flow. A post to refreshLiveData starts a
 * server fetch that is handed the view model. Each response on activityLiveData goes to a runnable
 * on the UI thread, and updateView draws a response. Purchases coming from the shared billing
 * lifecycle are matched against DefaultConfig.LUCKY_PRODUCT, saved as JSON, then either uploaded
 * as receipts or consumed, while loadingLiveData drives the spinner.
 */
package com.obnotro.tiktok.fans.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.billing.BillingClientLifecycle;
import com.obnotro.tiktok.fans.config.DefaultConfig;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.GetLatesActivityResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.tiktok.followers.likes.famous.R;

import app.ui.action.LuckyCreditsCallback;
import app.ui.action.LuckyLatestActivityCallback;
import app.ui.action.LuckyOrderCallback;
import app.ui.action.LatestActivityChangedRunnable;
import app.ui.action.LuckyCreditsTextRunnable;
import app.ui.action.LatestActivityCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the back button and both coin views, which are dispatched by id
 * in onClick.
 */
public class LuckyActivity extends AppCompatActivity implements View.OnClickListener {
    public BillingClientLifecycle billingLifecycle;
    public UserLifecycle userLifecycle;
    public LuckyViewModel viewModel;

    public AppCompatTextView coinsText;
    public TextView progressText;
    public ProgressBar luckyProgressBar;
    public ImageView luckyImage;
    public TextView buyedCountText;
    public TextView winnerNameText;
    public TextView winnerSharesText;
    public TextView winnerPrizeText;

    public ImageView buy10Button;
    public ImageView buy1Button;
    public ImageView buy5Button;
    public ProgressBar loadingBar;
    public FirebaseAnalytics analytics;

    /**
     * Bound to the main looper, so any work posted through it runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Keep
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luky);
        // Billing and user lifecycles come from the application object, so they are shared. Adding
        // them as observers below lets them follow this activity's lifecycle events.
        billingLifecycle = ((FansApplication) getApplication()).getBillingClientLifecycle();
        viewModel = new ViewModelProvider(this).get(LuckyViewModel.class);
        userLifecycle = ((FansApplication) getApplication()).getUserLifecycle();
        analytics = FirebaseAnalytics.getInstance(this);

        getLifecycle().addObserver(billingLifecycle);
        getLifecycle().addObserver(userLifecycle);

        findViewById(R.id.back).setOnClickListener(this);
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("Lucky Draw");

        findViewById(R.id.ivCoins).setOnClickListener(this);
        findViewById(R.id.tvCoins).setOnClickListener(this);
        coinsText = findViewById(R.id.tvCoins);
        progressText = findViewById(R.id.tvProgress);

        // Shows the cached credit count at once; tapping either coin view asks the server for a
        // fresh value.
        coinsText.setText(String.valueOf(FansApplication.credits));

        ((TextView) findViewById(R.id.tvHowGetLucky)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://help.example/luckydraw");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                // Any failure to start the viewer, such as no app able to open the link, is
                // swallowed, so the tap simply does nothing.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        luckyProgressBar = findViewById(R.id.lucky_progress);
        loadingBar = findViewById(R.id.loading);
        luckyImage = findViewById(R.id.ivLuckyImg);
        buyedCountText = findViewById(R.id.tvBuyed);
        winnerNameText = findViewById(R.id.tvWinnerUsername);
        winnerSharesText = findViewById(R.id.tvWinnerBuyed);
        winnerPrizeText = findViewById(R.id.tvWinnerPrize);
        buy1Button = findViewById(R.id.ivBuy1);
        buy5Button = findViewById(R.id.ivBuy5);
        buy10Button = findViewById(R.id.ivBuy10);


        // Each button passes an index into DefaultConfig.LUCKY_PRODUCT and a share count used in
        // the analytics event name. For example, the 5-share button uses index 1 and logs
        // "5share_click".
        buy1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyProduct(LuckyActivity.this, 0, 1);
            }
        });

        buy5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyProduct(LuckyActivity.this, 1, 5);
            }
        });

        buy10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyProduct(LuckyActivity.this, 2, 10);
            }
        });


        // Fires whenever the billing lifecycle publishes a purchase list; each matching lucky-draw
        // purchase is recorded and sent on to the server or consumed.
        billingLifecycle.purchases.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List<Purchase> purchases = (List<Purchase>) o;

                Map<String, SkuDetails> skuDetails = FansApplication.instance.inAppSkuDetails;
                // A null or empty list does nothing, so no spinner is shown and nothing is saved.
                if (purchases != null && purchases.size() != 0) {
                    List<ProductItem> products = DefaultConfig.LUCKY_PRODUCT;

                    // Keyed by productId so each purchase's SKU is found in one lookup; if two
                    // configured items share an id, the later one wins.
                    Map<String, ProductItem> productMap = new HashMap<>();
                    for (ProductItem p : products) {
                        productMap.put(p.productId, p);
                    }

                    for (final Purchase purchase : purchases) {
                        String productId = purchase.getSku();
                        // Purchases whose SKU is not a lucky-draw product are skipped here,
                        // neither uploaded nor consumed.
                        if (!productMap.containsKey(productId)) {
                            continue;
                        }

                        final ProductItem product = productMap.get(productId);
                        // Attaches the store details from the application's map; this can be null
                        // if the details were never loaded.
                        product.skuDetail = skuDetails.get(productId);
                        viewModel.loadingLiveData.postValue(true);

                        String purchaseData = purchase.getSignature();
                        final String orderId = purchase.getOrderId();
                        String packageName = purchase.getPackageName();
                        final String productId1 = purchase.getSku();
                        final long purchaseTime = purchase.getPurchaseTime();
                        int purchaseState = purchase.getPurchaseState();
                        String purchaseToken = purchase.getPurchaseToken();

                        Bundle params = new Bundle();
                        params.putString("userid", String.valueOf(FansApplication.userId));
                        params.putString("aaid", String.valueOf(FansApplication.advertisingId));
                        params.putString("deviceId", FansApplication.instance.androidId);

                        params.putString("productId", productId1);
                        params.putString("purchaseTime", String.valueOf(purchaseTime));
                        params.putString("orderId", orderId);

                        // String map that is both saved locally and sent to the server. Action is
                        // fixed at "3" and iapSource at "gp", and numeric fields become strings by
                        // concatenation, e.g. state 1 becomes "1".
                        Map<String, String> orderData = new HashMap<>();
                        orderData.put("orderId", orderId);
                        orderData.put("action", "3");
                        orderData.put("packageName", packageName);
                        orderData.put("productId", productId1);
                        orderData.put("purchaseTime", purchaseTime + "");
                        orderData.put("orderStatus", purchaseState + "");
                        orderData.put("transactionId", purchaseToken);
                        orderData.put("signature", purchaseData);
                        orderData.put("iapSource", "gp");
                        orderData.put("product_tag", product.tag + "");
                        orderData.put("originalJson", purchase.getOriginalJson());

                        String purchaseJSON = new Gson().toJson(orderData);
                        // The order record is saved before the receipt upload below.
                        FansApplication.instance.savePref("orders", purchaseJSON);

                        // Only state 1 (Purchase.PurchaseState.PURCHASED) uploads a receipt, and is
                        // consumed once the server has answered; other states are consumed at once.
                        if (purchase.getPurchaseState() == 1) {
                            // The callback gets the order id, the purchase and the product so it
                            // can act once the server replies.
                            FansApiService.uploadReceipt(orderData, new LuckyOrderCallback(LuckyActivity.this, orderId, purchase, product));
                        } else {
                            billingLifecycle.consumePurchase(purchase);
                        }
                    }
                }
            }
        });

        // Every post to refreshLiveData, from onCreate, onResume or elsewhere, triggers a new
        // request with empty parameters.
        viewModel.refreshLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                FansApiService.getActivity(new HashMap<String, String>(), new LatestActivityCallback(viewModel));
            }
        });

        viewModel.loadingLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean loading = (Boolean) o;
                // True shows the spinner; false hides it with INVISIBLE, so its layout space is
                // kept.
                if (loading) {
                    loadingBar.setVisibility(View.VISIBLE);
                } else {
                    loadingBar.setVisibility(View.INVISIBLE);
                }
            }
        });

        viewModel.activityLiveData.observe(this, new LatestActivityHandler(this) {
            @Override
            public void onChanged(Object o) {


                // The response is cast from the untyped observer value and handed to a runnable
                // that is run on the UI thread.
                final GetLatesActivityResponse activity = (GetLatesActivityResponse) o;
                runOnUiThread(new LatestActivityChangedRunnable(this, activity));

            }
        });

        userLifecycle.countLiveData.observe(this, new CreditsUpdater(this) {
            @Override
            public void onChanged(Object o) {
                Integer count = (Integer) o;
                // A null count is ignored. The count itself is not passed on, because the runnable
                // receives only the observer.
                if (count != null) {
                    LuckyActivity.this.runOnUiThread(new LuckyCreditsTextRunnable(this));
                }
            }
        });

        // Registered with an empty body, so state changes have no effect on this screen.
        userLifecycle.stateLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
            }
        });

        // Initial load: show the spinner, then request the current draw.
        viewModel.loadingLiveData.postValue(true);
        viewModel.refreshLiveData.postValue(true);
    }

    /**
     * Static entry for the buy buttons. It first requests the latest draw, logs a click event,
     * resolves the product's store details and then launches the billing flow; any failure to
     * resolve shows a network-error toast and stops before billing.
     */
    public static void buyProduct(LuckyActivity activity, int type, int shares) {
        // This fetch runs alongside the purchase and does not block it; its result goes to
        // LuckyLatestActivityCallback with this activity.
        FansApiService.getActivity(new HashMap<String, String>(), new LuckyLatestActivityCallback(activity));

        // The share count prefixes the event name, e.g. 10 gives "10share_click"; the event is
        // logged with an empty bundle.
        String eventName = shares + "share_click";
        Bundle params = new Bundle();


        activity.analytics.logEvent(eventName, params);

        List<ProductItem> products = DefaultConfig.LUCKY_PRODUCT;

        ProductItem productItem = products.get(type);
        if (productItem == null) {
            Toast.makeText(activity, R.string.store_purchase_network_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // Prefers details already cached on the item, such as those set by the purchase observer,
        // and falls back to the application-wide map keyed by productId.
        SkuDetails skuDetail = productItem.skuDetail;
        if (skuDetail == null) {
            Map<String, SkuDetails> skuDetailsMap = FansApplication.instance.inAppSkuDetails;
            if (skuDetailsMap != null) {
                skuDetail = skuDetailsMap.get(productItem.productId);
            }
        }

        if (skuDetail == null) {
            Toast.makeText(activity, R.string.store_purchase_network_error, Toast.LENGTH_SHORT).show();
            return;
        }

        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetail);
        String ids = FansApplication.userId + "_" + FansApplication.advertisingId + "_" + FansApplication.instance.androidId;
        builder.setObfuscatedAccountId(ids);
        BillingFlowParams flowParams = builder.build();
        activity.billingLifecycle.launchBillingFlow(activity, flowParams);
    }





    /**
     * Repeats the spinner and refresh posts, so the screen shows the draw's current progress each
     * time it comes back to the front, for instance after the billing sheet or the browser closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadingLiveData.postValue(true);
        viewModel.refreshLiveData.postValue(true);
    }

    /**
     * Redraws the draw card from one server response. Activity ids 2, 3 and 4 pick a gift image;
     * any other id leaves drawable at 0, so the current image stays.
     */
    public void updateView(GetLatesActivityResponse activity) {
        int activityId = activity.getActivityId();
        int drawable = 0;
        switch (activityId) {
            case 2:
                drawable = R.drawable.lucky_10wcoins_gift;
                break;
            case 3:
                drawable = R.drawable.lucky_20wcoins_gift;
                break;
            case 4:
                drawable = R.drawable.lucky_50wcoins_gift;
                break;
        }



        if (drawable > 0) {
            luckyImage.setImageDrawable(getDrawable(drawable));
        }

        int totalShares = activity.getTotalShares();
        int buyShares = activity.getBuyShares();
        int progress = activity.getProgress();
        String winnerUserName = activity.getWinnerUserName();
        int winnerShares = activity.getWinnerShares();
        String winnerPrize = activity.getWinnerPrize();

        // Progress is treated as a percentage with a fixed maximum of 100; e.g. progress 37 fills
        // 37 of 100 and shows "37%".
        luckyProgressBar.setMax(100);
        luckyProgressBar.setProgress(progress);
        progressText.setText(progress + "%");
        buyedCountText.setText(String.valueOf(buyShares));

        // Winner views change only when a name is present; otherwise the earlier winner's text
        // remains.
        if (!TextUtils.isEmpty(winnerUserName)) {
            winnerNameText.setText(winnerUserName);
            winnerSharesText.setText(winnerShares + "");
            winnerPrizeText.setText(winnerPrize);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivCoins:
            case R.id.tvCoins:
                // Tapping the coin icon or the coin text asks the server for the user's credits;
                // LuckyCreditsCallback receives this activity.
                FansApiService.query(new LuckyCreditsCallback(LuckyActivity.this));

                break;
        }
    }

    /**
     * Opens an email chooser prefilled with the user name, device details, app version, order id
     * and purchase time. It is static and takes the activity, so callbacks can call it with an
     * order's id and time.
     */
    public static void sendSupportEmail(LuckyActivity activity, String orderId, long buyTime) {
        String model = Build.MODEL;
        String os_version = Build.VERSION.RELEASE;
        String brand = Build.BRAND;
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String app_version = packageInfo.versionName;

        String verify = activity.getString(R.string.payment_verification);
        String appName = activity.getResources().getString(R.string.app_name);
        String androidId = FansApplication.instance.androidId;
        String tikTokName = FansApplication.user.getUsername();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");   // 发送邮件的类型 message/rfc822为邮件类型
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"}); // 发送给谁
        // Subject carries the verification label, the user name, the app name, the Android id and
        // the advertising id, so one message identifies the account.
        intent.putExtra(Intent.EXTRA_SUBJECT, verify + ": " + tikTokName + "-" + appName + " uid: " + androidId + " aid: " + FansApplication.advertisingId); // 设置邮件主题
        // Each line ends with both CRLF and a br tag, so breaks show whether the mail app treats
        // the body as plain text or HTML. The leading blank lines leave room above the details
        // block.
        String text = "\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n" +
                "<br>" +
                "<br>" +
                "<br>" +
                "<br>" +
                "<br>" +
                "<br>" +
                "<br>" +
                "<br>" +
                "tiktok name: " + tikTokName + "         \r\n<br>" +
                "uid: " + androidId + "         \r\n<br>" +
                "app version: \t" + app_version + "         \r\n<br>" +
                "model: \t" + model + "         \r\n<br>" +
                "brand: \t" + brand + "         \r\n<br>" +
                "version_release: \t" + os_version + "         \r\n<br>" +
                "orderId: \t" + orderId + "         \r\n<br>" +
                "time: \t" + buyTime + "         \r\n<br>";

        intent.putExtra(Intent.EXTRA_TEXT, text);   // 设置邮件内容
        // If no app can take the send intent, the exception is ignored and nothing happens.
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.send_email_title)));
        } catch (ActivityNotFoundException e) {

        }
    }
}
