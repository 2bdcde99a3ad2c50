package com.obnotro.tiktok.fans;

import static android.os.Looper.getMainLooper;
import static com.obnotro.tiktok.fans.TestFansApplication.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.config.Config;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.ui.activity.LoginActivity;
import com.obnotro.tiktok.fans.ui.activity.MyLoginActivity;
import com.obnotro.tiktok.fans.ui.splash.SplashActivity;
import com.obnotro.tiktok.fans.ui.splash.SplashV2Activity;
import com.tiktok.followers.likes.famous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import app.handler.RemoteConfigCallback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The jobs of the app's start and log-in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLogInTest {

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent off the queue; null when nothing was started.
     */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartLandsOnLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the start screen checked is whatever the
        // manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // peek leaves the intent queued for started() to take.
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), started(splash));
    }

    @Test
    public void remoteConfigIsAppliedSavedAndAForcedUpgradeAsksOnTheMainThread() throws Exception {
        // the start's config
        assertNotNull(FansApplication.instance.getPref("config_json", null));
        assertNotNull(FansApplication.instance.getPref("like_json", null));

        // Emptied so the later pay check proves this fetch filled it.
        RemoteConfig.pay = new ArrayList<>();
        Robolectric.buildActivity(SplashActivity.class).setup();
        FansApiService.RETRY_CLIENT = FansApiService.RETRY_CLIENT.newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            // The rewrite matches only this exact text, one space after the colon. A body spaced
            // differently passes through unchanged. The body can be read once, so a new one is
            // built with the same content type.
            String body = response.body().string().replace("\"mustUpgrade\": false", "\"mustUpgrade\": true");
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), body)).build();
        }).build();
        FansApiService.getConfig(new RemoteConfigCallback(FansApplication.instance));
        // The upgrade dialog must be shown from the main thread; the wait covers the request.
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New version", text(dialog, R.id.dialog_title));
        assertTrue(RemoteConfig.pay.contains("PayPal"));
    }

    @Test
    public void storedUserIsRefreshedThenMainOpensOnceAfterTheLaunchAd() throws Exception {
        FansApplication.instance.savePref("is_login", true);
        // A stored user with only a name; the refresh fills in the rest.
        FansApplication.instance.savePref("user", new Gson().toJson(new User("sky_runner", null, null, false)));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("v1.0.1", ((TextView) splash.findViewById(R.id.tvAppVersion)).getText().toString());

        // Finishing and once_buy together mark the refresh as done. The 5 s idle then covers the
        // launch ad.
        until(() -> splash.isFinishing() && FansApplication.instance.prefs.contains("once_buy"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(splash.showed);
        // The first started activity is Main and the second take is null, so Main opens only once.
        assertEquals(MainActivity.class.getName(), started(splash));
        assertNull(started(splash));
        assertTrue(FansApplication.userId > 0);
        // The -1 defaults tell a missing pref from a saved 0. Credits must match memory, and vip
        // is saved as 0.
        assertEquals(FansApplication.credits, FansApplication.instance.prefs.getInt("credits", -1));
        assertEquals(0, FansApplication.instance.prefs.getInt("vip", -1));
    }

    @Test
    public void usernameLogInShowsTheProfileThenRegistersAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.tvLoginButton);
        button.performClick();
        // An empty name and "abc" are each refused with their own toast before any profile is
        // shown.
        assertEquals(login.getString(R.string.login_user_empty), ShadowToast.getTextOfLatestToast());
        login.etUsername.setText("abc");
        button.performClick();
        assertEquals(login.getString(R.string.login_user_error), ShadowToast.getTextOfLatestToast());

        login.etUsername.setText("marco.cooks");
        button.performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog profile = ShadowDialog.getLatestDialog();
        assertEquals("marco.cooks", text(profile, R.id.tvUserName));
        // Counts are shortened to one decimal with K, as in "1.2K" and "15.3K".
        assertEquals("1.2K", text(profile, R.id.tvFollowers));
        assertEquals("15.3K", text(profile, R.id.tvUserLikes));
        profile.findViewById(R.id.tvCancel).performClick();
        assertFalse(profile.isShowing());

        button.performClick();
        // The second tap must produce a new dialog, not the cancelled profile.
        until(() -> ShadowDialog.getLatestDialog() != profile);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        until(login::isFinishing);

        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(FansApplication.instance.prefs.getBoolean("is_login", false));
        assertEquals("marco.cooks", FansApplication.instance.getCurrentUser().getUsername());
        assertTrue(FansApplication.userId > 0);
        // The saved id matches the one held in memory.
        assertEquals(FansApplication.userId, FansApplication.instance.prefs.getInt("userid", 0));
        assertEquals(FansApplication.credits, FansApplication.instance.prefs.getInt("credits", -1));
    }

    @Test
    public void unknownNameGoesThroughTheLookUpsToTheLogInError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etUsername.setText("nobody.here");
        login.findViewById(R.id.tvLoginButton).performClick();
        String error = login.getString(R.string.login_error);
        until(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        // After the failure the button is visible again and no dialog was shown.
        assertEquals(View.VISIBLE, login.tvLoginButton.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backTwiceShowsTheExitAdThenCloses() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        assertEquals(login.getString(R.string.back_exit), ShadowToast.getTextOfLatestToast());
        login.onBackPressed();
        Intent exit = shadowOf(login).getNextStartedActivity();
        assertTrue(login.isFinishing());

        // The exit intent from LoginActivity is what builds the exit screen.
        SplashV2Activity exitScreen = Robolectric.buildActivity(SplashV2Activity.class, exit).setup().get();
        until(exitScreen::isFinishing);

        assertNotNull(exitScreen.rewardAd);
        assertFalse("the loaded ad was shown", exitScreen.rewardAd.a());
    }

    @Test
    public void webLogInSavesAndRegistersTheAccountTheLoggedInPageGives() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ivSigninWeb).performClick();
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(MyLoginActivity.class.getName(), web.getComponent().getClassName());
        MyLoginActivity page = Robolectric.buildActivity(MyLoginActivity.class, web).setup().get();
        ShadowWebView webView = shadowOf(page.webView);
        // Web log-in first loads WEB + "/login".
        assertEquals(ApiService.WEB + "/login", webView.getLastLoadedUrl());

        // A WebView loads nothing here: the test does what the platform's pages do once the user has logged in.
        webView.getWebViewClient().onPageFinished(page.webView, ApiService.WEB + "/foryou");
        // Reaching /foryou makes the screen load a javascript: URL.
        until(() -> webView.getLastLoadedUrl().startsWith("javascript:"));
        // The user JSON is fetched and handed to JsHelper, as the page's script would.
        String userData = new String(new URL(ApiService.WEB + "/api/user?username=nora.paints").openStream()
                .readAllBytes(), StandardCharsets.UTF_8);
        ((MyLoginActivity.JsHelper) webView.getJavascriptInterface("JsHelper")).setUserData(userData);
        until(page::isFinishing);

        assertEquals(MainActivity.class.getName(), started(page));
        // A web log-in saves "web" as the login type.
        assertEquals("web", FansApplication.instance.getPref("login_type", ""));
        assertEquals("nora.paints", FansApplication.instance.getCurrentUser().getUsername());
        assertTrue(FansApplication.instance.prefs.getInt("userid", 0) > 0);
    }

    @Test
    public void homeGateOpensWebLogInOnceTheDaysHavePassed() throws Exception {
        FansApplication.instance.savePref("user", new Gson().toJson(new User("sky_runner", null, null, false)));
        RemoteConfig.config = new Config();
        RemoteConfig.config.setEnableWebLogin(true);
        // first_open is in seconds, set one day past loginAfterDay. If that were 3, it would be 4
        // × 86400 = 345600 s ago.
        FansApplication.instance.savePref("first_open",
                System.currentTimeMillis() / 1000 - (RemoteConfig.config.getLoginAfterDay() + 1) * 24 * 60 * 60L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the gate's button to exist before tapping it.
        until(() -> main.findViewById(R.id.ivButton) != null);
        main.findViewById(R.id.ivButton).performClick();

        assertEquals(MyLoginActivity.class.getName(), started(main));
    }
}
