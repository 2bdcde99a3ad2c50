/*
 * Process-wide state and startup for the app. Shared values live in static fields (credits,
 * userId, user, videoList, advertisingId, instance) that other classes read without a context,
 * while per-app values and a private SharedPreferences file live on the instance. onCreate sets
 * instance first, tracks the resumed activity, and opens prefs. It then records the first open,
 * starts the advertising-id thread, remote config, the installation-id lookup and ads init, and
 * reads version and package info. savePref, getPref and removePref wrap the prefs file. setCredits
 * keeps the static balance and the stored "credits" in step, and showRateDialog shows a rate
 * prompt at most until it is accepted once per version name.
 */
package com.obnotro.tiktok.fans;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.android.billingclient.api.SkuDetails;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.billing.BillingClientLifecycle;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.gson.Gson;
import com.tiktok.followers.likes.famous.R;

import app.handler.AdvertisingIdTask;
import app.handler.CreditsSyncCallback;
import app.handler.RemoteConfigCallback;
import app.sdk.SdkManager;
import app.sdk.SdkSettings;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FansApplication extends Application {
    public String storeName = "GP";
    public String androidId;

    /**
     * Static so fragments can show it without a context; setCredits changes it together with the
     * stored value.
     */
    public static int credits;
    /**
     * Loaded in onCreate from the "userid" int pref, so 0 when none is stored.
     */
    public static long userId;
    public static long vip;

    public String versionName;
    public SharedPreferences prefs;
    public static User user;

    public static List<Media> videoList;
    /**
     * Seeded in onCreate from the "aaid" pref; stays empty until a value has been stored there.
     */
    public static String advertisingId = "";

    /**
     * Assigned first thing in onCreate and null before that; code without a context uses it, such
     * as the installation-id callback and the rate button.
     */
    public static FansApplication instance;
    /**
     * The resumed activity, null between activities; dialogs started from here need its window.
     */
    public Activity currentActivity;

    public Map<String, SkuDetails> inAppSkuDetails;
    public Map<String, SkuDetails> subscriptionSkuDetails;
    public int versionCode;
    public String packageName;

    /**
     * Writes synchronously; any exception, including prefs still being null before onCreate, is
     * swallowed, so a failed removal is silent.
     */
    public void removePref(String id) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(id);
            editor.commit();
        } catch (Exception ex) {
        }
    }

    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
    }

    public BillingClientLifecycle getBillingClientLifecycle() {
        return BillingClientLifecycle.getInstance(this);
    }

    public UserLifecycle getUserLifecycle() {
        return UserLifecycle.instance;
    }

    @Keep
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks and tasks below start, so they can reach
        // FansApplication.instance.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                // Each resume overwrites the field, so after a switch from A to B it holds B.
                currentActivity = activity;
            }

            public void onActivityPaused(Activity activity) {
                // Clears only when the paused activity is the stored one, so a late pause of an
                // older activity never wipes a newer reference.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });

        // Must run before savePref or getCurrentUser, which use prefs without a null check;
        // getPref reopens it lazily instead.
        prefs = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        advertisingId = prefs.getString("aaid", "");
        // The first start (epoch s), from which HomeFragment counts the web log-in's loginAfterDay.
        if (!prefs.contains("first_open"))
            savePref("first_open", System.currentTimeMillis() / 1000);

        AdvertisingIdTask advertisingIdTask = new AdvertisingIdTask(this);
        // Runs on its own thread so onCreate does not wait for it.
        new Thread(advertisingIdTask).start();
        try {
            final PackageManager pm = getPackageManager();
            final PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            final ApplicationInfo applicationInfo;
            applicationInfo = packageInfo.applicationInfo;
            final String s = getResources().getString(applicationInfo.labelRes);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        versionName = AppUtils.getVersionName(this);

        // Each lookup has its own try, so a failure leaves only that field at its default (0 or
        // null) and startup goes on.
        try {
            final PackageManager pm = getPackageManager();
            final PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (final Exception e) {
            e.printStackTrace();
        }

        try {
            final PackageManager pm = getPackageManager();
            final PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (final Exception e) {
            e.printStackTrace();
        }

        SdkSettings.getInstance().enabled = true;
        // The enabled flag is set just before init runs.
        SdkManager.init(this);

        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        // Asynchronous; the callback receives this application.
        FansApiService.getConfig(new RemoteConfigCallback(this));

        // Read as an int and widened into the static long.
        userId = prefs.getInt("userid", 0);

        saveInstallationId();

        AppUtils.initMobileAds(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus result) {
                for (String key : result.getAdapterStatusMap().keySet()) {
                }
            }
        });

    }

    /**
     * Opens prefs on demand if called before onCreate, and returns defaultValue when the key is
     * absent.
     */
    public String getPref(String key, String defaultValue) {
        if (prefs == null) {
            prefs = getSharedPreferences(this.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defaultValue);
    }

    /**
     * Parses the stored "user" JSON with Gson on every call and also caches the result in the
     * static user field. When nothing is stored it returns null and leaves the field untouched.
     */
    public User getCurrentUser() {
        String user = prefs.getString("user", null);
        if (user == null)
            return null;
        else {
            this.user = new Gson().fromJson(user, User.class);
            return this.user;
        }
    }

    /**
     * Tries the market: scheme first, with NEW_TASK so a non-activity context can start it. If
     * that throws, for example when no app handles the scheme, it opens the web store page. A
     * second failure is ignored.
     */
    public void openStore(Context context, String packageName) {
        try {
            String url = "market://details?id=" + packageName;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Throwable e) { // 市场未找到情况，使用浏览器打开
            try {
                String url = "https://play.google.com/store/apps/details?id=" + packageName;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(i);
            } catch (Throwable e2) {
            }
        }
    }

    /**
     * Chooses the editor call from the runtime class of value. Because value arrives boxed, the
     * primitive class checks never match and the boxed branches do the work; for example
     * savePref("k", 42L) has class Long and goes to putLong. A null value throws at getClass, and
     * an unmatched type writes nothing new.
     */
    public void savePref(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        Class type = value.getClass();
        if (type == boolean.class || type == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        } else if (type == String.class) {
            editor.putString(key, (String) value);
        } else if (type == int.class || type == Integer.class) {
            editor.putInt(key, (Integer) value);
        } else if (type == long.class || type == Long.class) {
            editor.putLong(key, (Long) value);
        } else if (type == float.class || type == Float.class) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // Unchecked cast: the set is stored as strings, so it must hold only String elements.
            editor.putStringSet(key, (Set<String>) value);
        }
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }

    /**
     * Keeps the previous videoList when the new user has none, but always replaces the static
     * user.
     */
    public void updateUser(User user) {
        if (user.getVideoList() != null)
            this.videoList = user.getVideoList();
        this.user = user;
    }

    // Stores the Firebase installation id in the preferences.
    public void saveInstallationId() {
        // The id arrives asynchronously, and the listener runs on the main thread.
        Task<String> task = FirebaseInstallations.getInstance().getId();
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // On failure nothing is stored and no retry is made.
                if (task.isSuccessful()) {
                    String InstallationID = task.getResult();
                    // 保存InstallationID到SharedPreferences
                    FansApplication.instance.savePref("Installation", InstallationID);
                }

            }
        });
    }

    public void showRateDialog(final Context context) {
        // Skipped when remote config turns it off or when "rate_us_<versionName>" is already "1".
        if (!RemoteConfig.showRateUs) {
            return;
        }
        // The key embeds versionName, so each new version name asks again; versionName X is stored
        // as "rate_us_X".
        final String key = "rate_us_" + versionName;
        // Only the exact string "1" counts as rated; a missing key reads as "0".
        if ("1".equals(getPref(key, "0"))) { // 评论过
            return;
        }

        final Dialog dialog = new Dialog(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_rate, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        final ImageView ivCancel = (ImageView) view.findViewById(R.id.ivRateClose);
        ImageView btn = (ImageView) view.findViewById(R.id.ivRateBtn);
        // Opens the store, requests the reward, marks the version as rated, then dismisses. The
        // key is saved even when the store fails to open, because openStore swallows errors.
        btn.setOnClickListener(new RateClickListener() {
            public void onClick(View v) {
                String packageName = context.getPackageName();
                openStore(context, packageName);
                Map<String, String> params = new HashMap<>();
                params.put("type", "rateUs");
                // Here this is the listener object, not the application.
                FansApiService.getRewards(params, new CreditsSyncCallback(this));
                FansApplication.instance.savePref(key, "1");
                dialog.dismiss();
            }
        });

        // Closing only dismisses and does not save the key, so a later call shows the dialog
        // again.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        // 点击空白处返回
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The rate button's listener: it opens the store and asks the server for the rate-us reward.
     */
    public abstract static class RateClickListener implements View.OnClickListener {
    }

    /**
     * Updates the static balance and then persists it via putInt, since the int is autoboxed to
     * Integer.
     */
    public void setCredits(int credits) {
        FansApplication.credits = credits;
        savePref("credits", credits);
    }
}
