package com.obnotro.tiktok.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obnotro.tiktok.fans.ui.home.HomeFragment;
import com.obnotro.tiktok.fans.ui.splash.SplashV2Activity;
import com.obnotro.tiktok.fans.ui.store.StoreFragment;
import com.tiktok.followers.likes.famous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsFollowTheBottomNavigationAndShowTheSavedCredits() throws Exception {
        AppLauncher.storeUser("sky_runner");
        FansApplication.instance.savePref("credits", 4321);
        MainActivity main = MainScreen.open(new Intent());
        assertEquals("4321", MainScreen.coins(main, HomeFragment.class));

        int[] items = {R.id.nav_likes, R.id.nav_followers, R.id.nav_store, R.id.nav_home};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            MainScreen.idle(200);
            assertEquals(pages[i], main.viewPager.getCurrentItem());
        }
    }

    @Test
    public void pushExtrasShowTheirCreditsOnTheTabTheyName() throws Exception {
        Intent push = new Intent().putExtra("action", "ads").putExtra("credits", "777")
                .putExtra("ads_own", "20").putExtra("tab", "3");
        MainActivity main = MainScreen.start("sky_runner", push);

        assertEquals(3, main.viewPager.getCurrentItem());
        assertEquals("777", MainScreen.coins(main, StoreFragment.class));
    }

    @Test
    public void backTwiceOpensTheExitScreen() throws Exception {
        MainActivity main = MainScreen.start("sky_runner", new Intent());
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
        AppLauncher.storeUser("nora.paints");
        int before = FansApplication.credits;
        String order = "{\"orderId\":\"GPA.test-resend-1\",\"transactionId\":\"token-resend-1\","
                + "\"productId\":\"tf_store_140coins_1.0.1\",\"action\":\"0\",\"iapSource\":\"gp\"}";
        FansApplication.instance.savePref("orders", order);
        MainActivity main = MainScreen.start("nora.paints", new Intent());
        MainScreen.idleUntil(() -> FansApplication.instance.getPref("orders", null) == null);
        MainScreen.idle(300);

        assertNull(FansApplication.instance.getPref("orders", null));
        assertEquals(String.valueOf(before + 140), MainScreen.coins(main, HomeFragment.class));

        // sent again, the server has handled it already (1001): cleared all the same, no coins
        FansApplication.instance.savePref("orders", order);
        MainScreen.open(new Intent());
        MainScreen.idleUntil(() -> FansApplication.instance.getPref("orders", null) == null);
        assertNull(FansApplication.instance.getPref("orders", null));
        assertEquals(before + 140, FansApplication.credits);
    }
}
