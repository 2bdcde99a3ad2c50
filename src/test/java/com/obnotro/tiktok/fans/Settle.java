package com.obnotro.tiktok.fans;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits of the tests on the app's requests to the stand-in server, running the main looper meanwhile. */
final class Settle {

    /** Runs the main looper until the condition holds (up to 10 s). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int step = 0; step < 200 && !condition.getAsBoolean(); step++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Until no request of the app is in flight and the main looper has run what their answers posted.
     * Tests that start requests end so: a LiveData value still posted when Robolectric clears the looper
     * after a test stays pending for good, and that LiveData (UserLifecycle's are static) hands on no
     * later postValue.
     */
    static void quiet() throws InterruptedException {
        until(() -> FansApiService.RETRY_CLIENT.dispatcher().runningCallsCount()
                + FansApiService.NORETRY_CLIENT.dispatcher().runningCallsCount()
                + ApiService.CLIENT.dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }
}
