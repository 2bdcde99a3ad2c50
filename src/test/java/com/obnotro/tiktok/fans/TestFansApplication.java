package com.obnotro.tiktok.fans;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.billing.BillingClientLifecycle;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.LoginActivity;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.GetOrderResponse;
import com.obnotro.tiktok.fans.utils.GetUseResponse;
import com.tiktok.followers.likes.famous.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import server.FansServer;

/**
 * The app as every test runs it (Robolectric takes this Test-named subclass of the manifest's
 * application), and the steps the tests share. Each test starts as a new process of the app does,
 * against the stand-in server (one per run: its accounts and coins carry over between tests), once
 * the start's config request is answered; it ends when no request of its app is left in flight, so
 * no answer reaches the next test's app.
 */
public class TestFansApplication extends FansApplication implements TestLifecycleApplication {
    static FansServer server;
    private static OkHttpClient retryClient;

    @Override
    public void onCreate() {
        // The server static outlives each test's application, so the first onCreate starts it and
        // later ones reuse it.
        if (server == null) {
            // before the app reads the fans.* settings
            server = FansServer.start(0);
            System.setProperty("fans.api", server.url());
            System.setProperty("fans.config", server.url() + FansServer.CONFIG_PATH);
            System.setProperty("fans.web", server.url() + "/www.tiktok.com");
            // The client as the app builds it, before any test adds an interceptor. Every later
            // onCreate puts this one back.
            retryClient = FansApiService.RETRY_CLIENT;
        }
        // the process-wide state of a new process
        FansApiService.RETRY_CLIENT = retryClient;
        UserLifecycle.instance = new UserLifecycle();
        // Null so the app builds a new billing lifecycle, as a new process would.
        BillingClientLifecycle.INSTANCE = null;
        LoginActivity.loginWay = 1;
        // Static user state is cleared so nothing from the last test's account remains.
        credits = 0;
        userId = 0;
        vip = 0;
        user = null;
        videoList = null;
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
        // the start's config answered and applied, as the splash gives it time to be
        waitForRequests();
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // no answer left to land in the next test's app (FansApplication.instance, UserLifecycle.instance)
        waitForRequests();
    }

    /** Until no request of the app is in flight and the main looper has run what their answers posted. */
    public static void waitForRequests() {
        try {
            // Running what the answers posted can send new requests, so the count is checked again
            // after each idle.
            do {
                until(() -> requestsInFlight() == 0);
                shadowOf(Looper.getMainLooper()).idle();
            } while (requestsInFlight() > 0);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static int requestsInFlight() {
        int count = 0;
        for (OkHttpClient client : new OkHttpClient[]{FansApiService.RETRY_CLIENT, FansApiService.NORETRY_CLIENT,
                ApiService.CLIENT}) {
            // Both running and queued calls count as in flight.
            count += client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        }
        return count;
    }

    /** Turns the main looper for ms of its clock, 100 ms a step, letting the server's answers come in. */
    public static void idle(long ms) throws InterruptedException {
        for (long step = 0; step < ms; step += 100) {
            // The real sleep gives network threads time to deliver. The looper clock then moves
            // 100 ms. ms is taken in whole steps, rounded up: idle(150) runs two steps, idle(0)
            // none.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Turns the main looper until the condition holds, for 500 steps (10 s of real time or more). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // A condition that already holds returns at once, without idling.
        boolean holds = condition.getAsBoolean();
        // 500 steps of at least 20 ms of sleep each gives the 10 s floor.
        for (int step = 0; step < 500 && !holds; step++) {
            idle(100);
            holds = condition.getAsBoolean();
        }
        assertTrue("not so after 10 s", holds);
    }

    /** Sends a request of FansApiService and waits for the Result its callback gets. */
    public static Result answer(Class responseClass, Consumer<ApiService.ApiCallback2> request)
            throws InterruptedException {
        Result[] answer = new Result[1];
        CountDownLatch done = new CountDownLatch(1);
        request.accept(new ApiService.ApiCallback2() {
            @Override
            public void onSuccess(Object data) {
                answer[0] = (Result) data;
                done.countDown();
            }

            @Override
            public void onFailure(Exception e) {
                // A failure leaves answer[0] null, so the assertion below reports "no answer".
                done.countDown();
            }

            @Override
            public Class getResponseClass() {
                return responseClass;
            }
        });
        // The timeout result is not checked. A timeout also ends in "no answer".
        done.await(20, TimeUnit.SECONDS);
        assertNotNull("no answer", answer[0]);
        return answer[0];
    }

    /** Sends the store receipt of a coins product, as a purchase does; answers the new balance. */
    public static int buyCoins(String productId) throws InterruptedException {
        Map<String, String> receipt = new HashMap<>();
        receipt.put("productId", productId);
        receipt.put("orderId", "GPA.test-" + System.nanoTime());
        // The same value serves as both orderId and transactionId.
        receipt.put("transactionId", receipt.get("orderId"));
        return ((GetOrderResponse) answer(GetOrderResponse.class,
                callback -> FansApiService.uploadReceipt(receipt, callback)).getData()).getCredits();
    }

    /** Looks the account up on the stand-in platform and registers it, then stores it as log-in does. */
    public static void storeUser(String username) throws InterruptedException {
        User[] found = new User[1];
        CountDownLatch done = new CountDownLatch(1);
        ApiService.getUserByWebApi(username, new ApiService.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                found[0] = (User) data;
                done.countDown();
            }

            @Override
            public void onFailure(Exception e) {
                done.countDown();
            }
        });
        // A timeout or failure leaves found[0] null and fails the assertion below.
        done.await(20, TimeUnit.SECONDS);
        User user = found[0];
        assertNotNull("no account " + username, user);
        Map<String, String> params = new HashMap<>();
        params.put("username", user.getUsername());
        params.put("uid", user.getUid());
        params.put("avatar", user.getAvatar());
        params.put("secUid", user.getSecUid());
        params.put("following", user.getFollowing() + "");
        params.put("fans", user.getFans() + "");
        params.put("heart", user.getHeart() + "");
        GetUseResponse registered = (GetUseResponse) answer(GetUseResponse.class,
                callback -> FansApiService.registerUser(params, callback)).getData();
        FansApplication.instance.savePref("user", new Gson().toJson(user));
        FansApplication.instance.savePref("userid", registered.getId());
        FansApplication.instance.setCredits(registered.getCredits());
        FansApplication.userId = registered.getId();
    }

    /** Stores the account (none: keeps the stored one), then opens the main screen as the splash does. */
    public static MainActivity startMain(String username, Intent intent) throws InterruptedException {
        return startMainController(username, intent).get();
    }

    /** As startMain, answering the main screen's controller, e.g. to make the screen again. */
    public static ActivityController<MainActivity> startMainController(String username, Intent intent)
            throws InterruptedException {
        if (username != null) {
            storeUser(username);
        }
        FansApplication.instance.getCurrentUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // 1000 ms is ten steps of idle.
        idle(1000);
        return controller;
    }

    /** The main screen's page of this class, null while it has none. */
    public static <T extends Fragment> T tab(MainActivity main, Class<T> page) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return page.cast(fragment);
            }
        }
        return null;
    }

    /** The coin count that the page shows. */
    public static String coins(MainActivity main, Class<? extends Fragment> page) {
        Fragment fragment = tab(main, page);
        // Null when the main screen has no page of that class.
        return fragment == null ? null : ((TextView) fragment.getView().findViewById(R.id.tvCoins)).getText().toString();
    }
}
