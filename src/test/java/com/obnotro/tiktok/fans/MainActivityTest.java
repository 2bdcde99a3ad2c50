package com.obnotro.tiktok.fans;

import static com.obnotro.tiktok.fans.TestFansApplication.buyCoins;
import static com.obnotro.tiktok.fans.TestFansApplication.coins;
import static com.obnotro.tiktok.fans.TestFansApplication.idle;
import static com.obnotro.tiktok.fans.TestFansApplication.startMain;
import static com.obnotro.tiktok.fans.TestFansApplication.storeUser;
import static com.obnotro.tiktok.fans.TestFansApplication.tab;
import static com.obnotro.tiktok.fans.TestFansApplication.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obnotro.tiktok.fans.ui.follower.FollowFragment;
import com.obnotro.tiktok.fans.ui.home.HomeFragment;
import com.obnotro.tiktok.fans.ui.splash.SplashV2Activity;
import com.obnotro.tiktok.fans.ui.store.StoreFragment;
import com.tiktok.followers.likes.famous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test starts from a fresh Robolectric application, so any user, credits or orders it needs
 * are saved first.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsFollowTheBottomNavigationAndShowTheSavedCredits() throws Exception {
        storeUser("sky_runner");
        // Credits are saved before the activity exists, so the home tab must show 4321 on its
        // first display.
        FansApplication.instance.savePref("credits", 4321);
        MainActivity main = startMain(null, new Intent());
        assertEquals("4321", coins(main, HomeFragment.class));

        // Pages run parallel to items: likes 1, followers 2, store 3, home 0. Home comes last so
        // the loop also checks the move back to page 0.
        int[] items = {R.id.nav_likes, R.id.nav_followers, R.id.nav_store, R.id.nav_home};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            // Gives the page switch time to settle before the current item is read.
            idle(200);
            assertEquals(pages[i], main.viewPager.getCurrentItem());
        }
    }

    @Test
    public void theFollowersTabsCoinTapShowsTheServersCreditsInTheStore() throws Exception {
        MainActivity main = startMain("sky_runner", new Intent());
        main.findViewById(R.id.nav_followers).performClick();
        idle(300);
        // coins credited where this screen doesn't see it
        String expected = String.valueOf(buyCoins("tf_store_300coins_1.0.1"));

        // The store page must show the server's figure. Its coins change after a request, so the
        // check waits rather than asserting at once.
        tab(main, FollowFragment.class).tvCoins.performClick();
        until(() -> expected.equals(coins(main, StoreFragment.class)));
        assertEquals(3, main.viewPager.getCurrentItem());
    }

    @Test
    public void pushExtrasShowTheirCreditsOnTheTabTheyName() throws Exception {
        // Every extra is a string, including credits and the tab index. "3" must select the store
        // page.
        Intent push = new Intent().putExtra("action", "ads").putExtra("credits", "777")
                .putExtra("ads_own", "20").putExtra("tab", "3");
        MainActivity main = startMain("sky_runner", push);

        assertEquals(3, main.viewPager.getCurrentItem());
        assertEquals("777", coins(main, StoreFragment.class));
    }

    @Test
    public void backTwiceOpensTheExitScreen() throws Exception {
        MainActivity main = startMain("sky_runner", new Intent());
        // The first back only toasts and starts nothing. The second starts the exit screen and
        // finishes.
        main.onBackPressed();
        assertEquals(main.getString(R.string.back_exit), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.onBackPressed();
        assertEquals(SplashV2Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anUnsentOrderIsSentOnResumeAndCleared() throws Exception {
        storeUser("nora.paints");
        int before = FansApplication.credits;
        // Product tf_store_140coins_1.0.1 adds 140 credits once the order is accepted.
        String order = "{\"orderId\":\"GPA.test-resend-1\",\"transactionId\":\"token-resend-1\","
                + "\"productId\":\"tf_store_140coins_1.0.1\",\"action\":\"0\",\"iapSource\":\"gp\"}";
        FansApplication.instance.savePref("orders", order);
        MainActivity main = startMain(null, new Intent());
        // A cleared "orders" pref marks the send as done. The idle then lets the home tab take the
        // new credits.
        until(() -> FansApplication.instance.getPref("orders", null) == null);
        idle(300);

        // With before at 1000, the tab would read "1140".
        assertEquals(String.valueOf(before + 140), coins(main, HomeFragment.class));

        // sent again, the server has handled it already (1001): cleared all the same, no coins
        FansApplication.instance.savePref("orders", order);
        // A new activity runs onResume again with the same pending order.
        startMain(null, new Intent());
        until(() -> FansApplication.instance.getPref("orders", null) == null);
        // Still before + 140: the repeat adds nothing.
        assertEquals(before + 140, FansApplication.credits);
    }
}
