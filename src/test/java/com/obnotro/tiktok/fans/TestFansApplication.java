package com.obnotro.tiktok.fans;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.billing.BillingClientLifecycle;
import com.obnotro.tiktok.fans.ui.activity.LoginActivity;
import com.obnotro.tiktok.fans.user.UserLifecycle;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import server.FansServer;

/**
 * The app as every test runs it (Robolectric takes this Test-named subclass of the manifest's
 * application). Each test starts as a new process of the app does, against the stand-in server (one
 * per run: its accounts and coins carry over between tests), once the start's config request is
 * answered; it ends when no request of its app is left in flight, so no answer reaches the next
 * test's app.
 */
public class TestFansApplication extends FansApplication implements TestLifecycleApplication {
    static FansServer server;
    private static OkHttpClient retryClient;

    @Override
    public void onCreate() {
        if (server == null) {
            // before the app reads the fans.* settings
            server = FansServer.start(0);
            System.setProperty("fans.api", server.url());
            System.setProperty("fans.config", server.url() + FansServer.CONFIG_PATH);
            System.setProperty("fans.web", server.url() + "/www.tiktok.com");
            retryClient = FansApiService.RETRY_CLIENT;
        }
        // the process-wide state of a new process
        FansApiService.RETRY_CLIENT = retryClient;
        UserLifecycle.instance = new UserLifecycle();
        BillingClientLifecycle.INSTANCE = null;
        LoginActivity.loginWay = 1;
        credits = 0;
        userId = 0;
        lastSyncTime = 0;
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
            count += client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        }
        return count;
    }

    /** Turns the main looper for ms of its clock, 100 ms a step, letting the server's answers come in. */
    public static void idle(long ms) throws InterruptedException {
        for (long step = 0; step < ms; step += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Turns the main looper until the condition holds, for 500 steps (10 s of real time or more). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        boolean holds = condition.getAsBoolean();
        for (int step = 0; step < 500 && !holds; step++) {
            idle(100);
            holds = condition.getAsBoolean();
        }
        assertTrue("not so after 10 s", holds);
    }
}
