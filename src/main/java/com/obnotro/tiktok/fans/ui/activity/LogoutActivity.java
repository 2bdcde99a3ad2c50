/*
 * Builds the account menu screen reached from the main app and routes each menu tap to rating,
 * feedback mail, privacy page, logout, sharing, a gift ad, a VIP note or a promoted app. onCreate
 * wires every icon and label to the one onClick switch, shows the stored user's name and avatar,
 * and loads the ad object once the listener passed to d.z.a.s1 reports completion. The activity
 * shares state with the rest of the app through FansApplication: the current user, the credit
 * count, and preference keys such as rate_us and the login keys that logout removes. Rating sends
 * a rewards request whose result updates the shared credit count and the LiveData in
 * UserLifecycle. The two nested holder classes pass this activity to the thread and timer classes
 * that the logout and gift callbacks start.
 */
package com.obnotro.tiktok.fans.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.AdsHelper;
import com.obnotro.tiktok.fans.utils.GetUseResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tiktok.followers.likes.famous.R;

import app.ui.action.GlideCacheClearThread;
import app.ui.action.LogoutCountdownTimer;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import e.f.b.b.a.g0.c_2;

import java.io.IOException;
import java.util.HashMap;

/**
 * Implements View.OnClickListener itself, so every menu view registers this one instance and
 * onClick tells taps apart by view id.
 */
