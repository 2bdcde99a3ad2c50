package com.obnotro.tiktok.fans;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.network.response.GetMediaResponse;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.PayActivity;
import com.obnotro.tiktok.fans.ui.activity.PromoteActivity;
import com.obnotro.tiktok.fans.ui.follower.FollowFragment;
import com.tiktok.followers.likes.famous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The likes tab, the promote screen and the followers tab, from a signed-in user's main screen
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoteJobsTest {
    /** A video of sky_runner on the stand-in platform (stubs/server/platform.json). */
    static final String SKY_VIDEO = "7003000000000000001";

    @Test
    public void pastedVideoUrlOpensPromoteWithThatVideo() throws Exception {
        Intent intent = pasteVideoUrl("sky_runner", SKY_VIDEO);

        assertEquals(PromoteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SKY_VIDEO, ((Media) intent.getSerializableExtra("media")).getItemId());
    }

    @Test
    public void coinsPackageSpendsCoinsAndQueuesThePromotion() throws Exception {
        int queued = Collections.frequency(homeQueue("lina.dance"), SKY_VIDEO);
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class,
                pasteVideoUrl("sky_runner", SKY_VIDEO)).setup().get();
        int coins = FansApplication.credits;

        clickGet(promote.findViewById(R.id.getLikesFragment), 0); // 24 likes for 150 coins
        waitFor(() -> "Success".equals(dialogTitle()));

        assertEquals(String.valueOf(coins - 150), promote.tvCoins.getText().toString());
        assertEquals(queued + 1, Collections.frequency(homeQueue("lina.dance"), SKY_VIDEO));
    }

    @Test
    public void packageBeyondTheCoinsOffersAnAd() throws Exception {
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class,
                pasteVideoUrl("sky_runner", SKY_VIDEO)).setup().get();

        clickGet(promote.findViewById(R.id.getLikesFragment), 9); // 3500 likes for 14000 coins
        shadowOf(getMainLooper()).idle();

        assertEquals("Not enough coins", dialogTitle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.tvNegativeButton).isShown());
        dialog.findViewById(R.id.ivNegativeButton).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moneyPackageGoesToPayWithTheVideo() throws Exception {
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class,
                pasteVideoUrl("sky_runner", SKY_VIDEO)).setup().get();
        waitFor(() -> RemoteConfig.pay.contains("PayPal"));

        clickGet(promote.findViewById(R.id.getLikesFragment), 1); // 60 likes for money
        Intent pay = shadowOf(promote).getNextStartedActivity();

        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(SKY_VIDEO, ((Media) pay.getSerializableExtra("media")).getItemId());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followersTabSpendsCoinsForAFollowersPackage() throws Exception {
        MainActivity main = signIn("nora.paints");
        int coins = FansApplication.credits;

        clickGet(followersList(main), 0); // 15 followers for 150 coins
        waitFor(() -> "Success".equals(dialogTitle()));

        FollowFragment tab = (FollowFragment) main.getSupportFragmentManager().getFragments().get(2);
        assertEquals(String.valueOf(coins - 150), tab.tvCoins.getText().toString());
    }

    @Test
    public void privateAccountGetsItsNotice() throws Exception {
        MainActivity main = signIn("quiet.owl");
        int coins = FansApplication.credits;

        clickGet(followersList(main), 0);
        waitFor(() -> "Private account".equals(dialogTitle()));

        assertEquals("Private account", dialogTitle());
        assertEquals(coins, FansApplication.credits);
    }

    /** Registers and stores the platform account as log-in does, then opens the main screen. */
    static MainActivity signIn(String username) throws InterruptedException {
        AppLauncher.storeUser(username);
        FansApplication.instance.getCurrentUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** On the likes tab, pastes the video's link; answers the activity the tab starts. */
    static Intent pasteVideoUrl(String username, String itemId) throws InterruptedException {
        MainActivity main = signIn(username);
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                ClipData.newPlainText("url", ApiService.WEB + "/@" + username + "/video/" + itemId));
        main.findViewById(R.id.nav_likes).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.ivPaste).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    static RecyclerView followersList(MainActivity main) {
        main.findViewById(R.id.nav_followers).performClick();
        shadowOf(getMainLooper()).idle();
        return main.findViewById(R.id.followersFragment);
    }

    /** Taps "Get" on the package at this position of a likes or followers list. */
    static void clickGet(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivButton).performClick();
    }

    static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.dialog_title);
        return title == null ? null : ((TextView) title).getText().toString();
    }

    /** Runs the main looper until done holds, for up to 20 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int step = 0; step < 200 && !done.getAsBoolean(); step++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The platform video ids of the promotions the user's home tab gets, page after page as the
     * tab asks for them (the ids already queued go with the next request).
     */
    static List<String> homeQueue(String username) throws InterruptedException {
        AppLauncher.storeUser(username);
        List<String> ids = new ArrayList<>();
        List<String> videos = new ArrayList<>();
        List<Media> page;
        do {
            Map<String, String> params = new HashMap<>();
            params.put("ids", String.join(",", ids));
            List<Media>[] answer = new List[1];
            CountDownLatch done = new CountDownLatch(1);
            FansApiService.getMedia(params, new ApiService.ApiCallback2<Result<GetMediaResponse>>() {
                @Override
                public void onSuccess(Result<GetMediaResponse> result) {
                    answer[0] = result.getData().medias;
                    done.countDown();
                }

                @Override
                public void onFailure(Exception e) {
                    done.countDown();
                }

                @Override
                public Class getResponseClass() {
                    return GetMediaResponse.class;
                }
            });
            done.await(30, TimeUnit.SECONDS);
            page = answer[0];
            for (Media media : page) {
                ids.add(media.id);
                videos.add(media.itemId);
            }
        } while (!page.isEmpty());
        return videos;
    }
}
