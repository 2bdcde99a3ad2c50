/*
 * Runs a checkout screen for one product, chosen by id from the launching intent, with Google Play
 * billing or a PayPal web page as the payment route. onCreate picks the product list from the
 * "iapBuy" extra (likes, follows or coins), finds the item, fills in the price and reward text,
 * and wires a Pay button. The button either opens a PayPal URL in the browser or starts the
 * billing flow through the shared BillingClientLifecycle. Purchases published by that lifecycle
 * are matched back to the product list, turned into a receipt map, saved and then uploaded or
 * consumed. After the PayPal page returns, onActivityResult asks the server for the coin balance
 * or the pre-order state, and PayViewModel's loadingState drives the progress bar throughout.
 */
package com.obnotro.tiktok.fans.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.billing.BillingClientLifecycle;
import com.obnotro.tiktok.fans.config.DefaultConfig;
import com.obnotro.tiktok.fans.config.FansConfig;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.GetOrderResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.tiktok.followers.likes.famous.R;

import app.ui.action.PayCreditsTextRunnable;
import app.ui.action.PayCreditsCallback;
import app.ui.action.PayOrderCallback;
import app.ui.action.PaymentDialogRunnable;
import app.ui.action.ProductOrderCallback;
import app.ui.action.VisibilityRunnable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the click listener for the back button, the balance refresh views and the two
 * payment method selectors, all handled in onClick.
 */