public class LogoutActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate and used by sendEvent, so any event logged before onCreate finishes would
     * hit a null field.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Replaced on every loadAds call and may be null until the first load returns something;
     * showAds checks both null and a() before using it.
     */
    public e.f.b.b.a.g0.b rewardedAd;
    public ProgressBar loading;
    public int jumpGp;

    @Keep
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);


        // Read once here, so a user set in FansApplication later is not shown until the activity
        // is recreated.
        User user = FansApplication.user;
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.ivRateUs).setOnClickListener(this);
        findViewById(R.id.tvRateUs).setOnClickListener(this);
        findViewById(R.id.ivContactUs).setOnClickListener(this);
        findViewById(R.id.tvContactUs).setOnClickListener(this);
        findViewById(R.id.ivPrivacy).setOnClickListener(this);
        findViewById(R.id.tvPrivacy).setOnClickListener(this);
        findViewById(R.id.ivLogout).setOnClickListener(this);
        findViewById(R.id.tvLogout).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);
        findViewById(R.id.tvShare).setOnClickListener(this);
        findViewById(R.id.ivGift).setOnClickListener(this);
        findViewById(R.id.tvGift).setOnClickListener(this);
        findViewById(R.id.ivVip).setOnClickListener(this);
        findViewById(R.id.tvVip).setOnClickListener(this);
        findViewById(R.id.ivMoreApps).setOnClickListener(this);
        findViewById(R.id.tvMoreApps).setOnClickListener(this);

        loading = findViewById(R.id.loading);

        // A stored "true" under rate_us swaps the label to the already-rated text; any other
        // value, including a missing key that defaults to "false", keeps the default label.
        if (isRateUs()) {
            ((TextView) findViewById(R.id.tvRateUs)).setText(R.string.logout_ratedUs);
        }

        // With no user the avatar and name views keep their layout defaults, and nothing is
        // requested from Glide.
        if (user != null) {
            ImageView iconUser = findViewById(R.id.ivAvatar);
            TextView username_top = findViewById(R.id.tvUsername);
            username_top.setText("@" + user.getUsername());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_profile)
                    .error(R.drawable.default_profile)
                    .priority(Priority.HIGH);

            // CenterCrop runs before RoundedCorners, so the image is first cropped to fill the
            // view and then its corners are rounded by 90 pixels; the placeholder also covers a
            // failed or null avatar load.
            RequestBuilder requestBuilder = Glide.with(this).load(user.getAvatar()).apply(options)
                    .transform(new CenterCrop(), new RoundedCorners(90));
            requestBuilder.into(iconUser);
        }


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AdsHelper.setTestDevice();
        // 初始化广告SDK后加载激励广告
        d.z.a.s1(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
                // Loading waits for this callback, so a gift tap that comes earlier finds
                // rewardedAd null and falls into the retry branch of showAds.
                status.a();
                loadAds();
            }
        });


    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Every returning activity result, whatever its request or result code, sends the rate-us
     * rewards request again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getRateRewards();
    }

    /**
     * Only the exact string "true" counts as rated; the comparison is called on the literal, so a
     * null preference value gives false instead of throwing.
     */
    public boolean isRateUs() {
        String rated = FansApplication.instance.getPref("rate_us", "false");
        return "true".equals(rated);
    }


    /**
     * Shows the spinner, posts a rewardsrequest of type rateUs, and marks rate_us as true at once,
     * before any reply arrives, so the flag is set even if the request fails.
     */
    private void getRateRewards() {
        loading.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "rateUs");
        FansApiService.getRewards(params, new ApiService.ApiCallback2() {
            @Override
            public void onSuccess(Object response) {
                Result result = (Result) response;
                // Credits are written only when the reply is OK and carries a value that differs
                // from FansApplication.credits; for example a stored 40 and a returned 50 sets 50
                // and posts 50 to the LiveData, while a returned 40 changes nothing.
                if (result.isOK()) {
                    GetUseResponse data = (GetUseResponse) result.getData();
                    // postValue is used rather than setValue, so the update is safe from a
                    // background thread and observers get it on the main thread.
                    if (data != null && data.getCredits() != FansApplication.credits) {
                        FansApplication.instance.setCredits(data.getCredits());
                        UserLifecycle.instance.countLiveData.postValue(data.getCredits());
                    }
                }
                // Both the success and failure paths end by hiding the spinner, so it is hidden
                // even when the reply is not OK.
                hideLoading();
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
            }

            @Override
            public Class getResponseClass() {
                return GetUseResponse.class;
            }
        });

        //在此先标记为true
        FansApplication.instance.savePref("rate_us", "true");
    }

    /**
     * Posts through runOnUiThread, so the spinner can be hidden from whichever thread the API
     * callback runs on.
     */
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Each icon and its text label share one case, so both views trigger the same action; only
        // rate, contact, logout and share log an analytics event here, and showAds and showVipDesc
        // log their own.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ivRateUs:
            case R.id.tvRateUs:
                rateUs(this);
                sendEvent("rate");
                break;
            case R.id.ivContactUs:
            case R.id.tvContactUs:
                contactUs();
                sendEvent("contact_us");
                break;
            case R.id.ivPrivacy:
            case R.id.tvPrivacy:
                openPrivacy();
                break;
            case R.id.ivLogout:
            case R.id.tvLogout:
                logout();
                sendEvent("Logout");
                break;
            case R.id.ivShare:
            case R.id.tvShare:
                share();
                sendEvent("Share_App");
                break;
            case R.id.ivGift:
            case R.id.tvGift:
                showAds();
                break;
            case R.id.ivVip:
            case R.id.tvVip:
                showVipDesc();
                break;
            case R.id.ivMoreApps:
            case R.id.tvMoreApps:
                jumpIns();
                break;
            default:
                break;
        }
    }

    /**
     * The ad unit id comes from the remote config map under the key logout_rewards.
     */
    private void loadAds() {
        rewardedAd = AdsHelper.loadAds(this, RemoteConfig.ads.get("logout_rewards"));
    }

    /**
     * When the ad object is missing or a() is false, the code starts a new load and shows the
     * network error toast, so a second tap can succeed once loading finishes.
     */
    private void showAds() {
        if (rewardedAd!=null&&rewardedAd.a()) {
            sendEvent("ad_rewards_profile_imp");
            c_2 adCallback;
            // Here this is the anonymous holder, not the activity; LogoutCountdownTimer reads the
            // activity through the holder field.
            adCallback = new LogoutTimerHolder(this) {
                @Override
                public void a() {
                    loadAds();
                    loading.setVisibility(View.VISIBLE);
                    // Reloads the ad for the next tap, shows the spinner, and starts a timer whose
                    // length and tick are both 3000 ms, so it ticks once and then finishes after
                    // three seconds.
                    new LogoutCountdownTimer(this, 3000L, 3000L).start();
                }

                @Override
                public void b(e.f.b.b.a.a loadAdError) {

                }

                @Override
                public void c() {

                }

                @Override
                public void d(e.f.b.b.a.g0.a rewardItem) {

                }
            };
            // Passes the activity and the holder callback; only the callback's a() method has any
            // behavior, the other three are left empty.
            rewardedAd.c(this, adCallback);
        } else {
            loadAds();
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Nothing is cleared until the user confirms; the negative button's listener is empty, so "no"
     * only closes the dialog.
     */
    private void logout() {
        BaseFragment.showPromoteDialogWithNegative(this,
                getString(R.string.logout_title),
                getString(R.string.logout_content),
                getString(R.string.button_yes),
                new LogoutCacheHolder(this) {
                    @Override
                    public void onClick(View v) {
                        // The cache clear runs on its own thread while the preference edits below
                        // continue on the main thread.
                        new GlideCacheClearThread(this).start();
                        // Removes the stored user id, VIP flag, cookies, login type and user
                        // record and sets is_login to false.
                        SharedPreferences.Editor editor = FansApplication.instance.prefs.edit();
                        editor.putBoolean("is_login", false);
                        editor.remove("userid");
                        editor.remove("vip");
                        editor.remove("t_Cookies");
                        editor.remove("login_type");
                        editor.remove("user");
                        // commit writes synchronously, so the removals are on disk before the
                        // login screen is started.
                        editor.commit();
                        startActivity(new Intent(LogoutActivity.this, LoginActivity.class));
                    }
                },
                getString(R.string.button_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    /**
     * The target address comes from remote config; any exception from startActivity, such as no
     * app to open it, is swallowed so the tap just does nothing.
     */
    private void jumpIns() {
        String url = RemoteConfig.config.getPromoteApp();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Shares a fixed string resource rather than a link built at runtime.
     */
    private void share() {
        try {
            shareURL(this, getResources().getString(R.string.logout_share_content));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a feedback mail with a subject of the form feedback: name-app uid: id, so feedback
     * text "Feedback", user "user1", app "Fans" and id "abc" give "Feedback: user1-Fans uid: abc".
     */
    private void contactUs() {
        String model = Build.MODEL; // 手机型号
        String release = Build.VERSION.RELEASE; // android系统版本号
        String brand = Build.BRAND; //rom

        String feedbackStr = getString(R.string.feedback);
        String versionName = null;
        PackageInfo packInfo = null;
        try {
            packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String packageName = packInfo.packageName;

        versionName = packInfo.versionName;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 获得手机的宽度
        int screenHeight = dm.heightPixels;// 获得手机的高度

        //获取系统版本号
        String sdk = Build.VERSION.SDK;

        String appName = getResources().getString(R.string.app_name);

        String androidId = FansApplication.instance.androidId;
        // A missing user gives an empty name, so the subject then reads "Feedback: -Fans uid:
        // abc".
        String userName = FansApplication.user == null ? "" : FansApplication.user.getUsername();
        String subjectStr = new StringBuilder().append(feedbackStr).append(": ").append(userName).append("-").append(appName).append(" uid: ").append(androidId).toString();

        StringBuilder stringBuilder = new StringBuilder("");
        // Eight blank lines in both plain and HTML form come before the device report, and each
        // line ends with both CRLF and a br tag so mail apps that render either format break it.
        stringBuilder.append("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n").append("<br><br><br><br><br><br><br><br>").append("tiktok name: ").append(userName).append("         \r\n<br>")
                .append("uid: ").append(androidId).append("         \r\n<br>").append("packageName: \t").append(packageName).append("         \r\n<br>")
                .append("app version: \t").append(versionName).append("         \r\n<br>")
                .append("device_model: \t").append(model).append("         \r\n<br>").append("version_sdk: \t").append(sdk).append("         \r\n<br>")
                .append("version_release: \t").append(release).append("         \r\n<br>").append("brand: \t").append(brand).append("         \r\n<br>")
                .append("width: \t").append(screenWidth).append("         \r\n<br>").append("height: \t").append(screenHeight).append("         \r\n<br>");
        String contentBody = stringBuilder.toString();

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle mail.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectStr);
        emailIntent.putExtra(Intent.EXTRA_TEXT, contentBody);
        try {
            startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.send_email_title)));
        } catch (ActivityNotFoundException ex) {

        }
    }

    /**
     * Opens the store page for this package and then immediately calls getRateRewards, so the
     * reward request and the rate_us flag do not wait for the user to rate.
     */
    private void rateUs(Context mContext) {
        FansApplication.instance.openStore(mContext, getPackageName());
        getRateRewards();
    }

    private void openPrivacy() {
        String url = "https://site.example/privacy-policy";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Logs its own event before showing the dialog; the positive button gets a null listener, so
     * OK only closes it.
     */
    private void showVipDesc() {
        sendEvent("VIP_click");
        BaseFragment.showPromoteDialogWithPositiveText(this, getString(R.string.vipTitle), getString(R.string.viPrivilege),
                "OK",
                null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Static so it can share text from any Context; the text type lets the system chooser list any
     * app that accepts text.
     */
    public static void shareURL(Context ctx, String shareURL) throws IOException {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareURL);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_TEXT, shareURL);
        ctx.startActivity(intent);
    }
    /**
     * Sends the event with an empty bundle, so only the event name reaches analytics.
     */
    public void sendEvent(String eventName) {
        Bundle bundle = new Bundle();


        mFirebaseAnalytics.logEvent(eventName, bundle);

    }

    /**
     * The "yes" listener of the logout dialog; GlideCacheClearThread reads the activity from it.
     */
    public abstract static class LogoutCacheHolder implements View.OnClickListener {
        /**
         * Final and set once in the constructor, so GlideCacheClearThread always reads the
         * activity that created the dialog.
         */
        public final LogoutActivity activity;

        public LogoutCacheHolder(LogoutActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The gift ad callback; LogoutCountdownTimer reads the activity from it.
     */
    public abstract static class LogoutTimerHolder extends c_2 {
        /**
         * Final and set once in the constructor, so LogoutCountdownTimer always reads the activity
         * that showed the ad.
         */
        public final LogoutActivity activity;

        public LogoutTimerHolder(LogoutActivity activity) {
            this.activity = activity;
        }
    }
}
