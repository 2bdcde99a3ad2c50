package com.obnotro.tiktok.fans;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tiktok.followers.likes.famous.R;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The main screen as the splash opens it for a stored user, and the waits of tests on it.
 */
public final class MainScreen {

    /** Registers and stores the account as log-in does, then starts the main screen with the intent. */
    public static MainActivity start(String username, Intent intent) throws InterruptedException {
        AppLauncher.storeUser(username);
        return open(intent);
    }

    /** Starts the main screen for the stored user, as the splash does. */
    public static MainActivity open(Intent intent) throws InterruptedException {
        FansApplication.instance.getCurrentUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(1000);
        return activity;
    }

    /** The coin count that the tab's page shows. */
    public static String coins(MainActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return ((TextView) fragment.getView().findViewById(R.id.tvCoins)).getText().toString();
            }
        }
        return null;
    }

    /** Turns the main looper for ms of its clock, letting the server's answers come in. */
    public static void idle(long ms) throws InterruptedException {
        for (long step = 0; step < ms; step += 100) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Turns the main looper until done holds, for 10 s of real time at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
        }
    }
}
