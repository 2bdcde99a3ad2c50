package com.obnotro.tiktok.fans;

import static android.os.Looper.getMainLooper;
import static com.obnotro.tiktok.fans.TestFansApplication.buyCoins;
import static com.obnotro.tiktok.fans.TestFansApplication.storeUser;
import static com.obnotro.tiktok.fans.TestFansApplication.tab;
import static com.obnotro.tiktok.fans.TestFansApplication.until;
import static com.obnotro.tiktok.fans.TestFansApplication.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.TextView;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.ui.nw.NWFragment;
import com.tiktok.followers.likes.famous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The download tab (NWFragment), the fifth tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    ActivityController<MainActivity> controller;
    MainActivity main;

    /** Opens the download tab, storage allowed. */
    NWFragment openTab() {
        // Grants storage access and mounts it before the activity is built, so the tab starts with
        // storage usable.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Movies in the external storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Clicking the nav item selects the tab; idling lets the fragment be created before it is
        // looked up.
        main.findViewById(R.id.nav_nw).performClick();
        shadowOf(getMainLooper()).idle();
        return tab(main, NWFragment.class);
    }

    /** Opens the download tab with a video link on the clipboard, and taps paste. */
    NWFragment pasteVideoLink(String link) {
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                ClipData.newPlainText("url", ApiService.WEB + link));
        // The clipboard is set before the tab opens, so paste finds the link.
        NWFragment tab = openTab();
        tab.getView().findViewById(R.id.ivPaste).performClick();
        return tab;
    }

    @Test
    public void pastedLinkSpendsCoinsSavesVideoAndShowsCover() throws Exception {
        storeUser("sky_runner");
        // as many coins as a download costs
        int credits = buyCoins("tf_store_300coins_1.0.1");
        NWFragment fragment = pasteVideoLink("/@lina.dance/video/7001000000000000001");
        // The download is finished once the last video has been stored in the preferences.
        until(() -> !FansApplication.instance.getPref("last_nw_video", "").isEmpty());
        // the cover replaces the 24x24 placeholder, cropped to the view
        until(() -> ((BitmapDrawable) fragment.coverImage.getDrawable()).getBitmap().getWidth()
                == fragment.coverImage.getWidth());

        // The download costs 300 coins, taken once.
        assertEquals(credits - 300, FansApplication.credits);
        assertTrue(new File(fragment.videoResponse.getLocalFile()).length() > 0);
        // The file is named after the video id in the link.
        assertEquals("7001000000000000001.mp4", new File(fragment.videoResponse.getLocalFile()).getName());

        // the cover opens the video in a player, through the app's file provider
        fragment.coverImage.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals("content", play.getData().getScheme());
        // The read grant lets the player open a content URI it does not own.
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // the screen made again (turned, say) asks for no second download
        controller.recreate();
        // Waits for any request the recreated screen sends, then checks that the balance has not
        // changed.
        waitForRequests();
        assertEquals(credits - 300, FansApplication.credits);
    }

    @Test
    public void noLinkLeavesTheDownloadButtonReady() {
        NWFragment fragment = openTab();

        // With no link pasted, the click only shows a toast; the button and the progress bar stay
        // as they were.
        fragment.nwButton.performClick();

        assertEquals(main.getString(R.string.getlikes_video_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.nwButton.isEnabled());
        assertFalse(fragment.progressBar.isShown());
    }

    @Test
    public void tooFewCoinsShowsItsDialogLeadingToTheStore() throws Exception {
        // an account only this test logs in: its 200 sign-up coins are fewer than the 300 asked
        storeUser("ivy.sketches");
        pasteVideoLink("/@lina.dance/video/7001000000000000001");
        // The dialog appears once the coin check's response arrives, so the test waits for it.
        until(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.promote_credits_unenough_nw_content),
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // The positive button switches to the store tab.
        dialog.findViewById(R.id.ivPositiveButton).performClick();
        assertEquals(BaseFragment.TAB_STRORE, main.viewPager.getCurrentItem());
    }

    @Test
    public void privateAccountsVideoIsRefusedAndCostsNothing() throws Exception {
        storeUser("sky_runner");
        // as many coins as a download costs
        int credits = buyCoins("tf_store_300coins_1.0.1");
        NWFragment fragment = pasteVideoLink("/@quiet.owl/video/7005000000000000001");
        // The refusal shows op_error; the test waits for it before checking that nothing was spent
        // or saved.
        until(() -> main.getString(R.string.op_error).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(credits, FansApplication.credits);
        assertNull(fragment.videoResponse);
        // No file under the refused video's id exists in Movies.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "7005000000000000001.mp4").exists());
    }
}
