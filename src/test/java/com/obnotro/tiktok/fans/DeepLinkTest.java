package com.obnotro.tiktok.fans;

import static android.os.Looper.getMainLooper;
import static com.obnotro.tiktok.fans.TestFansApplication.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.obnotro.tiktok.fans.ui.activity.DeepLinkActivity;
import com.obnotro.tiktok.fans.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Links opening the app (DeepLinkActivity). */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /** Opens the link and returns the activity it starts. */
    static Intent open(String link) {
        // The link is encoded into the link parameter, so its own slashes and query survive.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/?link=" + Uri.encode(link)));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        // Runs the activity's posted work before reading which activity it started.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void storeLinkBringsTheRunningMainScreenToTheStoreTab() throws Exception {
        storeUser("sky_runner");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        // A link other than the store opens the main screen with no tab extra.
        Intent other = open("https://app.example/news");
        assertEquals(MainActivity.class.getName(), other.getComponent().getClassName());
        assertNull(other.getStringExtra("tab"));

        // MainActivity is singleTask: the link's intent reaches the running one
        main.newIntent(open("https://app.example/store"));
        shadowOf(getMainLooper()).idle();
        // The running main screen is now on the store tab.
        assertEquals(BaseFragment.TAB_STRORE, main.get().viewPager.getCurrentItem());
    }

    @Test
    public void linkWithoutLoggedInUserGoesToLogin() {
        // No user is stored here, so even the store link leads to login.
        assertEquals(LoginActivity.class.getName(), open("https://app.example/store").getComponent().getClassName());
    }
}
