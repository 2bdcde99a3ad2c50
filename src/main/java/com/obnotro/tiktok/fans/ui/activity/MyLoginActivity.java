package com.obnotro.tiktok.fans.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.domain.User;
import com.tiktok.followers.likes.famous.R;

import app.ui.action.AdvertisingIdRunnable;
import app.ui.action.LoginDialogDismissListener;
import app.ui.action.KeyboardLayoutListener;
import app.ui.action.LoadUserDataRunnable;
import app.ui.action.LoginCountdownTimer;
import app.ui.action.UserInfoCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Web log-in: the platform's login page in a WebView. When the page reaches the logged-in
 * "foryou" page, the session cookies are saved, the page hands its user data to the JsHelper
 * bridge, the account is looked up, saved with login_type "web" and registered with the server.
 */
public class MyLoginActivity extends AppCompatActivity {
    public WebView webView;
    public Dialog loginDialog;
    /**
     * Set once the logged-in page is reached, so its user data is read once; UserInfoCallback
     * clears it.
     */
    public boolean redirected;
    /**
     * The advertising id, filled by AdvertisingIdRunnable and sent as "aaid".
     */
    public String advertisingId;
    public FirebaseAnalytics analytics;
    /**
     * Message 1 carries the looked-up account as a map of username, uid, secUid and avatarUri.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            saveUser((Map<String, String>) message.obj);
        }
        return true;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_login);
        analytics = FirebaseAnalytics.getInstance(this);
        new Thread(new AdvertisingIdRunnable(this)).start();

        View root = findViewById(R.id.loginRoot);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, root, 0));
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsHelper(), "JsHelper");
        webView.setWebViewClient(new LoginWebViewClient(this));
        webView.loadUrl(ApiService.WEB + "/login");

        // Tells the user to log in on the page; its button only hides it.
        loginDialog = new Dialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_my_login, null);
        loginDialog.setContentView(dialogView);
        dialogView.findViewById(R.id.btnLoginOk).setOnClickListener(new LoginDialogDismissListener(this));
        loginDialog.show();
    }

    /**
     * Saves the logged-in session's cookies, then has the page hand its user data to JsHelper.
     */
    public static void fetchForyou(MyLoginActivity activity) {
        String cookie = CookieManager.getInstance().getCookie(activity.webView.getUrl());
        if (!TextUtils.isEmpty(cookie)) {
            FansApplication.instance.savePref("Cookie", cookie);
            FansApplication.instance.savePref("t_Cookies", cookie);
        }
        activity.runOnUiThread(new LoadUserDataRunnable(activity));
    }

    /**
     * Stores the looked-up account as the app's user, marks the web log-in and registers the
     * account with the server.
     */
    public void saveUser(Map<String, String> data) {
        User user = FansApplication.user;
        if (user == null || !data.get("username").equals(user.getUsername())) {
            user = new User(data.get("username"), data.get("avatarUri"), data.get("uid"), false);
        }
        user.setUid(data.get("uid"));
        user.setSecUid(data.get("secUid"));
        user.setAvatar(data.get("avatarUri"));
        FansApplication.instance.updateUser(user);
        FansApplication.instance.savePref("login_type", "web");
        FansApplication.instance.savePref("user", new Gson().toJson(user));

        HashMap<String, String> params = new HashMap<>();
        params.put("username", user.getUsername());
        params.put("uid", user.getUid());
        params.put("avatar", user.getAvatar());
        params.put("secUid", user.getSecUid());
        params.put("following", user.getFollowing() + "");
        params.put("fans", user.getFans() + "");
        params.put("video", user.getVideo() + "");
        params.put("digg", user.getDiggCount() + "");
        params.put("heart", user.getHeart() + "");
        params.put("secret", String.valueOf(user.isSecret()));
        if (!TextUtils.isEmpty(advertisingId)) {
            params.put("aaid", advertisingId);
        }
        FansApiService.registerUser(params, new WebLoginCallback(this));
    }

    /**
     * The page's bridge: setUserData gets the logged-in account's data (the platform's user JSON).
     */
    public class JsHelper {
        @JavascriptInterface
        public void setUserData(String data) {
            User user = null;
            try {
                user = new Gson().fromJson(data, User.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (user != null && !TextUtils.isEmpty(user.getUsername())) {
                ApiService.getUserByWebApi(user.getUsername(), new UserInfoCallback(MyLoginActivity.this));
            }
        }
    }

    /**
     * Watches the login page: the platform lands on its "foryou" page once the account is logged
     * in, and the user data is read shortly after.
     */
    public static class LoginWebViewClient extends WebViewClient {
        public final MyLoginActivity activity;

        public LoginWebViewClient(MyLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (url != null && url.contains("foryou") && !activity.redirected) {
                activity.redirected = true;
                new LoginCountdownTimer(this, 3000, 1000).start();
            }
        }
    }
}
