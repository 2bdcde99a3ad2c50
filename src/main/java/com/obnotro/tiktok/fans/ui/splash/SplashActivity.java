/*
 * Decides at launch whether a launch ad may run, prepares it if so, and after one second either
 * looks up a stored user through the web API or moves on to the ad countdown or straight
 * navigation. The showAds flag ties the steps together: onCreate sets it from the saved login and
 * vip prefs or once per calendar day, the listener's o() callback clears it, and StartupRunnable
 * and showAds() read it. Navigation goes through jumpActivity, which finishes the splash so a
 * later call does nothing. setAaid separately fetches and saves the advertising ID on first run.
 */
package com.obnotro.tiktok.fans.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.activity.LoginActivity;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.AdsHelper;
import com.obnotro.tiktok.fans.utils.GetUseResponse;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tiktok.followers.likes.famous.R;

import app.splash.tasks.SplashJumpTimer;
import app.splash.tasks.SplashUserCallback;
import e.f.b.b.a.k_2;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {
    /**
     * Bound to the main looper, so StartupRunnable runs on the UI thread, where it can start
     * activities and create the CountDownTimer in showAds(), which needs a looper thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * showAds gates the launch-ad path; showed turns true once f() has been called on the ad
     * object, which stops further calls and leaves navigation to the listener's close callback.
     */
    public boolean showAds = false, showed = false;
    public k_2 mInterstitialAd;
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Runs only from onCreate when showAds is true. The ad object gets the RemoteConfig.ads entry
     * for "ad_Inter_launch", and loadAds waits for the completion callback passed to d.z.a.s1.
     */
    private void initAds() {
        AdsHelper.setTestDevice();
        mInterstitialAd = new k_2(this);
        mInterstitialAd.d(RemoteConfig.ads.get("ad_Inter_launch"));

        d.z.a.s1(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
                Map<String, ?> statusMap = initializationStatus.a();
                for (String adapterClass : statusMap.keySet()) {
                }

                loadAds();
            }
        });
    }

    /**
     * MainActivity is opened only for a stored user with a username, otherwise LoginActivity.
     * finish() removes the splash from the back stack; a later call (the launch ad's 3 s timer
     * after its close already jumped) finds it finishing and starts nothing.
     */
    public final void jumpActivity() {
        if (isFinishing())
            return;
        User user = FansApplication.instance.getCurrentUser();
        Class cls = LoginActivity.class;
        if (user != null && user.getUsername() != null) {
            cls = MainActivity.class;
        }
        startActivity(new Intent(this, cls));
        finish();
    }

    /**
     * Attaches a request built from a default builder, plus the JumpScheduler listener below;
     * impressions and clicks go to Firebase through sendEvent, and the close callback navigates.
     */
    private void loadAds() {
        final e.f.b.b.a.f_2.a builder = new e.f.b.b.a.f_2.a();
        e.f.b.b.a.f_2 adRequest = new e.f.b.b.a.f_2(builder);


        e.f.b.b.a.c_2 adListener = new JumpScheduler(this) {
            @Override
            public void C() {
                sendEvent("ad_Inter_launch_IMP");
                new SplashJumpTimer(this, 3000, 3000).start();
            }

            @Override
            public void o(int errorCode) {
                // Clearing the flag changes the outcome only before StartupRunnable reaches
                // showAds(). For example, a failure at 0.5 s makes the 1 s runnable jump straight
                // on. A failure after the countdown has started leaves the countdown running, and
                // it jumps at 6 s unless f() gets called.
                showAds = false;
            }

            @Override
            public void m() {
                sendEvent("ad_Inter_launch_click");
            }

            @Override
            public void c() {
                // This callback also navigates away; whichever of it and the 3 s timer comes
                // second finds the splash finishing.
                jumpActivity();
            }

            @Override
            public void v() {
            }

            @Override
            public void y() {
            }
        };

        // Exceptions are swallowed here; the countdown in showAds() still ends in jumpActivity at
        // 6 s unless f() was called, so the splash does not stall.
        try {
            mInterstitialAd.b(adRequest);
            mInterstitialAd.c(adListener);
        } catch (Exception ignored) {
        }
    }

    /**
     * Polls about once a second for up to 6 s. E.g. if a() first returns true at 2.5 s, the tick
     * near 3 s calls f() and sets showed, onFinish then skips the jump, and the close callback or
     * the 3 s timer started in C() navigates instead.
     */
    public final void showAds() {

        if (showAds && mInterstitialAd != null) {//advertising
            try {
                new CountDownTimer(6000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        if (!showed) {
                            if (mInterstitialAd != null && mInterstitialAd.a()) {
                                mInterstitialAd.f();
                                showed = true;
                            }
                        }
                    }

                    // If no tick showed the ad, it is shown here at the 6 s mark when ready, and its
                    // close navigates; else navigation happens here.
                    public void onFinish() {
                        if (!showed) {
                            if (mInterstitialAd != null && mInterstitialAd.a()) {
                                mInterstitialAd.f();
                                showed = true;
                            }
                        }
                        if (!showed) {
                            jumpActivity();
                        }
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
                // If the timer cannot be started, navigation happens at once rather than after the
                // wait.
                jumpActivity();
            }
        } else {//no advertising
            jumpActivity();
        }
        
    }

    /**
     * On success the server's credits, id and vip are copied into FansApplication's static fields
     * and into prefs. On failure, credits fall back to the last saved value, or 0 if none was
     * saved.
     */
    public final void updateProfile(User user) {
        UserLifecycle.updateProfile(user, new ApiService.ApiCallback2() {
            @Override
            public void onSuccess(Object data) {
                Result ret = (Result) data;
                GetUseResponse dto = (GetUseResponse) ret.getData();
                // A null payload leaves every stored value unchanged.
                if (dto != null) {
                    int credits = dto.getCredits();
                    FansApplication.credits = credits;
                    FansApplication.userId = dto.getId();
                    FansApplication.vip = dto.getVip();
                    FansApplication.instance.setCredits(credits);
                    FansApplication.instance.savePref("credits", credits);
                    FansApplication.instance.savePref("vip", dto.getVip());

                    int onceBuy = dto.getOneOnlyProduct();
                    // Saved as a string, e.g. 1 becomes "1", which StoreFragment.onResume compares
                    // against to drop the one-time product.
                    FansApplication.instance.savePref("once_buy", onceBuy + "");
                }
            }

            @Override
            public void onFailure(Exception e) {
                FansApplication.credits = FansApplication.instance.prefs.getInt("credits", 0);
            }

            @Override
            public Class getResponseClass() {
                return GetUseResponse.class;
            }
        });
    }

    @Override
    @Keep
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        setAaid();

        TextView tvAppVersion = findViewById(R.id.tvAppVersion);
        tvAppVersion.setText("v" + d.z.a.p1(this));

        // A logged-in user with vip 0 gets the ad on every launch; vip users and users who are not
        // logged in fall through to the once-a-day check below.
        int vip = FansApplication.instance.prefs.getInt("vip", 0);
        boolean isLogin = FansApplication.instance.prefs.getBoolean("is_login", false);
        if (isLogin) {
            showAds = vip == 0;
        }

        //Opening advertisements are only shown once a day
        if (!showAds) {
            String prefDate = FansApplication.instance.getPref("open_splash", "");

            // Uses the device's default time zone, so a day ends at local midnight. E.g. a vip
            // user's first launch of a day finds a different saved day and gets the ad; later
            // launches that day match it and skip the ad.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            Date date = new Date();
            String currentDate = formatter.format(date);

            if (!currentDate.equals(prefDate)) {
                showAds = true;
                // The day is recorded before any ad loads, so a failed load still uses up that
                // day's ad.
                FansApplication.instance.savePref("open_splash", currentDate);
            }
        }

        if (showAds) {
            initAds();
        }

        // The runnable cannot run before onCreate returns, so mFirebaseAnalytics below is set by
        // then. The showAds value it reads after 1 s reflects any load failure reported by that
        // point.
        handler.postDelayed(new StartupRunnable(this), 1000);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public void sendEvent(String eventStr) {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(eventStr, bundle);
    }

    /**
     * The launch ad listener; SplashJumpTimer reads the activity from it.
     */
    public abstract static class JumpScheduler extends e.f.b.b.a.c_2 {
        public final SplashActivity splashActivity;

        public JumpScheduler(SplashActivity splashActivity) {
            this.splashActivity = splashActivity;
        }
    }

    /**
     * Inner class, so run() reads the activity's current showAds and calls its methods directly. A
     * user with a username goes to the web API lookup, whose SplashUserCallback gets this runnable
     * and the user. Otherwise the ad countdown or direct navigation follows.
     */
    public final class StartupRunnable implements Runnable {
        public final SplashActivity splashActivity;

        public StartupRunnable(SplashActivity activity) {
            this.splashActivity = activity;
        }

        @Override
        public final void run() {
            User user = FansApplication.instance.getCurrentUser();
            // vip is reloaded from prefs before the lookup starts.
            FansApplication.vip = FansApplication.instance.prefs.getInt("vip", 0);

            if (user != null && user.getUsername() != null) {
                ApiService.getUserByWebApi(user.getUsername(), new SplashUserCallback(this, user));
            } else {
                if (showAds) {
                    showAds();
                } else {
                    jumpActivity();
                }
            }
        }
    }

    /**
     * Fetches the ID only while the "aaid" pref is empty, on a new thread because
     * AdvertisingIdClient.getAdvertisingIdInfo must not be called on the main thread. An exception
     * is only printed and leaves the pref empty, so the next launch tries again.
     */
    public void setAaid() {
        if (!TextUtils.isEmpty(FansApplication.instance.getPref("aaid", ""))) {
            return;
        }
        Runnable mRun = new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                    if (adInfo != null) {
                        String aaid = adInfo.getId();
                        FansApplication.advertisingId = aaid;
                        FansApplication.instance.savePref("aaid", aaid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Thread mThread = new Thread(mRun);
        mThread.start();
    }

}
