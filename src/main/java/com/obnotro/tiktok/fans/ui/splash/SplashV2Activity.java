/*
 * Shows a full-screen, title-less screen that gives the ad returned by AdsHelper.loadAds for the
 * "exit_rewards" key up to 5 s to become ready. It shows that ad once through SplashV2AdListener,
 * or finishes itself if the ad is not ready in time. A second timer finishes the screen after 50 s
 * in any case. Back presses are ignored, so leaving depends on the timers or the ad listener.
 */
package com.obnotro.tiktok.fans.ui.splash;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.utils.AdsHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tiktok.followers.likes.famous.R;

import app.splash.tasks.SplashV2AdListener;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SplashV2Activity extends AppCompatActivity {
    public e.f.b.b.a.g0.b rewardAd;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    @Keep
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, which fixes the window features; the full-screen flag
        // hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashv2);

        AdsHelper.setTestDevice();

        d.z.a.s1(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
                initializationStatus.a();
            }
        });

        rewardAd = AdsHelper.loadAds(this, RemoteConfig.ads.get("exit_rewards"));
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        new CountDownTimer(5000, 1000) {
            // Shared by onTick and onFinish so the ad is shown at most once. E.g. if it is ready
            // at 1.5 s, it is shown on the 2 s tick, and onFinish neither shows it again nor
            // finishes.
            public boolean adShown;
            @Override
            public void onTick(long millisUntilFinished) {
                if (!adShown && rewardAd != null && rewardAd.a()) {
                    adShown = true;
                    sendEvent("ad_rewards_exit_IMP");
                    showRewardAdAds();
                }
            }

            @Override
            public void onFinish() {
                if (!adShown && rewardAd != null && rewardAd.a()) {
                    adShown = true;
                    sendEvent("ad_rewards_exit_IMP");
                    showRewardAdAds();
                }
                if (!adShown) {
                    finish();
                }
            }
        }.start();

        // The interval equals the whole 50 s, so onTick has nothing to do and onFinish acts as a
        // last-resort close. isFinishing() skips the call when the screen is already closing.
        new CountDownTimer(50000, 50000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if(!isFinishing()){
                    finish();
                }
            }
        }.start();
    }

    public void sendEvent(String eventStr) {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent(eventStr, bundle);
    }

    private void showRewardAdAds() {
        if (rewardAd != null && rewardAd.a()) {
            SplashV2AdListener callback = new SplashV2AdListener(this);
            rewardAd.c(this, callback);
        }
    }

    /**
     * The empty body swallows the back key, so the user cannot leave while the ad wait runs.
     */
    @Override
    public void onBackPressed() {

    }
}
