package com.obnotro.tiktok.fans;

import static android.os.Looper.getMainLooper;
import static com.obnotro.tiktok.fans.TestFansApplication.answer;
import static com.obnotro.tiktok.fans.TestFansApplication.idle;
import static com.obnotro.tiktok.fans.TestFansApplication.startMain;
import static com.obnotro.tiktok.fans.TestFansApplication.startMainController;
import static com.obnotro.tiktok.fans.TestFansApplication.storeUser;
import static com.obnotro.tiktok.fans.TestFansApplication.tab;
import static com.obnotro.tiktok.fans.TestFansApplication.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.network.response.GetMediaResponse;
import com.obnotro.tiktok.fans.ui.activity.PayActivity;
import com.obnotro.tiktok.fans.ui.activity.PromoteActivity;
import com.obnotro.tiktok.fans.ui.follower.FollowFragment;
import com.obnotro.tiktok.fans.ui.fragment.GetFollowersFragment;
import com.obnotro.tiktok.fans.ui.like.LikeFragment;
import com.tiktok.followers.likes.famous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    public void likesTabButtonStaysUsableAndALookupOpensPromoteOnce() throws Exception {
        // The controller is kept so the same screen can be recreated later.
        ActivityController<MainActivity> controller = startMainController("sky_runner", new Intent());
        MainActivity main = controller.get();
        main.findViewById(R.id.nav_likes).performClick();
        shadowOf(getMainLooper()).idle();
        LikeFragment likes = tab(main, LikeFragment.class);
        // Neither empty text nor text without a video link may leave the button disabled after a
        // tap.
        for (String text : new String[]{"", "a video on tiktok.com"}) {
            likes.urlText.setText(text);
            likes.getLikes.performClick();
            assertTrue(likes.getLikes.isEnabled());
        }
        likes.urlText.setText(ApiService.WEB + "/@sky_runner/video/" + SKY_VIDEO);
        // A full video URL starts a lookup that finishes later, hence the wait for the started
        // activity.
        likes.getLikes.performClick();
        until(() -> shadowOf(main).getNextStartedActivity() != null);

        // the screen made again (turned, say), while the tab's model still holds the found video
        controller.recreate();
        idle(1000);
        // The recreated screen stays on the likes page (1) and must not open promote a second
        // time.
        assertEquals(1, controller.get().viewPager.getCurrentItem());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void coinsPackageSpendsCoinsAndQueuesThePromotion() throws Exception {
        // The video may already be queued, so occurrences are counted and must rise by exactly
        // one.
        int queued = Collections.frequency(homeQueue("lina.dance"), SKY_VIDEO);
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class,
                pasteVideoUrl("sky_runner", SKY_VIDEO)).setup().get();
        // Read after setup so it holds the balance the package is charged against.
        int coins = FansApplication.credits;

        clickGet(promote.findViewById(R.id.getLikesFragment), 0); // 24 likes for 150 coins
        until(() -> "Success".equals(dialogTitle()));

        // With 1000 coins, the screen would read "850".
        assertEquals(String.valueOf(coins - 150), promote.tvCoins.getText().toString());
        // The queue is read as another user, lina.dance, who would be shown the promotion.
        assertEquals(queued + 1, Collections.frequency(homeQueue("lina.dance"), SKY_VIDEO));
    }

    @Test
    public void packageBeyondTheCoinsOffersAnAd() throws Exception {
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class,
                pasteVideoUrl("sky_runner", SKY_VIDEO)).setup().get();

        // 14000 coins exceeds the balance, so the not-enough-coins dialog appears instead of a
        // charge.
        clickGet(promote.findViewById(R.id.getLikesFragment), 9); // 3500 likes for 14000 coins
        shadowOf(getMainLooper()).idle();

        assertEquals("Not enough coins", dialogTitle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The negative button offers the ad. Tapping it must not end in a toast.
        assertTrue(dialog.findViewById(R.id.tvNegativeButton).isShown());
        dialog.findViewById(R.id.ivNegativeButton).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowOfAMoneyPackageShowsTheCoinIconAgainForACoinsPackage() throws Exception {
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class,
                pasteVideoUrl("sky_runner", SKY_VIDEO)).setup().get();
        RecyclerView list = promote.findViewById(R.id.getLikesFragment);

        // One holder is bound first to a money row, then to a coins row. The second bind must show
        // ivCoins again, since a reused row keeps its earlier visibility.
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(row, 1); // 60 likes for money
        list.getAdapter().onBindViewHolder(row, 0); // 24 likes for 150 coins

        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ivCoins).getVisibility());
    }

    @Test
    public void moneyPackageGoesToPayWithTheVideo() throws Exception {
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class,
                pasteVideoUrl("sky_runner", SKY_VIDEO)).setup().get();

        clickGet(promote.findViewById(R.id.getLikesFragment), 1); // 60 likes for money
        Intent pay = shadowOf(promote).getNextStartedActivity();

        // A money package opens PayActivity with the video and shows no toast.
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(SKY_VIDEO, ((Media) pay.getSerializableExtra("media")).getItemId());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followersTabSpendsCoinsForAFollowersPackage() throws Exception {
        MainActivity main = startMain("nora.paints", new Intent());
        int coins = FansApplication.credits;

        clickGet(followersList(main), 0); // 15 followers for 150 coins
        until(() -> "Success".equals(dialogTitle()));

        // The followers tab's own coin text drops by the 150 spent.
        assertEquals(String.valueOf(coins - 150), tab(main, FollowFragment.class).tvCoins.getText().toString());
    }

    @Test
    public void followersListWithNoCachedUserEndsItsLookupInANetworkError() throws Exception {
        MainActivity main = startMain("nora.paints", new Intent());
        // No cached user, and exactly 150 credits so package 0 is affordable and the lookup is
        // reached.
        FansApplication.user = null;
        FansApplication.credits = 150;
        GetFollowersFragment followers = new GetFollowersFragment();
        // commitNow so getView() is non-null on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, followers).commitNow();

        clickGet((RecyclerView) followers.getView(), 0); // 15 followers for 150 coins

        // The lookup must end in the network_error toast rather than a charge.
        until(() -> main.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void privateAccountGetsItsNotice() throws Exception {
        // quiet.owl's account is private, so the notice shows and no credits are taken.
        MainActivity main = startMain("quiet.owl", new Intent());
        int coins = FansApplication.credits;

        clickGet(followersList(main), 0);
        until(() -> "Private account".equals(dialogTitle()));

        assertEquals(coins, FansApplication.credits);
    }

    /** On the likes tab, pastes the video's link; answers the activity the tab starts. */
    static Intent pasteVideoUrl(String username, String itemId) throws InterruptedException {
        // The clipboard is filled before the paste tap, because the tab reads it on that tap.
        MainActivity main = startMain(username, new Intent());
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                ClipData.newPlainText("url", ApiService.WEB + "/@" + username + "/video/" + itemId));
        main.findViewById(R.id.nav_likes).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.ivPaste).performClick();
        // getNextStartedActivity removes what it returns, so the lambda keeps it in a one-element
        // array at the moment it sees it.
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    static RecyclerView followersList(MainActivity main) {
        main.findViewById(R.id.nav_followers).performClick();
        shadowOf(getMainLooper()).idle();
        return main.findViewById(R.id.followersFragment);
    }

    /** Taps "Get" on the package at this position of a likes or followers list. */
    static void clickGet(RecyclerView list, int position) {
        // A row exists only after it is laid out, or findViewHolderForAdapterPosition returns
        // null. Scroll and idle come first.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivButton).performClick();
    }

    static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or the latest one was dismissed, so until() can poll on it.
        View title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.dialog_title);
        return title == null ? null : ((TextView) title).getText().toString();
    }

    /**
     * The platform video ids of the promotions the user's home tab gets, page after page as the
     * tab asks for them (the ids already queued go with the next request).
     */
    static List<String> homeQueue(String username) throws InterruptedException {
        // Switches the requesting user before the pages are asked for.
        storeUser(username);
        List<String> ids = new ArrayList<>();
        List<String> videos = new ArrayList<>();
        List<Media> page;
        do {
            Map<String, String> params = new HashMap<>();
            // The first request sends an empty "ids"; later ones list every id received so far.
            params.put("ids", String.join(",", ids));
            page = ((GetMediaResponse) answer(GetMediaResponse.class,
                    callback -> FansApiService.getMedia(params, callback)).getData()).medias;
            for (Media media : page) {
                // The server's media id goes back in the request; the platform itemId is what is
                // returned.
                ids.add(media.id);
                videos.add(media.itemId);
            }
        } while (!page.isEmpty());
        return videos;
    }
}