public class PayActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra naming the purchase kind. "like" and "follow" are checked by name, and any
     * other value takes the coin branches in onCreate.
     */
    public static final String IAP_TYPE_KEY = "iapBuy";
    /**
     * Serializable Media extra, read only in like mode. It supplies the target post's details for
     * the PayPal URL and for the purchase meta id.
     */
    public static final String MEDIA_KEY = "media";
    /**
     * Matched against productId of each item in productList. If nothing matches, selectedProduct
     * stays null and the Pay button does nothing.
     */
    public static final String PRODUCT_ID_KEY = "productId";
    public static final String LIKE_TYPE = "like";
    public ImageView likeIcon;
    public ImageView followIcon;
    public BillingClientLifecycle billingLifecycle;
    public PayViewModel viewModel;
    public String iapType;
    /**
     * Set only when the PayPal page is opened, as "<uid>_<millis>" (for example uid 42 gives
     * "42_123456"). onActivityResult sends it to queryPreOrder.
     */
    public String preOrderId;
    public ProductItem selectedProduct = null;
    public ProgressBar progressBar;

    public AppCompatTextView coinsText;
    public FirebaseAnalytics analytics;
    public ImageView googleSelect;
    public ImageView paypalSelect;
    public ImageView coinIcon;

    public Media media;

    /**
     * 2 means PayPal. Every other value, including the default 1, makes the Pay button use Play
     * billing.
     */
    public int paymentMethod = 1;

    public UserLifecycle userLifecycle;

    @Override
    @Keep
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        final String productId = getIntent().getStringExtra(PRODUCT_ID_KEY);
        iapType = getIntent().getStringExtra(IAP_TYPE_KEY);
        billingLifecycle = ((FansApplication) getApplication()).getBillingClientLifecycle();
        viewModel = new ViewModelProvider(this).get(PayViewModel.class);
        userLifecycle = UserLifecycle.instance;
        analytics = FirebaseAnalytics.getInstance(this);

        // Registers both objects with this activity's lifecycle so they receive its lifecycle
        // events while the screen is alive.
        getLifecycle().addObserver(billingLifecycle);
        getLifecycle().addObserver(userLifecycle);
        findViewById(R.id.back).setOnClickListener(this);
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("Payments");
        TextView tvPayPal = findViewById(R.id.tvPayPal);
        TextView tvRewards = findViewById(R.id.payRewards);
        ImageView ivPayPal = findViewById(R.id.ivPayPal);
        likeIcon = findViewById(R.id.ivPayLike);
        followIcon = findViewById(R.id.ivPayFollow);
        coinIcon = findViewById(R.id.ivPayCoins);
        // Shows the icon for the purchase kind and the PayPal bonus text. The media extra is read
        // only in like mode, so media stays null for follows and coins.
        if (LIKE_TYPE.equals(iapType)) {
            media = (Media) getIntent().getSerializableExtra(MEDIA_KEY);
            selectPayIcon(likeIcon);
            tvRewards.setText("You will get 20% extra likes by PayPal.");
        } else if ("follow".equals(iapType)) {
            selectPayIcon(followIcon);
            tvRewards.setText("You will get 20% extra followers by PayPal.");
        } else {
            selectPayIcon(coinIcon);
            tvRewards.setText("You will get 10% extra coins by using PayPal.");
        }
        TextView tvPay = findViewById(R.id.tvButtonPay);
        ImageView ivPay = findViewById(R.id.ivButtonPay);
        TextView credits = findViewById(R.id.tvBuyCoins);
        findViewById(R.id.tvCoins).setOnClickListener(this);
        findViewById(R.id.ivCoins).setOnClickListener(this);
        findViewById(R.id.layoutGoogle).setOnClickListener(this);
        findViewById(R.id.layoutPayPal).setOnClickListener(this);
        googleSelect = findViewById(R.id.ivGoogleSelect);
        paypalSelect = findViewById(R.id.ivPaypalSelect);
        googleSelect.setOnClickListener(this);
        paypalSelect.setOnClickListener(this);
        coinsText = findViewById(R.id.tvCoins);
        // Starts from the static balance. The countLiveData observer below replaces this text when
        // a new count arrives.
        coinsText.setText(String.valueOf(FansApplication.credits));
        progressBar = findViewById(R.id.loading);
        String pay = "";
        Map<String, SkuDetails> skuDetailsMap = FansApplication.instance.inAppSkuDetails;
        // productList is kept in a field because the purchases observer rebuilds its lookup map
        // from the same list. In coin mode it is the default products followed by the countdown
        // and card sale products.
        if (LIKE_TYPE.equals(iapType)) {
            productList = RemoteConfig.getIapLikesConfig;
        } else if ("follow".equals(iapType)) {
            productList = RemoteConfig.getIapFollowConfig;
        } else {
            productList = DefaultConfig.getProduct();
            productList.addAll(DefaultConfig.COUNT_DOWN_PRODUCT);
            productList.addAll(DefaultConfig.CARD_SALES_PRODUCT);
        }
        // Linear search that keeps the first item whose id matches the extra.
        for (ProductItem e : productList) {
            if (e.productId.equals(productId)) {
                selectedProduct = e;
                break;
            }
        }
        // The fallback label is "$ " plus the item's price. Likes and follows show the item's
        // count as the reward, and coins show its credits.
        if (selectedProduct != null) {
            pay = "$ " + selectedProduct.price;
            if (LIKE_TYPE.equals(iapType)) {
                credits.setText("+" + selectedProduct.count);
            } else if ("follow".equals(iapType)) {
                credits.setText("+" + selectedProduct.count);
            } else {
                credits.setText("+" + selectedProduct.credits);
            }
        }
        // Prefers the a() value of the cached SkuDetails when the map holds this id. Otherwise the
        // fallback is used, which is empty when no product matched, so the label reads just "Pay
        // ".
        tvPay.setText("Pay " + (skuDetailsMap != null && skuDetailsMap.containsKey(productId) ? skuDetailsMap.get(productId).a() : pay));

        List<String> payTypes = RemoteConfig.pay;
        // PayPal stays visible when the remote list is null and is hidden only when a list exists
        // without "PayPal".
        if (payTypes != null && !payTypes.contains("PayPal")) {
            ivPayPal.setVisibility(View.GONE);
            tvPayPal.setVisibility(View.GONE);
            paypalSelect.setVisibility(View.GONE);
            paypalSelect.setVisibility(View.GONE);
            findViewById(R.id.layoutPayPal).setVisibility(View.GONE);
        }
        ivPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedProduct != null) {
                    if (paymentMethod == 2) {
                        viewModel.loadingState.setValue(true);
                        // Missing preferences fall back to an empty aaid and uid 0, so the
                        // pre-order id then starts with "0_".
                        String aaid = FansApplication.instance.getPref("aaid", "");
                        int uid = FansApplication.instance.prefs.getInt("userid", 0);
                        preOrderId = uid + "_" + System.currentTimeMillis();

                        // The server gets the app, user, device and product ids plus preOrderId,
                        // which is what onActivityResult later uses to look the order up.
                        String paypalUrl = String.format("%s/iap/paypal?appId=%s&userid=%s&aaid=%s&productId=%s&preOrderId=%s", FansConfig.API_SERVICE, FansConfig.APP_ID, uid, aaid, selectedProduct.productId, preOrderId);
                        User user = FansApplication.user;
                        String avatar = user.getAvatar();
                        // In like mode the post's avatar replaces the user's. It is URL-encoded
                        // because it goes into a query parameter, and a null avatar is left null,
                        // which %s formats as "null".
                        try {
                            if (isLikeMode()) {
                                avatar = media.getAvatar();
                            }
                            if (avatar != null) {
                                avatar = URLEncoder.encode(avatar, "UTF-8");
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // Follows append the account's own details and follower count, likes
                        // append the post's details and like count, and coins append only the
                        // credit count.
                        if (iapType.equals("follow")) {
                            paypalUrl += String.format("&action=%s&username=%s&uid=%s&avatar=%s&fansCount=%s", selectedProduct.action, user.getUsername(), user.getUid(), avatar, user.getFans());
                        } else if (isLikeMode()) {
                            paypalUrl += String.format("&action=%s&username=%s&uid=%s&avatar=%s&likeCount=%s&itemId=%s", selectedProduct.action, media.getUsername(), media.getUid(), avatar, media.getLikesCount(), media.getItemId());
                        } else {
                            paypalUrl += "&count=" + selectedProduct.credits;
                        }
                        // ACTION_VIEW on the URL hands it to a browser. Starting it for a result
                        // makes onActivityResult run on return, and that method checks neither the
                        // request code nor the result code.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(paypalUrl);
                        intent.setData(uri);
                        startActivityForResult(intent, 0);
                    } else {
                        // The SkuDetails cached on the item by the purchases observer is tried
                        // first, then inAppSkuDetails. If neither has it, only a toast is shown and no
                        // billing flow starts.
                        SkuDetails skuDetails = selectedProduct.skuDetail;
                        if (skuDetails == null) {
                            Map<String, SkuDetails> map = FansApplication.instance.inAppSkuDetails;
                            if (map != null) {
                                skuDetails = map.get(selectedProduct.productId);
                            }
                        }
                        if (skuDetails == null) {
                            Toast.makeText(PayActivity.this, R.string.store_purchase_network_error, Toast.LENGTH_SHORT).show();
                        } else {
                            viewModel.loadingState.setValue(true);
                            BillingFlowParams.Builder builder = BillingFlowParams.a();
                            builder.setSkuDetails(skuDetails);
                            // Joined as userId_advertisingId_androidId, for example "42_ad_dev".
                            String accountId = FansApplication.userId + "_" + FansApplication.advertisingId + "_" + FansApplication.instance.androidId;
                            builder.a = accountId;
                            // Order details travel with the purchase as "action_count_..." in the profile id
                            String purchaseMetaId = "";
                            // Like orders are built from the post, for example action 1, count
                            // 100, user "amy", uid "7" and item "9" give "1_100_amy_7_9". The item
                            // id is added only when the post's action is 1.
                            if (isLikeMode() && media != null) {
                                purchaseMetaId += media.getAction() + "_" + selectedProduct.count + "_" + media.getUsername() + "_" + media.getUid();
                                if (media.getAction() == 1) {
                                    purchaseMetaId += "_" + media.getItemId();
                                }
                            }
                            // Follow orders replace the like string with action_count_username,
                            // for example "2_500_amy".
                            if (iapType.equals("follow")) {
                                purchaseMetaId = selectedProduct.action + "_" + selectedProduct.count + "_" + FansApplication.user.getUsername();
                            }
                            // Coin orders replace it with action_credits. Any other kind keeps the
                            // like string, or the empty string when not in like mode.
                            if (iapType.equals(BUY_COIN_TYPE)){
                                purchaseMetaId =selectedProduct.action+ "_" + selectedProduct.credits;
                            }
                            builder.a = accountId;
                            builder.d = purchaseMetaId;
                            BillingFlowParams params = builder.a();
                            // The result is not returned here. It arrives later through the
                            // purchases LiveData observed below.
                            billingLifecycle.launchBillingFlow(PayActivity.this, params);
                        }
                    }
                }
            }
        });
        billingLifecycle.purchases.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                Map<String, SkuDetails> skuDetailsMap = FansApplication.instance.inAppSkuDetails;
                // A null or empty list, such as a query with no purchases, is ignored.
                if (purchases == null || purchases.size() == 0) {
                    return;
                }
                // The map is rebuilt from the current productList on each update. Purchases whose
                // id is not in this screen's list, such as a coin purchase while the likes screen
                // is open, are skipped and left for another screen.
                Map<String, ProductItem> productItemMap = new HashMap<>();
                for (ProductItem item : productList) {
                    productItemMap.put(item.productId, item);
                }
                for (Purchase p : purchases) {
                    String productId = p.g();
                    if (!productItemMap.containsKey(productId)) {
                        continue;
                    }
                    final ProductItem productItem = productItemMap.get(productId);
                    // Cached on the item, which is the same object as selectedProduct when the ids
                    // match. A later Pay tap on it then skips the inAppSkuDetails lookup.
                    productItem.skuDetail = skuDetailsMap.get(productId);

                    // postValue is used so the flag can be set even if the update is not delivered
                    // on the main thread.
                    viewModel.loadingState.postValue(true);
                    String signature = p.b;
                    String orderId = p.b();
                    String pkgName = p.c();
                    String product = p.g();
                    long purchaseTime = p.e();
                    int orderState = p.d();
                    String purchaseToken = p.f();
                    Bundle params = new Bundle();
                    params.putString("userid", String.valueOf(FansApplication.userId));
                    params.putString("aaid", String.valueOf(FansApplication.advertisingId));
                    params.putString("deviceId", FansApplication.instance.androidId);
                    params.putString("productId", product);
                    params.putString("purchaseTime", String.valueOf(purchaseTime));
                    params.putString("orderId", orderId);

                    HashMap<String, String> map = new HashMap<>();

                    // Stays 0 for coin orders and for purchases without account identifiers or a
                    // matching prefix.
                    int apiAction = 0;
                    AccountIdentifiers accountIdentifiers = p.a();
                    if (accountIdentifiers != null) {
                        String accountId = accountIdentifiers.a;
                        String profileId = accountIdentifiers.b;
                        // Both ids are added only when the account id is non-empty, so a profile
                        // id without an account id is not sent.
                        if (!TextUtils.isEmpty(accountId)) {
                            map.put("accountId", accountId);
                            map.put("profileId", profileId);
                        }

                        // The profile id starts with the promote action of the order
                        if (!TextUtils.isEmpty(profileId)) {
                            String[] meta = profileId.split("_");
                            int length = meta.length;
                            // Only the exact prefixes count, so "1_100_amy" gives 1 and
                            // "2_500_amy" gives 2, while "12_5" starts with neither "1_" nor "2_"
                            // and stays 0.
                            if (profileId.startsWith("1_")) {
                                apiAction = 1;
                            } else if (profileId.startsWith("2_")) {
                                apiAction = 2;
                            }
                        }
                    }
                    // Promote orders also carry the JSON object saved under "buy_promote". It is
                    // merged first, so the fixed fields put after it overwrite any keys they
                    // share.
                    if ((apiAction == 1 || apiAction == 2)) {
                        String purchaseDetail = FansApplication.instance.getPref("buy_promote", null);
                        if (!TextUtils.isEmpty(purchaseDetail)) {
                            Map<String, String> temp = new Gson().fromJson(purchaseDetail, Map.class);
                            map.putAll(temp);
                        }
                    }

                    map.put("orderId", orderId);
                    map.put("action", apiAction + "");
                    map.put("packageName", pkgName);
                    map.put("productId", product);
                    map.put("purchaseTime", purchaseTime + "");
                    map.put("orderStatus", orderState + "");
                    map.put("transactionId", purchaseToken);
                    map.put("signature", signature);
                    map.put("iapSource", "gp");
                    // The tag lets the server tell product kinds apart. showPurchaseResult uses
                    // the same tag to choose the success message.
                    map.put("product_tag", productItem.tag + "");
                    map.put("originalJson", p.a);


                    String json = new Gson().toJson(map);
                    // Saved before uploading, and it replaces any earlier "orders" value. Only the
                    // most recently processed purchase is kept.
                    FansApplication.instance.savePref("orders", json);
                    // Only an orderState of 1 is reported to the server, and consumed once it has
                    // answered, so a failed upload comes back with the next purchase query.
                    // Purchases in other states are saved and consumed at once.
                    if (p.d() == 1){
                        // The callback keeps the order id, the purchase and the matched item, so
                        // it can consume the purchase and show the result once the server answers.
                        FansApiService.uploadReceipt(map, new ProductOrderCallback(PayActivity.this,orderId, p, productItem));
                    } else {
                        billingLifecycle.consumePurchase(p);
                    }
                }
            }
        });
        // A null count is ignored. The runnable reads the activity through PayCreditsHolder to
        // update the balance text on the UI thread.
        userLifecycle.countLiveData.observe(this, new PayCreditsHolder(this) {
            @Override
            public void onChanged(Integer count) {
                if (count != null) {
                    PayActivity.this.runOnUiThread(new PayCreditsTextRunnable(this));
                }
            }
        });

        // Observed only to keep the subscription tied to this screen. State changes cause no
        // action here.
        userLifecycle.stateLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
            }
        });

        // Every loading change, true or false, is posted to the UI thread, where
        // VisibilityRunnable updates the progress bar.
        viewModel.loadingState.observe(this, new PayVisibilityHolder(this) {
            @Override
            public void onChanged(Boolean loading) {
                PayActivity.this.runOnUiThread(new VisibilityRunnable(this, loading));
            }
        });
    }

    /**
     * Compares from iapType, so it needs the "iapBuy" extra to have been set.
     */
    public boolean isLikeMode() {
        return iapType.equals(LIKE_TYPE);
    }

    /**
     * Shows only the icon passed in and hides the other two. Any other view leaves all three
     * unchanged.
     */
    public final void selectPayIcon(ImageView ivAction) {
        if (ivAction == likeIcon) {
            likeIcon.setVisibility(View.VISIBLE);
            followIcon.setVisibility(View.GONE);
            coinIcon.setVisibility(View.GONE);
        } else if (ivAction == followIcon) {
            likeIcon.setVisibility(View.GONE);
            followIcon.setVisibility(View.VISIBLE);
            coinIcon.setVisibility(View.GONE);
        } else if (ivAction == coinIcon) {
            likeIcon.setVisibility(View.GONE);
            followIcon.setVisibility(View.GONE);
            coinIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Assigned once in onCreate and read again by the purchases observer for each purchase update.
     */
    public List<ProductItem> productList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After PayPal, coin orders are checked by re-querying the balance, passing the old
        // credits so the callback can compare. Like and follow orders are checked by their
        // pre-order id instead.
        if (iapType.equals(PayActivity.BUY_COIN_TYPE)) {
            int credits = FansApplication.credits;
            viewModel.loadingState.postValue(true);
            FansApiService.query(new PayCreditsCallback(PayActivity.this, credits));
        } else if (!TextUtils.isEmpty(preOrderId)) {
            viewModel.loadingState.postValue(true);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("orderId", preOrderId);
            FansApiService.queryPreOrder(params, new PayOrderCallback(PayActivity.this));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.ivCoins || id == R.id.tvCoins) {
            // Refreshes the balance from the server, using the current credits as the baseline for
            // the callback.
            int credits = FansApplication.credits;
            viewModel.loadingState.postValue(true);
            FansApiService.query(new PayCreditsCallback(PayActivity.this, credits));
        } else if (id == R.id.ivGoogleSelect || id == R.id.layoutGoogle) {
            Bundle bundle = new Bundle();
            // Google and PayPal selection work the same way: set the method, log an analytics
            // event with an empty bundle, and swap the selected and unselected drawables.
            paymentMethod = 1;
            analytics.logEvent("google_select", bundle);
            googleSelect.setImageDrawable(getDrawable(R.drawable.pay_selected));
            paypalSelect.setImageDrawable(getDrawable(R.drawable.pay_select));
        } else if (id == R.id.ivPaypalSelect || id == R.id.layoutPayPal) {
            Bundle bundle = new Bundle();
            paymentMethod = 2;
            analytics.logEvent("paypal_select", bundle);
            googleSelect.setImageDrawable(getDrawable(R.drawable.pay_select));
            paypalSelect.setImageDrawable(getDrawable(R.drawable.pay_selected));
        }
    }

    public static final String BUY_COIN_TYPE = "coin";

    /**
     * Opens an email chooser for a payment verification message that carries the user, device ids,
     * app version, device model and release, and the order id and purchase time. The body ends
     * each line with both CRLF and <br>.
     */
    public static void sendFeedbackEmail(PayActivity context, String orderId, long purchaseTime) {
        String deviceModeName = Build.MODEL;
        String deviceSystemVersion = Build.VERSION.RELEASE;
        String deviceBrand = Build.BRAND;
        PackageInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = info.versionName;

        String bodyText = "";
        String name = context.getString(R.string.payment_verification);
        String appName = context.getResources().getString(R.string.app_name);
        String androidId = FansApplication.instance.androidId;
        String username = FansApplication.user.getUsername();
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        // The subject joins the localized title, username, app name, Android id and advertising
        // id.
        String subject = name + ": " + username + "-" + appName + " uid: " + androidId + " aid: " + FansApplication.advertisingId;
        bodyText += "\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<br><br><br><br><br><br><br><br>";
        bodyText += "tiktok name: " + username + "         \r\n<br>";
        bodyText += "uid: " + androidId + "         \r\n<br>";
        bodyText += "app version: \t" + versionName + "         \r\n<br>";
        bodyText += "model: \t" + deviceModeName + "         \r\n<br>";
        bodyText += "brand: \t" + deviceBrand + "         \r\n<br>";
        bodyText += "version_release: \t" + deviceSystemVersion + "         \r\n<br>";
        bodyText += "orderId: \t" + orderId + "         \r\n<br>";
        bodyText += "time: \t" + purchaseTime + "         \r\n<br>";

        String to = "contact@mail.example";
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
        // If no app can handle the intent, the exception is swallowed and nothing happens.
        try {
            context.startActivity(Intent.createChooser(emailIntent, context.getResources().getString(R.string.send_email_title)));
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * Picks the success text from the item's tag: tags 0 to 4 use the count message, 11 the follow
     * promotion text, 10 the likes promotion text, and 13 a lottery text with the credits and
     * lucky share total. Any other tag leaves title and message empty, but the dialog is still
     * posted to the UI thread.
     */
    public static void showPurchaseResult(PayActivity activity, GetOrderResponse response, int productCount, ProductItem productItem) {
        String title = "";
        String message = "";
        if (productItem.tag == 0 || productItem.tag == 1 || productItem.tag == 2 || productItem.tag == 3 || productItem.tag == 4) {
            message = String.format(activity.getResources().getString(R.string.store_buy_success), String.valueOf(productCount));
        } else if (productItem.tag == 11) {
            title = activity.getString(R.string.promote_follow_success_title);
            message = activity.getString(R.string.promote_follow_success);

        } else if (productItem.tag == 10) {
            title = activity.getString(R.string.promote_follow_success_title);
            message = activity.getString(R.string.promote_likes_success);
        } else if (productItem.tag == 13) {

            int totalToken = response.getLuckyShares();

            message = String.format("Thank you for joining the lottery. You have got %s Coins and %s Share. Wish you win!", productItem.credits, totalToken);
        }

        activity.runOnUiThread(new PaymentDialogRunnable(activity, title, message));
    }

    /**
     * The credit count observer; PayCreditsTextRunnable reads the activity from it.
     */
    public abstract static class PayCreditsHolder implements Observer<Integer> {
        /**
         * Captured at construction so the runnable can reach the screen's views without an
         * outer-instance reference.
         */
        public final PayActivity activity;

        public PayCreditsHolder(PayActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The loading observer; VisibilityRunnable reads the activity from it.
     */
    public abstract static class PayVisibilityHolder implements Observer<Boolean> {
        /**
         * Same role as in PayCreditsHolder, for the loading observer.
         */
        public final PayActivity activity;

        public PayVisibilityHolder(PayActivity activity) {
            this.activity = activity;
        }
    }
}
