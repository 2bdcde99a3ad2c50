package com.obnotro.tiktok.fans;

import static android.os.Looper.getMainLooper;
import static com.obnotro.tiktok.fans.TestFansApplication.storeUser;
import static com.obnotro.tiktok.fans.TestFansApplication.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.ui.activity.LoginActivity;
import com.obnotro.tiktok.fans.ui.activity.LogoutActivity;
import com.tiktok.followers.likes.famous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The profile screen (LogoutActivity) of a logged-in user, and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * storeUser and getCurrentUser run before the activity is built, so its setup finds the user.
     */
    static Activity openProfile(String username) throws InterruptedException {
        storeUser(username);
        FansApplication.instance.getCurrentUser();
        return Robolectric.buildActivity(LogoutActivity.class).setup().get();
    }

    @Test
    public void rateUsOpensStoreAndGetsTheReward() throws Exception {
        Activity profile = openProfile("nora.paints");
        int before = FansApplication.credits;
        // The username is shown with a leading "@".
        assertEquals("@nora.paints", ((TextView) profile.findViewById(R.id.tvUsername)).getText().toString());

        profile.findViewById(R.id.tvRateUs).performClick();

        assertEquals("market://details?id=" + profile.getPackageName(),
                shadowOf(profile).getNextStartedActivity().getDataString());
        // The 50-credit reward arrives after a request, so the check waits for it.
        until(() -> FansApplication.credits == before + 50);
    }

    @Test
    public void rateDialogOpensStoreAndGetsTheRewardOnce() throws Exception {
        storeUser("marco.cooks");
        int before = FansApplication.credits;
        // The dialog is only exercised once the remote config has turned showRateUs on.
        until(() -> RemoteConfig.showRateUs);
        // A bare Activity is enough to host the dialog and record what it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        FansApplication.instance.showRateDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivRateBtn).performClick();

        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        until(() -> FansApplication.credits == before + 50);
        // A second call after the reward must leave no dialog showing, so the reward can be taken
        // only once.
        FansApplication.instance.showRateDialog(activity);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() throws Exception {
        Activity profile = openProfile("sky_runner");

        profile.findViewById(R.id.tvLogout).performClick();
        // Logout goes through a confirm dialog; only its positive button logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivPositiveButton).performClick();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // Both the saved user and the id are cleared; 0 is the default for a missing id.
        assertNull(FansApplication.instance.prefs.getString("user", null));
        assertEquals(0, FansApplication.instance.prefs.getInt("userid", 0));
    }

    @Test
    public void contactUsWithNoUserLoggedInOpensMail() {
        // No user is stored here, so the mail still carries the "tiktok name: " label with nothing
        // after it.
        Activity profile = Robolectric.buildActivity(LogoutActivity.class).setup().get();

        profile.findViewById(R.id.tvContactUs).performClick();

        // Contact starts a chooser. The mail itself is the intent inside EXTRA_INTENT.
        Intent mail = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("tiktok name: "));
    }

    @Test
    public void otherRowsOpenTheirPages() throws Exception {
        Activity profile = openProfile("sky_runner");

        // getNextStartedActivity takes each started intent off the queue, so each row is read
        // right after its click.
        profile.findViewById(R.id.tvContactUs).performClick();
        Intent mail = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("tiktok name: sky_runner"));
        profile.findViewById(R.id.tvPrivacy).performClick();
        assertEquals("https://site.example/privacy-policy", shadowOf(profile).getNextStartedActivity().getDataString());
        profile.findViewById(R.id.tvShare).performClick();
        assertEquals(profile.getString(R.string.logout_share_content),
                shadowOf(profile).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        profile.findViewById(R.id.tvVip).performClick();
        assertEquals(profile.getString(R.string.viPrivilege),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());

        // the gift's rewarded ad: shown, closed, then 3 s of loading
        profile.findViewById(R.id.tvGift).performClick();
        // Runs the posted ad work so the loading view is visible before the clock moves.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.loading).getVisibility());
        // After 3 s of looper time the loading view is INVISIBLE, not GONE.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.loading).getVisibility());
    }
}
