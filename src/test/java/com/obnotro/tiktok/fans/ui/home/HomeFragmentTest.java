package com.obnotro.tiktok.fans.ui.home;

import static com.obnotro.tiktok.fans.TestFansApplication.answer;
import static com.obnotro.tiktok.fans.TestFansApplication.idle;
import static com.obnotro.tiktok.fans.TestFansApplication.startMain;
import static com.obnotro.tiktok.fans.TestFansApplication.startMainController;
import static com.obnotro.tiktok.fans.TestFansApplication.storeUser;
import static com.obnotro.tiktok.fans.TestFansApplication.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.TestFansApplication;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.ui.activity.LogoutActivity;
import com.obnotro.tiktok.fans.ui.activity.PayActivity;
import com.obnotro.tiktok.fans.ui.like.LikeFragment;
import com.obnotro.tiktok.fans.ui.store.StoreFragment;
import com.obnotro.tiktok.fans.utils.CheckinResponse;
import com.tiktok.followers.likes.famous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String coins(MainActivity main) {
        return TestFansApplication.coins(main, HomeFragment.class);
    }

    /** The shown dialog's view with this id. */
    private static View inDialog(int id) {
        // The latest dialog may already be dismissed, so a dialog that is not showing counts as
        // none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        return dialog.findViewById(id);
    }

    /** Whether the app logged the analytics event (the stand-in ads show nothing else). */
    private static boolean logged(String event) {
        // The trailing space keeps "ad_inter" from matching an "ad_inter_imp" entry.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("event " + event + " "));
    }

    /** Taps "do it" and comes back from the page it opened, after the user liked or followed there, or not. */
    private static void doIt(MainActivity main, String user, boolean act) throws Exception {
        main.findViewById(R.id.ivButton).performClick();
        idle(300);
        // Null here, and a failure on the next line, if the tap started no activity.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        if (act) {
            // the platform's app: a video page gets the like, a profile the follow
            Matcher video = Pattern.compile("/@([^/]+)/video/(\\d+)").matcher(page.getDataString());
            String action = video.find() ? "action=1&itemId=" + video.group(2)
                    : "action=2&target=" + page.getDataString().replaceAll(".*/@", "");
            // The call is synchronous, so the server has the act before the screen gets its result
            // and starts its check.
            new OkHttpClient().newCall(new Request.Builder()
                    .url(System.getProperty("fans.web") + "/act?username=" + user + "&" + action)
                    .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        }
        // The result is always cancelled with no data, so whether coins are credited can only
        // depend on what the server recorded.
        shadowOf(main).receiveResult(page, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void tappingTheCoinsShowsTheServersCreditsOnEveryLabel() throws Exception {
        MainActivity main = startMain("marco.cooks", new Intent());
        // coins credited where this screen doesn't see it: a check-in made through the API
        String expected = String.valueOf(((CheckinResponse) answer(CheckinResponse.class,
                callback -> FansApiService.checkin(callback)).getData()).getCredits());
        // If the label already showed this value, the waits below would prove nothing.
        assertNotEquals(expected, coins(main));

        main.findViewById(R.id.tvCoins).performClick();
        // The tap switches to the store page, so its label is the one watched.
        until(() -> expected.equals(TestFansApplication.coins(main, StoreFragment.class)));

        assertEquals(3, main.viewPager.getCurrentItem());
        // The other pages must show the new value too, not just the page that fetched it.
        main.findViewById(R.id.nav_home).performClick();
        idle(300);
        assertEquals(expected, coins(main));
        main.findViewById(R.id.nav_likes).performClick();
        idle(300);
        assertEquals(expected, TestFansApplication.coins(main, LikeFragment.class));
    }

    @Test
    public void aLikeOrFollowMadeOnThePlatformEarnsTheItemsCoins() throws Exception {
        MainActivity main = startMain("sky_runner", new Intent());
        // the first items of the queue: a video to like, then an account to follow
        for (int round = 0; round < 2; round++) {
            int before = Integer.parseInt(coins(main));
            // Every digit in the label is joined, so "Like +20" gives 20.
            int reward = Integer.parseInt(text(main, R.id.tvButton).replaceAll("\\D", ""));
            // Name plus button text identifies the item, to show at the end that the queue moved
            // on.
            String item = text(main, R.id.promoteUserName) + text(main, R.id.tvButton);

            doIt(main, "sky_runner", true);
            until(() -> !coins(main).equals(String.valueOf(before)));
            // Extra time after the credit, so that a dialog or queue change coming later has
            // happened before the checks.
            idle(2500);

            assertEquals(String.valueOf(before + reward), coins(main));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse("a dialog after the success", dialog != null && dialog.isShowing());
            assertNotEquals(item, text(main, R.id.promoteUserName) + text(main, R.id.tvButton));
        }
    }

    @Test
    public void aFinishedCheckIsNotRunAgainWhenTheScreenIsMadeAgain() throws Exception {
        ActivityController<MainActivity> controller = startMainController("sky_runner", new Intent());
        MainActivity main = controller.get();
        String before = coins(main);
        doIt(main, "sky_runner", true);
        until(() -> !coins(main).equals(before));
        idle(2500);
        String credited = coins(main);

        // turned, say: the check models still hold the finished check's step and result
        controller.recreate();
        // Long enough for a check run again by the new screen to show its dialog.
        idle(4000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse("a failure dialog with no check", dialog != null && dialog.isShowing());
        // A second credit for the same check would change this label.
        assertEquals(credited, coins(controller.get()));
    }

    @Test
    public void withoutTheLikeOrFollowTheCheckShowsTheFailureAndCreditsNothing() throws Exception {
        MainActivity main = startMain("nora.paints", new Intent());
        String before = coins(main);
        // The failure text depends on whether the first item is a like or a follow.
        int failed = text(main, R.id.tvButton).startsWith("Like") ? R.string.home_likes_failed
                : R.string.home_follow_failed;

        // No act reaches the server, so its check must fail.
        doIt(main, "nora.paints", false);
        until(() -> ShadowDialog.getLatestDialog() != null);
        idle(1000);

        assertEquals(main.getString(failed), ((TextView) inDialog(R.id.dialog_content)).getText().toString());
        assertEquals(before, coins(main));
        // The app-wide credits must stay unchanged too, not only the label.
        assertEquals(before, String.valueOf(FansApplication.credits));
    }

    @Test
    public void skipMovesOnRefillsTheQueueWhenTwoAreLeftAndShowsTheAdsAtTheirPositions() throws Exception {
        // The interceptor runs on OkHttp's threads while the test thread reads these lists.
        List<String> lists = new CopyOnWriteArrayList<>();
        List<Integer> sizes = new CopyOnWriteArrayList<>();
        // Set before the screen starts, so its first list request already passes through here.
        FansApiService.RETRY_CLIENT = FansApiService.RETRY_CLIENT.newBuilder().addInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            if (chain.request().url().encodedPath().equals("/media/list")) {
                // The list request must be form-encoded, or this cast throws.
                okhttp3.FormBody body = (okhttp3.FormBody) chain.request().body();
                StringBuilder ids = new StringBuilder();
                // Several "ids" fields would be joined with no separator. The refill check splits
                // on commas, so it expects one comma-separated value.
                for (int i = 0; i < body.size(); i++) {
                    if (body.name(i).equals("ids")) {
                        ids.append(body.value(i));
                    }
                }
                lists.add(ids.toString());
                // Peeking reads a copy, so the app still gets the whole body. 1 << 20 is 1,048,576
                // bytes, and a longer body would be cut short and fail to parse.
                sizes.add(JsonParser.parseString(response.peekBody(1 << 20).string())
                        .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("medias").size());
            }
            return response;
        }).build();
        MainActivity main = startMain("quiet.owl", new Intent());
        assertEquals(1, lists.size());
        // the first is shown at once: after this many skips two are left
        int twoLeft = sizes.get(0) - 3;
        // Needs at least 4 items in the first list.
        assertTrue(twoLeft >= 1);
        String shown = text(main, R.id.promoteUserName) + text(main, R.id.tvButton);
        // At least 3 skips, so the ad positions 2 and 3 are reached even with a short first list.
        for (int skip = 1; skip <= Math.max(3, twoLeft); skip++) {
            View button = main.findViewById(R.id.tvSkip);
            until(button::isEnabled);
            button.performClick();
            idle(500);
            String item = text(main, R.id.promoteUserName) + text(main, R.id.tvButton);
            if (skip <= 3) {
                // the platform data's first promotions, each shown in its own way
                assertNotEquals(shown, item);
            }
            shown = item;
            if (skip == twoLeft) {
                // The refill request runs in the background, so wait for it to arrive.
                until(() -> lists.size() > 1);
                // the refill names the queued ones and the one just taken
                assertEquals(2, lists.size());
                // For example "a,b,c": the two still queued and the one just taken.
                assertEquals(3, lists.get(1).split(",").length);
            } else if (skip < twoLeft) {
                // No refill may be sent before only two are left.
                assertEquals(1, lists.size());
            }
        }
        // the rewarded ad's position 2 and the interstitial's position 3 (the config's)
        assertTrue(logged("ad_rewards_skip"));
        assertTrue(logged("ad_inter_imp"));
    }

    @Test
    public void checkingInMarksTheDayAndCreditsItsCoinsOnceADay() throws Exception {
        MainActivity main = startMain("lina.dance", new Intent());
        int before = Integer.parseInt(coins(main));
        View icon = main.findViewById(R.id.ivCheckIn);
        until(icon::isShown);
        icon.performClick();
        View check = inDialog(R.id.ivCheckButton);
        assertTrue(check.isEnabled());

        check.performClick();
        // The button turns off once the check-in is done, so this waits for the credit.
        until(() -> !check.isEnabled());

        // The first day's check-in credits 10 coins.
        assertEquals(String.valueOf(before + 10), coins(main));
        ImageView day1 = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("ivDay1");
        assertEquals(R.drawable.day_selected, shadowOf(day1.getDrawable()).getCreatedFromResId());

        // the same day again: the dialog keeps the day marked and the button off
        MainActivity again = startMain(null, new Intent());
        View icon2 = again.findViewById(R.id.ivCheckIn);
        until(icon2::isShown);
        icon2.performClick();
        assertFalse(inDialog(R.id.ivCheckButton).isEnabled());
        day1 = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("ivDay1");
        assertEquals(R.drawable.day_selected, shadowOf(day1.getDrawable()).getCreatedFromResId());
        // The coins from the first check-in remain, with no second credit the same day.
        assertEquals(String.valueOf(before + 10), coins(again));
    }

    @Test
    public void theOffersGoToPayPalCheckoutWhenPayPalIsOn() throws Exception {
        MainActivity main = startMain("sky_runner", new Intent());
        assertTrue(RemoteConfig.pay.contains("PayPal"));
        idle(10_000);
        View banner = main.findViewById(R.id.layoutCountDown);
        assertTrue(banner.isShown());
        // For example "500 Coins   $4.99", with three spaces before the price.
        assertTrue(text(main, R.id.tvOnSale).matches("\\d+ Coins   \\$[\\d.]+"));
        ProgressBar countdown = main.findViewById(R.id.progress_horizontal);
        idle(3000);
        // Three seconds on, the countdown bar must not yet be full.
        assertTrue(countdown.getProgress() < countdown.getMax());

        countdown.performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("productId").startsWith("tf_sale_"));
        assertEquals("coin", pay.getStringExtra("iapBuy"));

        main.findViewById(R.id.ivBuyOnce).performClick();
        inDialog(R.id.ivDiscount).performClick();
        pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // For example "tf_card_500coins_1.0.1".
        assertTrue(pay.getStringExtra("productId").matches("tf_(card|sale)_\\d+coins_1.0.1"));
    }

    @Test
    public void withoutPayPalTheCardGoesToTheStorePurchase() throws Exception {
        MainActivity main = startMain("sky_runner", new Intent());
        // Emptied after the screen has started, so the card must read the list when it is tapped.
        RemoteConfig.pay = new ArrayList<>();
        main.findViewById(R.id.ivBuyOnce).performClick();
        inDialog(R.id.ivDiscount).performClick();
        idle(300);
        // the billing stand-in never connects, so the store has no details of the product
        assertEquals(main.getString(R.string.store_purchase_network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVipUserSeesTheBadgeAndTheAvatarOpensTheProfile() throws Exception {
        storeUser("nora.paints");
        // as the splash leaves them for a VIP user
        FansApplication.instance.savePref("vip", 7);
        FansApplication.vip = 7;
        MainActivity main = startMain(null, new Intent());
        View badge = main.findViewById(R.id.ivVip);
        assertTrue(badge.isShown());
        badge.performClick();
        assertEquals(main.getString(R.string.viPrivilege),
                ((TextView) inDialog(R.id.dialog_content)).getText().toString());

        // The avatar opens the logout screen.
        main.findViewById(R.id.avatarImageView).performClick();
        assertEquals(LogoutActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
