/*
 * Shows a promotion screen for the Media passed in the launching intent and turns Google Play
 * purchases of like packages into server receipts. onCreate wires the application's
 * BillingClientLifecycle, an activity-scoped GetLikesViewModel and the views. When the billing
 * lifecycle publishes purchases, each one whose product id is in the remote likes config goes to
 * handlePurchase. handlePurchase saves an order map under "orders", uploads it, and consumes the
 * purchase according to the server's reply. An accepted action-1 order posts its product to the
 * view model, whose observer shows the success dialog through the attached GetLikesFragment.
 */
package com.obnotro.tiktok.fans.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.billing.BillingClientLifecycle;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.GetLikesItem;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.fragment.GetLikesFragment;
import com.obnotro.tiktok.fans.ui.fragment.GetLikesViewModel;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.GetOrderResponse;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tiktok.followers.likes.famous.R;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.ui.action.PromoteFailedRunnable;
import app.likes.fragment.LikesEmptyClickListener;
import app.likes.fragment.LikesRewardAdClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromoteActivity extends FragmentActivity implements View.OnClickListener, OnSelectedListener<GetLikesItem> {
    /**
     * Shows FansApplication.credits; it is set once in onCreate and refreshed on every selectItem
     * call.
     */
    public TextView tvCoins;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Read from the "media" intent extra in both onAttachFragment and onCreate, so the fragment
     * gets it whichever runs first. onCreate calls media.getCover(), so the launching intent must
     * carry this extra.
     */
    public Media media;

    /**
     * Taken from the application in onCreate, so buyProduct and handlePurchase may only run after
     * onCreate.
     */
    public BillingClientLifecycle billingClientLifecycle;
    public GetLikesViewModel getLikesViewModel;

    public ProgressBar progressBar;


    /**
     * Set in onAttachFragment; the purchasedProduct observer takes its strings, context and dialog
     * listeners from it.
     */
    public GetLikesFragment likesFragment;

    /**
     * Opens a mail chooser for a payment-verification message. The body lists the account, device
     * and order details passed in.
     */
    public final void sendEmail(String orderId, long time) {
        String model = Build.MODEL;
        String version_release = Build.VERSION.RELEASE;
        String brand = Build.BRAND;

        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version name comes from this app's own package info.
        String app_version = packageInfo.versionName;

        String content_title = getString(R.string.payment_verification);
        String app_name = getResources().getString(R.string.app_name);
        String androidId = FansApplication.instance.androidId;
        String advertisingId = FansApplication.advertisingId;
        String tiktok_name = FansApplication.user.getUsername();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                "contact@mail.example",
        });
        // With a title of "T", user "amy", app "A", uid "u1" and aid "g1", the subject reads "T:
        // amy-A uid: u1 aid: g1".
        String subject = content_title + ": " + tiktok_name + "-" + app_name + " uid: " + androidId + " aid: " + advertisingId;
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        StringBuilder builder = new StringBuilder();
        // The leading blank lines, as both CRLF and <br>, leave room above the details. Each
        // detail line ends with both, so it breaks in plain-text and HTML mail.
        builder.append("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<br><br><br><br><br><br><br><br>");
        builder.append("tiktok name: " + tiktok_name + "         \r\n<br>");
        builder.append("uid: " + androidId + "         \r\n<br>");
        builder.append("app version: \t" + app_version + "         \r\n<br>");
        builder.append("model: \t" + model + "         \r\n<br>");
        builder.append("brand: \t" + brand + "         \r\n<br>");
        builder.append("version_release: \t" + version_release + "         \r\n<br>");
        builder.append("orderId: \t" + orderId + "         \r\n<br>");
        builder.append("time: \t" + time + "         \r\n<br>");
        intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        // When no app can take the intent, the exception is swallowed and nothing is shown.
        try {
            startActivity(Intent.createChooser(intent,
                    getResources().getString(R.string.send_email_title)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Starts a purchase only when sku details are known, either on the item or in inAppSkuDetails under
     * its productId. Otherwise it shows the network error toast and returns.
     */
    public void buyProduct(Activity act, ProductItem item, Media media) {
        if (null == item) {
            Toast.makeText(act, R.string.store_purchase_network_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        SkuDetails skuDetails = item.skuDetail;
        if (null == skuDetails) {
            Map<String, SkuDetails> map = FansApplication.instance.inAppSkuDetails;
            if (null != map) {
                skuDetails = map.get(item.productId);
            }
        }
        if (null == skuDetails) {
            Toast.makeText(act, R.string.store_purchase_network_error,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // dt starts with the action number, the same prefix that handlePurchase checks on the
        // profile id. Action 1, count 100, user "amy", uid "42" and item "7" give
        // "1_100_amy_42_7". Action 2 gives "2_100_amy_42". With no media, dt stays empty.
        String dt = "";
        if (media != null) {
            dt = media.getAction() + "_" + item.count + "_" + media.getUsername() + "_" + media.getUid();
            if (media.getAction() == 1) {
                dt = dt + "_" + media.getItemId();
            }
        }

        BillingFlowParams.Builder builder = BillingFlowParams.a();
        builder.b(skuDetails);
        // Joins userId, advertisingId and androidId with underscores, for example "5_g1_u1".
        builder.a = FansApplication.userId + "_" + FansApplication.advertisingId + "_" + FansApplication.instance.androidId;
        builder.d = dt;
        BillingFlowParams billingParams = builder.a();
        // Purchases from this flow that reach billingClientLifecycle.purchases are handled by the
        // observer registered in onCreate.
        this.billingClientLifecycle.launchBillingFlow(act, billingParams);
    }

    /**
     * Builds buyPromote, the order map sent to the server, from four sources: account identifiers,
     * the saved "buy_promote" extras for actions 1 and 2, the purchase fields, and the product
     * tag. It stores the map as JSON and then uploads it or consumes the purchase.
     */
    public void handlePurchase(final Purchase purchase, ProductItem product) {
        String signature = purchase.b;
        String orderId = purchase.b();
        String packageName = purchase.c();
        String productId = purchase.g();
        long purchaseTime = purchase.e();
        int purchaseState = purchase.d();
        String purchaseToken = purchase.f();

        Bundle params = new Bundle();
        params.putString("userid", String.valueOf(FansApplication.userId));
        params.putString("aaid", String.valueOf(FansApplication.advertisingId));
        params.putString("deviceId", FansApplication.instance.androidId);
        params.putString("productId", productId);
        params.putString("purchaseTime", String.valueOf(purchaseTime));
        params.putString("orderId", orderId);

        HashMap<String, String> buyPromote = new HashMap<>();
        // action stays 0 when there are no account identifiers or the profile id is empty.
        int action = 0;
        AccountIdentifiers accountIdentifiers = purchase.a();
        if (null != accountIdentifiers) {
            String accountId = accountIdentifiers.a;
            String profileId = accountIdentifiers.b;
            // Both ids are stored only when accountId is non-empty, so profileId may be stored as
            // empty or null.
            if (!TextUtils.isEmpty(accountId)) {
                buyPromote.put("accountId", accountId);
                buyPromote.put("profileId", profileId);
            }
            // the profile id starts with the promote action
            if (!TextUtils.isEmpty(profileId)) {
                String[] split = profileId.split("_");
                int len = split.length;
                // A profile id of "1_100_amy_42_7" gives action 1 and "2_100_amy_42" gives action
                // 2. Anything else, such as "12_x", gives 0.
                if (profileId.startsWith("1_")) {
                    action = 1;
                } else if (profileId.startsWith("2_")) {
                    action = 2;
                } else {
                    action = 0;
                }
            }
        }

        if (action == 1 || action == 2) {
            // The saved JSON is merged into the map, so its keys replace accountId or profileId
            // put above. The puts that follow then replace any of its keys with the same name.
            String promoInfo = FansApplication.instance.getPref("buy_promote", null);
            if (!TextUtils.isEmpty(promoInfo)) {
                Map me = new Gson().fromJson(promoInfo, Map.class);
                buyPromote.putAll(me);
            }
        }

        // These go in after the merge so the purchase's own fields always win over the saved
        // preference.
        buyPromote.put("orderId", orderId);
        buyPromote.put("action", action + "");
        buyPromote.put("packageName", packageName);
        buyPromote.put("productId", productId);
        buyPromote.put("purchaseTime", purchaseTime + "");
        buyPromote.put("orderStatus", purchaseState + "");
        buyPromote.put("transactionId", purchaseToken);
        buyPromote.put("signature", signature);
        buyPromote.put("iapSource", "gp");
        if (null != product) {
            buyPromote.put("product_tag", product.tag + "");
        }
        buyPromote.put("originalJson", purchase.a);

        Gson gson = new Gson();
        String orders = gson.toJson(buyPromote);
        // Saved before uploading, so the order survives a failed upload.
        FansApplication.instance.savePref("orders", orders);
        // Copied into a final local because the anonymous callback captures it.
        final int finalAction = action;

        // Uploads only when the purchase state is 1, and consumes it once the server has
        // answered. Any other state is consumed at once, leaves the order saved and sends nothing.
        if (purchase.d() == 1) {
            // PromoteFailHolder hands the callback the activity, order id and purchase, which
            // onFailure passes on through PromoteFailedRunnable.
            FansApiService.uploadReceipt(buyPromote, new PromoteFailHolder(this, orderId, purchase) {
                @Override
                public void onSuccess(Object to) {
                    Result result = (Result) to;
                    int code = result.getCode();
                    // On an OK reply the saved order is removed and the purchase consumed,
                    // whatever the processed flag. Credits change only when the flag is 1.
                    if (result.isOK()) {
                        GetOrderResponse rb = (GetOrderResponse) result.getData();
                        int credits = rb.getCredits();
                        int delta = rb.getDelta();
                        int flags = rb.getProcessed();
                        // With processed equal to 1, the server's credit total replaces both the
                        // in-memory and the saved count. Buying a tag-3 product also records
                        // "once_buy".
                        if (flags == 1) {
                            FansApplication.instance.setCredits(credits);
                            FansApplication.instance.savePref("credits", credits);
                            if (null != product) {
                                if (product.tag == 3) {
                                    FansApplication.instance.savePref("once_buy", "1");
                                }
                            }
                        }
                        FansApplication.instance.removePref("orders");
                        billingClientLifecycle.consumePurchase(purchase);

                        // Only action 1 posts the product, which triggers the success dialog
                        // observer set in onCreate. postValue lets this run off the main thread.
                        switch (finalAction) {
                            case 0:
                            case 2: {
                                break;
                            }
                            case 1: {
                                getLikesViewModel.purchasedProduct.postValue(product);
                                break;
                            }
                        }
                    } else {
                        // For 1001 the purchase is consumed again and the saved order dropped. For
                        // 1002 the saved order is dropped and the purchase consumed. Any other code
                        // keeps both.
                        if (code == 1001) {
                            FansApplication.instance.removePref("orders");
                            billingClientLifecycle.consumePurchase(purchase);
                        } else if (code == 1002) {
                            FansApplication.instance.removePref("orders");
                            billingClientLifecycle.consumePurchase(purchase);
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // The order stays saved and the purchase unconsumed. A PromoteFailedRunnable
                    // built from this callback runs on the UI thread.
                    runOnUiThread(new PromoteFailedRunnable(this));
                }

                @Override
                public Class getResponseClass() {
                    // The API layer parses the reply data as this type, and the cast in onSuccess
                    // relies on that.
                    return GetOrderResponse.class;
                }
            });
        } else {
            billingClientLifecycle.consumePurchase(purchase);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Only a GetLikesFragment is wired up. It gets this activity as its selection listener and
        // the media from the intent.
        if (fragment instanceof GetLikesFragment) {
            Intent intent = getIntent();
            media = (Media) intent.getSerializableExtra("media");
            likesFragment = (GetLikesFragment) fragment;
            likesFragment.setListener(this);
            likesFragment.media = media;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Keep
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promote);

        FansApplication application = (FansApplication) getApplication();
        billingClientLifecycle = application.getBillingClientLifecycle();
        // Scoped to this activity, so the fragment and this activity can share purchasedProduct.
        getLikesViewModel = new ViewModelProvider(this).get(GetLikesViewModel.class);
        // Ties the billing client to this activity's lifecycle events.
        getLifecycle().addObserver(billingClientLifecycle);

        Intent intent = getIntent();
        media = (Media) intent.getSerializableExtra("media");

        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.tab_title_promote));

        tvCoins = findViewById(R.id.tvCoins);
        tvCoins.setText(String.valueOf(FansApplication.credits));
        ImageView ivCoins = findViewById(R.id.ivCoins);

        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView ivAvatarImageView = findViewById(R.id.avatarImageView);
        progressBar = findViewById(R.id.progressBar);
        // The bar stays visible until the avatar load ends either way, and the timer below hides
        // it again after two seconds.
        progressBar.setVisibility(View.VISIBLE);
        final NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        // The cover loads at high priority, and default_video is shown if it fails.
        com.bumptech.glide.request.BaseRequestOptions avatarOptions = new RequestOptions().priority(Priority.HIGH);
        avatarOptions.error(R.drawable.default_video);
        RequestBuilder<Drawable> avatarRequest = Glide.with(this).load(media.getCover());
        com.bumptech.glide.request.RequestListener<Drawable> avatarListener = new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                             boolean isFirstResource) {
                progressBar.setVisibility(View.INVISIBLE);
                // Returning false lets Glide go on to set the error drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                             Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource,
                             boolean isFirstResource) {
                progressBar.setVisibility(View.INVISIBLE);
                // Returning false lets Glide put the loaded drawable into the image view.
                return false;
            }
        };
        // the listener becomes the only one of this request
        avatarRequest.listener(avatarListener);
        avatarRequest.apply(avatarOptions).into(ivAvatarImageView);
        // Both coin views send their clicks to this activity's onClick.
        tvCoins.setOnClickListener(this);
        ivCoins.setOnClickListener(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The posted ProductItem is not read. Any posted value shows the same success dialog, with
        // LikesEmptyClickListener and LikesRewardAdClickListener built on the fragment.
        getLikesViewModel.purchasedProduct.observe(this, new Observer<ProductItem>() {
            @Override
            public void onChanged(ProductItem productItem) {
                GetLikesFragment fragment = likesFragment;
                String title = fragment.getString(R.string.promote_follow_success_title);
                String message = fragment.getString(R.string.promote_likes_success);
                BaseFragment.showDialog2(fragment.getContext(), title, message, null,
                        new LikesEmptyClickListener(fragment), null, new LikesRewardAdClickListener(fragment));
            }
        });

        billingClientLifecycle.purchases.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                Map<String, SkuDetails> skuDetailsMap = FansApplication.instance.inAppSkuDetails;
                // A null or empty purchase list ends the update before the config is read.
                if (null == purchases) {
                    return;
                }
                if (purchases.size() == 0) {
                    return;
                }

                // Builds a productId-to-ProductItem lookup from the likes config. If two items
                // share a productId, the later one wins.
                List<ProductItem> productItem = RemoteConfig.getIapLikesConfig;
                Map<String, ProductItem> pl = new HashMap<>();
                ProductItem item;
                for (int i = 0, len = productItem.size(); i < len; ++i) {
                    item = productItem.get(i);
                    pl.put(item.productId, item);
                }


                String sku;
                for (Purchase purchase : purchases) {
                    sku = purchase.g();
                    // Purchases of products outside the likes config are skipped here and neither
                    // uploaded nor consumed.
                    if (!pl.containsKey(sku)) {
                        continue;
                    }
                    item = pl.get(sku);
                    // Replaces the item's skuDetail with the current inAppSkuDetails entry, which may
                    // be null.
                    item.skuDetail = skuDetailsMap.get(sku);
                    handlePurchase(purchase, item);
                }
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        // For two seconds the scroll view is forced back to the top, on ticks about every 500 ms
        // and once more at the end. The progress bar is then hidden.
        final CountDownTimer timer = new CountDownTimer(2000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                nestedScrollView.scrollTo(0, 0);
            }

            @Override
            public void onFinish() {
                nestedScrollView.scrollTo(0, 0);
                progressBar.setVisibility(View.INVISIBLE);
            }
        };
        timer.start();
    }

    @Override
    public void selectItem(GetLikesItem item) {
        // The coin label and UserLifecycle.countLiveData both get the current
        // FansApplication.credits.
        tvCoins.setText(String.valueOf(FansApplication.credits));
        UserLifecycle.instance.countLiveData.postValue(FansApplication.credits);
        Bundle bundle = new Bundle();
        // An item count of 100 gives the event name "Get100Likes_click", logged with an empty
        // bundle.
        String str = String.format("Get%sLikes_click", item.getCount());
        this.mFirebaseAnalytics.logEvent(str, bundle);
    }

    /**
     * The receipt callback of one purchase; the failure dialog reads the activity, the order id
     * and the purchase from it.
     */
    public abstract static class PromoteFailHolder implements ApiService.ApiCallback2 {
        /**
         * The callback is abstract, so each upload supplies its own onSuccess, onFailure and
         * getResponseClass on top of these three values.
         */
        public final PromoteActivity activity;
        public final String orderId;
        public final Purchase purchase;

        public PromoteFailHolder(PromoteActivity activity, String orderId, Purchase purchase) {
            this.activity = activity;
            this.orderId = orderId;
            this.purchase = purchase;
        }
    }
}
