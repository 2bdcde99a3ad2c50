/*
 * Signs a user in by TikTok username. The entered name is looked up through a chain of lookup
 * ways, the found profile is shown in a confirm dialog, and confirming registers it with the app
 * server, stores the result and opens MainActivity. Two LiveData in GetUserViewModel drive the
 * chain: posting a step to loginWayData starts a lookup, and a null on userData posts the next
 * step, until one way returns a user or the steps run out. Remote config fetched on create can
 * reorder the steps and trigger an upgrade dialog, and the advertising id is read on a background
 * thread and sent with registration if it is ready.
 */
package com.obnotro.tiktok.fans.ui.activity;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.splash.SplashV2Activity;
import com.obnotro.tiktok.fans.utils.GetConfigResponse;
import com.obnotro.tiktok.fans.utils.GetUseResponse;
import com.obnotro.tiktok.fans.utils.Utils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tiktok.followers.likes.famous.R;

import androidx.lifecycle.Observer;

import app.ui.action.LoginErrorRunnable;
import app.ui.action.LoginRejectedRunnable;
import app.ui.action.ShowProfileRunnable;
import app.ui.action.UpgradeDialogRunnable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText etUsername;
    public GetUserViewModel loginViewModel;
    public ProgressBar progressBar;
    public TextView tvLoginButton;
    public ProgressBar loading;
    /**
     * Static, so it is shared across instances and survives recreation; it holds the number of the
     * lookup step in flight and starts at 1.
     */
    public static int loginWay = 1;
    public User user;
    public Dialog dialog;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    public long clickTime = 0;
    public FirebaseAnalytics mFirebaseAnalytics;
    public String aaid;
    public TextView tvContinue;

    private void exit() {
        // Double press to leave: a press more than 2000 ms after the last hint shows the hint
        // again and restarts the window. For example, presses at 10000 and 11500 ms open
        // SplashV2Activity and finish, while presses at 10000 and 12500 ms only show the hint
        // twice.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            Toast.makeText(LoginActivity.this, R.string.back_exit,
                    Toast.LENGTH_SHORT).show();
            clickTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(LoginActivity.this, SplashV2Activity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void showError() {
        // runOnUiThread runs the body at once when already on the main thread and posts it
        // otherwise, so this is usable from any callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvLoginButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                showMsg(getString(R.string.login_error));
            }
        });
    }

    /**
     * Builds a fresh, non-cancelable dialog for each found profile and stores both the user and
     * the dialog in fields; register's success path later dismisses that dialog. Cancel resets the
     * spinner and label before dismissing. Continue shows the spinner, logs an event and passes
     * the user on to registration.
     */
    public final void showProfile(User user) {
        this.user = user;
        dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_profile, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();

        if (window != null) {
            // A transparent window background lets the layout's own shape show; the width is then
            // stretched to the screen while the height wraps the content.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        window = dialog.getWindow();

        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        ImageView ivUserImage = view.findViewById(R.id.ivUserImage);

        // A failed avatar load falls back to default_profile, and the image is center-cropped
        // before the 90-pixel corner radius is applied.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().error(R.drawable.default_profile)
                .priority(com.bumptech.glide.Priority.HIGH);
        Glide.with(this)
                .load(user.getAvatar())
                .apply(options)
                .transform(new CenterCrop(), new RoundedCorners(90))
                .into(ivUserImage);
        TextView tvUserName = view.findViewById(R.id.tvUserName);
        TextView tvFollowers = view.findViewById(R.id.tvFollowers);
        TextView tvUserLikes = view.findViewById(R.id.tvUserLikes);
        tvContinue = view.findViewById(R.id.tvContinue);
        loading = view.findViewById(R.id.loading);
        tvUserName.setText(user.getUsername());
        tvFollowers.setText(Utils.convert(user.getFans()));
        tvUserLikes.setText(Utils.convert(user.getHeart()));
        View btnContinue = view.findViewById(R.id.btnContinue);
        View tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vDialog) {
                loading.setVisibility(View.GONE);
                tvContinue.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading.setVisibility(View.VISIBLE);
                Bundle params = new Bundle();
                // mFirebaseAnalytics is only assigned at the end of onCreate, but this dialog
                // appears only after a click-started lookup, so it is set by then.
                mFirebaseAnalytics.logEvent("getlikes_continue", params);
                tvContinue.setVisibility(View.INVISIBLE);
                // updateUser is called here before the server call and again in register's success
                // path.
                FansApplication.instance.updateUser(user);
                register(user);
            }
        });
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }

        // With cancel off, back presses and outside taps leave the dialog open; only Cancel or a
        // successful registration dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    @Keep
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        // The view model outlives configuration changes, so lookups still pending keep posting to
        // the same LiveData the new activity observes.
        loginViewModel = new ViewModelProvider(this).get(GetUserViewModel.class);
        // Config and the advertising id are requested before the views are bound; both finish
        // asynchronously and only write fields or static state.
        loadConfig();
        initAaid();
        etUsername = findViewById(R.id.etUsername);
        progressBar = findViewById(R.id.progressBar);
        tvLoginButton = findViewById(R.id.tvLoginButton);
        findViewById(R.id.ivSignin).setOnClickListener(this);
        findViewById(R.id.ivSigninWeb).setOnClickListener(this);
        findViewById(R.id.tvLoginButton).setOnClickListener(this);
        findViewById(R.id.tvHowGetUser).setOnClickListener(this);
        etUsername.setFocusable(true);
        etUsername.setFocusableInTouchMode(true);
        etUsername.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        loginViewModel.loginWayData.observe(this, new Observer<Integer>() {
            // Runs one lookup step. Without a remote login list, the step is itself the way id: 1
            // web, 2 private, 3 TikTok user. With a list, the step is a one-based index into it
            // and the entry is the way id. For example, ["3","1"] makes step 1 call loadTikTokUser
            // and step 2 call loadUserByWebApi, and step 3 exceeds the size, so the chain stops
            // with the error. Without a list, step 4 reaches the default case and stops the same
            // way.
            @Override
            public void onChanged(Integer step) {
                // The name is re-read from the field on every step, so an edit made while a chain
                // runs changes the later steps.
                String username = etUsername.getText().toString();
                int _loginWay = step;
                int _loginIndex = step - 1;
                List<String> logins = RemoteConfig.login;
                if (logins != null && logins.size() > 0) {
                    if (step > logins.size()) {
                        // Running past the list ends the chain with no further step posted;
                        // showError brings the login button back.
                        loginViewModel.loginIndex = 1;
                        showError();
                        return;
                    } else
                        _loginWay = Integer.parseInt(logins.get(step - 1));
                }
                switch (_loginWay) {
                    case 1: {
                        loginViewModel.loadUserByWebApi(username);
                        break;
                    }
                    case 2:
                        loginViewModel.loadUserByPrivateApi(username);
                        break;
                    case 3:
                        loginViewModel.loadTikTokUser(username);
                        break;
                    default: {
                        _loginIndex = 0;
                        showError();
                        break;
                    }
                }

                // The step just tried, so a failed lookup posts the next one; an unknown way id
                // sets it back to 1.
                loginWay = _loginIndex + 1;
            }
        });
        // A found user opens the profile dialog. Null means the current way failed, so the next
        // step is posted, which re-enters the loginWayData observer: loginWay 1 fails, then 2 is
        // posted and recorded, then 3, and so on.
        loginViewModel.userData.observe(this, new LoginProfileHolder(this) {
            @Override
            public void onChanged(User user) {
                if (user != null)
                    runOnUiThread(new ShowProfileRunnable(this, user));
                else {
                    // Posting rather than setting runs the next step in a later main-thread pass,
                    // not nested inside this callback.
                    loginViewModel.loginWayData.postValue(loginWay + 1);
                }
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Create channel to show notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSignin:
            case R.id.tvLoginButton: {
                String username = etUsername.getText().toString();
                // The name is trimmed only for these checks and the lookups send the raw text; "
                // abc " trims to 3 characters and gets the too-short message, so at least 4 are
                // needed.
                if (username == null || username.trim().length() == 0) {
                    Toast.makeText(getBaseContext(), R.string.login_user_empty, Toast.LENGTH_LONG).show();
                    break;
                }
                if (username.trim().length() <= 3) {
                    Toast.makeText(getBaseContext(), R.string.login_user_error, Toast.LENGTH_LONG).show();
                    break;
                }
                // The button stays hidden while the chain runs; showError restores it when every
                // way fails.
                tvLoginButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // Each new attempt restarts the chain at step 1, wherever a previous attempt
                // stopped.
                loginWay = 1;
                loginViewModel.loginWayData.postValue(1);
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("login", params);
                break;
            }
            case R.id.ivSigninWeb:
                startActivity(new Intent(this, MyLoginActivity.class));
                break;
            case R.id.tvHowGetUser:
                Uri uriUrl = Uri.parse("https://app-help.example/how-to-find-username");
                Intent launchBrowser = new Intent();
                launchBrowser.setAction(Intent.ACTION_VIEW);
                launchBrowser.setData(uriUrl);
                // With no app to open the page, startActivity throws ActivityNotFoundException; it
                // is swallowed, so the tap does nothing.
                try {
                    startActivity(launchBrowser);
                } catch (Exception ex) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches remote config. Only an OK response with a follows config updates RemoteConfig, and a
     * must-upgrade flag then shows the upgrade dialog on the UI thread. A failure is only logged,
     * leaving RemoteConfig unchanged.
     */
    public void loadConfig() {
        FansApiService.getConfig(new LoginUpgradeHolder(this) {
            @Override
            public Class<GetConfigResponse> getResponseClass() {
                return GetConfigResponse.class;
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(Result<GetConfigResponse> data) {
                if (data.isOK()) {
                    GetConfigResponse response = data.getData();
                    // The follows config is the only gate for all three writes, so the likes and
                    // products configs can be stored as null.
                    if (response != null && response.getFollows() != null) {
                        RemoteConfig.getlikesConfig = response.getLikes();
                        RemoteConfig.getFollowConfig = response.getFollows();
                        RemoteConfig.productsConfig = response.getProducts();
                        if (response.isMustUpgrade()) {
                            runOnUiThread(new UpgradeDialogRunnable(this, response));
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the profile to the server as strings: counts through + "" and secret as "true" or
     * "false". installationId and aaid are added only when non-empty, so aaid is left out if the
     * background lookup has not finished yet. Failure and not-OK results each show their runnable
     * on the UI thread.
     */
    public void register(User user) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", user.getUsername());
        params.put("uid", user.getUid());
        params.put("avatar", user.getAvatar());
        params.put("following", user.getFollowing() + "");
        params.put("fans", user.getFans() + "");
        params.put("video", user.getVideo() + "");
        params.put("digg", user.getDiggCount() + "");
        params.put("secUid", user.getSecUid());
        params.put("secret", String.valueOf(user.isSecret()));
        params.put("heart", user.getHeart() + "");
        String installationId = FansApplication.instance.getPref("Installation", null);
        if (!TextUtils.isEmpty(installationId))
            params.put("installationId", installationId);
        if (!TextUtils.isEmpty(aaid))
            params.put("aaid", aaid);
        FansApiService.registerUser(params, new LoginErrorHolder(this, user) {


            @Override
            public Class<GetUseResponse> getResponseClass() {
                return GetUseResponse.class;
            }

            @Override
            public void onFailure(Exception e) {
                runOnUiThread(new LoginErrorRunnable(this));
            }

            @Override
            public void onSuccess(Result<GetUseResponse> data) {
                // On OK, the login flag, the user JSON, the rate-us flag, the one-time-purchase
                // value, the id and the credits go to both prefs and FansApplication. The userId
                // set here is the nonzero id DeepLinkActivity requires before it resolves links.
                if (data.isOK()) {
                    GetUseResponse response = data.getData();
                    FansApplication.instance.updateUser(user);
                    FansApplication.instance.savePref("is_login", true);
                    FansApplication.instance.savePref("user", new Gson().toJson(user));
                    if (response.isRateUs())
                        FansApplication.instance.savePref("rate_us", "true");
                    int oneOnly = response.getOneOnlyProduct();
                    // Stored as a string, so for example 1 is saved as "1".
                    FansApplication.instance.savePref("once_buy", "" + oneOnly);
                    FansApplication.credits = response.getCredits();
                    FansApplication.userId = response.getId();
                    FansApplication.instance.savePref("userid", response.getId());
                    FansApplication.instance.setCredits(response.getCredits());
                    Intent newInt = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(newInt);
                    // This dialog is the one from showProfile, which has always run first because
                    // register is only called from its Continue button.
                    dialog.dismiss();
                    finish();
                } else {
                    runOnUiThread(new LoginRejectedRunnable(this));
                }
            }
        });
    }

    public void showMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void initAaid() {
        // getAdvertisingIdInfo blocks and throws on the main thread, so it runs on a plain thread;
        // on any exception aaid stays unset and register leaves it out.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                    if (adInfo != null) {
                        aaid = adInfo.getId();
                        FansApplication.advertisingId = aaid;
                        FansApplication.instance.savePref("aaid", aaid);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        new Thread(runnable).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same double-press exit as onBackPressed, and
        // returning true consumes it so the default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The userData observer; ShowProfileRunnable reads the activity from it.
     */
    public abstract static class LoginProfileHolder implements Observer<User> {
        public final LoginActivity activity;

        public LoginProfileHolder(LoginActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The config callback; UpgradeDialogRunnable reads the activity from it.
     */
    public abstract static class LoginUpgradeHolder implements ApiService.ApiCallback2<Result<GetConfigResponse>> {
        public final LoginActivity activity;

        public LoginUpgradeHolder(LoginActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The register callback for the confirmed user; the error runnables read the activity from it.
     */
    public abstract static class LoginErrorHolder implements ApiService.ApiCallback2<Result<GetUseResponse>> {
        public final LoginActivity activity;
        public final User user;

        public LoginErrorHolder(LoginActivity activity, User user) {
            this.activity = activity;
            this.user = user;
        }
    }

}
