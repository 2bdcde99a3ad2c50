package com.obnotro.tiktok.fans;

import static com.obnotro.tiktok.fans.TestFansApplication.idle;
import static com.obnotro.tiktok.fans.TestFansApplication.storeUser;
import static com.obnotro.tiktok.fans.TestFansApplication.tab;
import static com.obnotro.tiktok.fans.TestFansApplication.until;
import static com.obnotro.tiktok.fans.TestFansApplication.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.config.DefaultConfig;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.ui.activity.LuckyActivity;
import com.obnotro.tiktok.fans.ui.activity.PayActivity;
import com.obnotro.tiktok.fans.ui.activity.SubscribeActivity;
import com.obnotro.tiktok.fans.ui.store.StoreFragment;
import com.tiktok.followers.likes.famous.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.billing.SkuDetailsListener;
import e.a.a.a.i_2;

/**
 * The store, pay, lucky-draw and subscribe jobs of a logged-in user, against the stand-in server.
 * Billing never connects: product details and purchases reach the app only through the test's own
 * calls of the billing listeners, as the Play client would deliver them.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePaymentTest {
    /** "path code" of each answer of the backend to the app, in order. */
    final List<String> answers = Collections.synchronizedList(new ArrayList<>());
    ActivityController<MainActivity> mainController;
    MainActivity main;

    @Before
    public void logIn() throws Exception {
        storeUser("sky_runner");
        // Takes the first "code" field of an answer body; the answer is logged with "?" when none
        // is found in the first 4096 bytes.
        Pattern code = Pattern.compile("\"code\":(-?\\d+)");
        // Replaces the process-wide client for this test only. TestFansApplication.onCreate puts
        // the unmodified client back for the next test.
        FansApiService.RETRY_CLIENT = FansApiService.RETRY_CLIENT.newBuilder().addInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            // peekBody copies up to 4096 bytes without consuming them, so the app still reads the
            // whole body.
            Matcher matcher = code.matcher(response.peekBody(4096).string());
            // An entry looks like "/iap/order 0": the encoded path, one space, then the code.
            answers.add(chain.request().url().encodedPath() + " " + (matcher.find() ? matcher.group(1) : "?"));
            return response;
        }).build();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
    }

    @Test
    public void storeListsProductsAndRoutesAPick() throws Exception {
        RecyclerView list = openStore().getView().findViewById(R.id.productFragment);
        // no product details load here: the configured packs, with the built-in entries
        assertEquals(Arrays.asList("tf_sale_300coins_1.0.1", "subscribe", "tf_store_140coins_1.0.1",
                "tf_store_240coins_1.0.1", "tf_store_300coins_1.0.1", "tf_store_1600coins_1.0.1",
                "tf_store_4000coins_1.0.1", "tf_store_12000coins_1.0.1", "tf_store_40000coins_1.0.1", "lucky_draw",
                "ins_follow_tracker"), shownProducts());

        // PayPal on: the 140-coin pack goes to the pay screen
        click(list, 2);
        // The pay screen is only recorded as started, not built. Later tests build it from this
        // intent.
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("tf_store_140coins_1.0.1", pay.getStringExtra("productId"));
        assertEquals("coin", pay.getStringExtra("iapBuy"));

        // PayPal off: MainActivity's Play purchase, which has no product details here
        RemoteConfig.pay = Arrays.asList("GPay");
        click(list, 2);
        assertEquals(main.getString(R.string.store_purchase_network_error), ShadowToast.getTextOfLatestToast());

        // the one-time pack, once bought (the profile says so), is gone when the store shows again
        FansApplication.instance.savePref("once_buy", "1");
        // Pausing and resuming makes the store build its list again, now with the saved once_buy.
        mainController.pause().resume();
        idle(100);
        assertEquals("subscribe", shownProducts().get(0));
        assertFalse(shownProducts().contains("tf_sale_300coins_1.0.1"));
    }

    @Test
    public void rowWithNoDiscountShowsTheDiscountOfTheNextProduct() throws Exception {
        RecyclerView list = openStore().getView().findViewById(R.id.productFragment);

        // One holder is bound twice, to the 140-coin row and then to the 1600-coin row, as
        // recycling would do. The discount views must be visible after the second bind.
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(row, 2); // 140 coins
        list.getAdapter().onBindViewHolder(row, 5); // 1600 coins, 45% off

        for (int view : new int[]{R.id.tvDiscount, R.id.tvDiscountOff, R.id.ivDiscount}) {
            assertEquals(View.VISIBLE, row.itemView.findViewById(view).getVisibility());
        }
    }

    List<String> shownProducts() {
        List<String> shown = new ArrayList<>();
        for (ProductItem item : tab(main, StoreFragment.class).productFragment.adapter.products) {
            shown.add(item.productId);
        }
        return shown;
    }

    @Test
    public void deliveredPurchaseIsUploadedOnceAndCreditsShownRise() throws Exception {
        TextView coins = openStore().tvCoins;
        int before = FansApplication.credits;
        // The server keeps orders across tests, so nanoTime keeps this order id unused.
        String orderId = "GPA.store-" + System.nanoTime();

        deliver(0, purchase(orderId, "tf_store_140coins_1.0.1"));
        until(() -> answers.contains("/iap/order 0"));
        until(() -> coins.getText().toString().equals(String.valueOf(before + 140)));
        // "orders" holds the purchases still waiting for upload. It is null once the server has
        // answered for them.
        until(() -> FansApplication.instance.getPref("orders", null) == null);

        // Same order id again: the server answers 1001, the balance stays at before + 140, and the
        // pending order is still cleared.
        deliver(0, purchase(orderId, "tf_store_140coins_1.0.1"));
        until(() -> answers.contains("/iap/order 1001"));
        until(() -> FansApplication.instance.getPref("orders", null) == null);
        assertEquals(String.valueOf(before + 140), coins.getText().toString());
    }

    @Test
    public void likesPurchaseOfTheMainScreenIsUploaded() throws Exception {
        // the video the likes go to, as the likes tab stores it before the purchase
        FansApplication.instance.savePref("buy_promote", "{\"username\":\"sky_runner\",\"itemId\":\"7003000000000000001\"}");
        String orderId = "GPA.likes-" + System.nanoTime();

        deliver(0, new Purchase("{\"orderId\":\"" + orderId + "\",\"productId\":\"tf_buy_60likes_1.0.1\","
                + "\"purchaseState\":1,\"purchaseToken\":\"token-" + orderId + "\","
                + "\"obfuscatedProfileId\":\"1_60_sky_runner_uid-sky_7003000000000000001\"}", "signature"));

        until(() -> answers.contains("/iap/order 0"));
        until(() -> FansApplication.instance.getPref("orders", null) == null);
    }

    @Test
    public void otherPurchaseCodesTakeTheirBranches() throws Exception {
        // Billing codes and what they show: 1 is a cancel toast, 2 and -3 a network-error toast, 7
        // no toast but a purchase query.
        deliver(1);
        assertEquals(main.getString(R.string.store_cancel_purchase), ShadowToast.getTextOfLatestToast());
        deliver(2);
        assertEquals(main.getString(R.string.store_purchase_network_error), ShadowToast.getTextOfLatestToast());
        // 2 and -3 show the same text, so the toasts are reset first. Otherwise the -3 check would
        // pass on the earlier toast.
        ShadowToast.reset();
        deliver(-3);
        assertEquals(main.getString(R.string.store_purchase_network_error), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        deliver(7);
        assertEquals(0, ShadowToast.shownToastCount());
        // The billing client never connects in these tests, so the query that code 7 starts only
        // logs this.
        assertTrue(logged("queryPurchases: BillingClient is not ready"));
    }

    @Test
    public void payScreenBillsByPlayOrPayPal() throws Exception {
        loadSkuDetails();
        click((RecyclerView) openStore().getView().findViewById(R.id.productFragment), 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The main screen leaves the foreground as it would when the pay screen opens.
        mainController.pause().stop();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();

        // Google Play (the default): the billing flow starts, and the absent store leaves it unpaid
        pay.findViewById(R.id.ivButtonPay).performClick();
        idle(100);
        assertTrue(logged("launchBillingFlow: sku: tf_store_140coins_1.0.1"));
        // -1 because the billing client never connected.
        assertTrue(logged("launchBillingFlow: BillingResponse -1"));

        // PayPal: the page of the stand-in server; back from it unpaid, then paid
        pay.findViewById(R.id.layoutPayPal).performClick();
        TextView coins = pay.findViewById(R.id.tvCoins);
        int before = FansApplication.credits;
        for (boolean paid : new boolean[]{false, true}) {
            pay.findViewById(R.id.ivButtonPay).performClick();
            Intent page = shadowOf(pay).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            try (InputStream in = new URL(page.getData().toString()).openStream()) {
                assertTrue(new String(in.readAllBytes()).contains("waiting for payment"));
            }
            if (paid) {
                assertTrue(TestFansApplication.server.markPaid(page.getData().getQueryParameter("preOrderId")));
            }
            // Cleared so the wait below stands for this round's /user/query and not an earlier
            // one.
            answers.clear();
            shadowOf(pay).receiveResult(page, Activity.RESULT_OK, null);
            until(() -> answers.contains("/user/query 0") && pay.progressBar.getVisibility() != View.VISIBLE);
            // The unpaid round leaves the balance unchanged. The paid round of the 140-coin pack
            // shows 154 more coins.
            String shown = String.valueOf(paid ? before + 154 : before);
            until(() -> coins.getText().toString().equals(shown));
        }
    }

    @Test
    public void luckyDrawShowsTheRoundAndSharesRiseWithAPurchase() throws Exception {
        loadSkuDetails();
        openStore().getView().findViewById(R.id.luck_banner).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        mainController.pause().stop();
        LuckyActivity lucky = Robolectric.buildActivity(LuckyActivity.class, intent).setup().get();
        TextView shares = lucky.findViewById(R.id.tvBuyed);
        // Empty until the answer for the round arrives.
        until(() -> shares.getText().length() > 0);
        int before = Integer.parseInt(shares.getText().toString());
        assertTrue(((TextView) lucky.findViewById(R.id.tvProgress)).getText().toString().endsWith("%"));

        lucky.findViewById(R.id.ivBuy5).performClick();
        // the round the tap asks for again is shown while Play shows its purchase screen
        waitForRequests();
        idle(200);
        assertTrue(logged("launchBillingFlow: sku: tf_5share_800coins_luckydraw"));

        deliver(0, purchase("GPA.lucky-" + System.nanoTime(), "tf_5share_800coins_luckydraw"));
        // The 5-share pack raises the shown shares by exactly 5.
        until(() -> shares.getText().toString().equals(String.valueOf(before + 5)));
        assertTrue(answers.contains("/iap/order 0"));
        until(() -> dialogText().contains((before + 5) + " Share"));
    }

    @Test
    public void subscriptionPurchaseMakesTheUserVip() throws Exception {
        click((RecyclerView) openStore().getView().findViewById(R.id.productFragment), 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        mainController.pause().stop();
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
        TextView state = subscribe.findViewById(R.id.tvSubState);
        until(() -> state.getText().length() > 0);

        deliver(0, purchase("GPA.sub-" + System.nanoTime(), "tf_sub_25followers_1.0.1"));
        until(() -> answers.contains("/iap/order/subscribe 0"));
        until(() -> dialogText().equals(subscribe.getString(R.string.sub_content)));
        // A subscription is uploaded only to /iap/order/subscribe, never to /iap/order.
        assertFalse(answers.contains("/iap/order 0"));
        until(() -> state.getText().toString().startsWith(subscribe.getString(R.string.sub_state_vip, "")));
    }

    StoreFragment openStore() throws InterruptedException {
        main.findViewById(R.id.nav_store).performClick();
        idle(100);
        return tab(main, StoreFragment.class);
    }

    static void click(RecyclerView list, int position) throws InterruptedException {
        // Only rows already laid out have a holder. Any other position gives null here and a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    static String dialogText() {
        // "" when no dialog has been shown yet.
        return ShadowDialog.getLatestDialog() == null ? ""
                : ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString();
    }

    static boolean logged(String message) {
        return ShadowLog.getLogsForTag("BillingLifecycle").stream().anyMatch(item -> item.msg.startsWith(message));
    }

    /** A purchase as the Play client reports it. */
    static Purchase purchase(String orderId, String productId) throws Exception {
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"packageName\":\"com.tiktok.followers.likes.famous\","
                + "\"productId\":\"" + productId + "\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":1,\"purchaseToken\":\"token-" + orderId + "\"}", "signature");
    }

    /**
     * Sets field a to code. Both deliver and loadSkuDetails pass the result to the billing
     * listeners.
     */
    static i_2 result(int code) {
        i_2.a result = i_2.a();
        result.a = code;
        return result.a();
    }

    /** What the Play client hands the purchases-updated listener. */
    void deliver(int code, Purchase... purchases) throws InterruptedException {
        // With no purchases given, the listener gets null, not an empty list.
        main.billingLifecycle.m(result(code), purchases.length == 0 ? null : Arrays.asList(purchases));
        idle(100);
    }

    /** The Play client's answer to the app's query of its in-app products: the coin and lucky-draw packs. */
    void loadSkuDetails() throws Exception {
        List<SkuDetails> details = new ArrayList<>();
        // A copy, so adding the lucky packs leaves RemoteConfig.productsConfig unchanged.
        List<ProductItem> products = new ArrayList<>(RemoteConfig.productsConfig);
        products.addAll(DefaultConfig.LUCKY_PRODUCT);
        for (ProductItem item : products) {
            // Price text is "$" plus the configured price, e.g. "$" + 1.99 gives "$1.99".
            details.add(new SkuDetails("{\"productId\":\"" + item.productId + "\",\"type\":\"inapp\",\"price\":\"$"
                    + item.price + "\",\"packageName\":\"com.tiktok.followers.likes.famous\"}"));
        }
        new SkuDetailsListener(main.billingLifecycle).a(result(0), details);
        idle(100);
    }
}
