package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.mediation.sdk.EventTracker;
import ads.mediation.tasks.AdapterManager;
import ads.mediation.tasks.AdapterInitializationManager;
import ads.mediation.tasks.TimeoutObserverList;
import app.ads.core.sdk.Logger;
import app.ads.info.DataCollector;
import app.ads.tasks.TaskManager;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's core object: the settings, services, trackers and task manager that
 * its tasks reach through it. The files name it five ways; this one class serves them all.
 */
public class SdkContext {
    public final Context context;
    public final Logger logger = new Logger();
    public TaskManager taskManager = new TaskManager();
    public final Map<SettingKey<?>, Object> settings = new ConcurrentHashMap<>();
    public String sdkKey;
    public final Identifiers identifiers = new Identifiers();
    public final DataCollector dataCollector;
    public final StatsCollector statsCollector = new StatsCollector();
    public final StatsManager statsManager = new StatsManager();
    public final ActivityLifecycle activityLifecycle = new ActivityLifecycle();
    public final MediationServiceImpl mediationService = new MediationServiceImpl(this);
    public final AdapterManager adapterManager = new AdapterManager(this);
    public final AdapterInitializationManager adapterInitializationManager = new AdapterInitializationManager(this);
    public final InitManager initManager = new InitManager();
    public final EventTracker eventTracker = new EventTracker(this);
    public final TimeoutObserverList timeoutObservers = new TimeoutObserverList();
    public final FullscreenAdTracker fullscreenAdTracker = new FullscreenAdTracker();

    public SdkContext(Context context, String sdkKey) {
        this.context = context.getApplicationContext();
        this.sdkKey = sdkKey;
        dataCollector = new DataCollector(this.context);
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(activityLifecycle);
        }
    }

    /** The value the settings hold for the key, else the key's default. */
    @SuppressWarnings("unchecked")
    public <T> T getSetting(SettingKey<T> key) {
        return settings.containsKey(key) ? (T) settings.get(key) : key.defaultValue();
    }

    /** A comma-separated setting as a list. */
    public List<String> getSettingList(SettingKey<String> key) {
        List<String> values = new ArrayList<>();
        String value = getSetting(key);
        if (value != null) {
            for (String item : value.split(",")) {
                if (!item.trim().isEmpty()) {
                    values.add(item.trim());
                }
            }
        }
        return values;
    }

    public String getStoredSetting(PrefKey key) {
        return context.getSharedPreferences("com.applovin.sdk.shared", Context.MODE_PRIVATE).getString(key.name, null);
    }

    public Activity getCurrentActivity() {
        WeakReference<Activity> current = activityLifecycle.currentActivity;
        return current != null ? current.get() : null;
    }

    public void onAdaptersInitialized() {
        logger.debug("AppLovinSdk", "Mediation adapters initialized");
    }

    public static class Identifiers {
        public String cuid;
        public final String compassRandomToken = UUID.randomUUID().toString();
        public final String applovinRandomToken = UUID.randomUUID().toString();
    }

    public static class InitManager {
        public volatile boolean initialized;

        public void markInitialized() {
            initialized = true;
        }
    }

    /** Counts the SDK's events until they are collected into a stats report. */
    public static class StatsCollector {
        public final Map<String, Long> counters = new HashMap<>();

        public synchronized JSONObject collect() {
            JSONObject stats = new JSONObject(counters);
            counters.clear();
            return stats;
        }
    }

    public class StatsManager {
        public void submit(JSONObject stats) {
            logger.debug("StatsManager", "Submitting stats: " + stats);
        }
    }

    /** The fullscreen ads being shown. */
    public static class FullscreenAdTracker {
        public final Set<MaxAd> shownAds = ConcurrentHashMap.newKeySet();

        public void onAdShown(MaxAd ad) {
            shownAds.add(ad);
        }

        public void remove(MaxAd ad) {
            shownAds.remove(ad);
        }
    }

    /** Follows the app's activities: the current one, and the observers that want their events. */
    public static class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        public final List<Application.ActivityLifecycleCallbacks> b = new CopyOnWriteArrayList<>();
        public volatile WeakReference<Activity> currentActivity;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (Application.ActivityLifecycleCallbacks callbacks : b) callbacks.onActivityCreated(activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (Application.ActivityLifecycleCallbacks callbacks : b) callbacks.onActivityStarted(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
            for (Application.ActivityLifecycleCallbacks callbacks : b) callbacks.onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (Application.ActivityLifecycleCallbacks callbacks : b) callbacks.onActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (Application.ActivityLifecycleCallbacks callbacks : b) callbacks.onActivityStopped(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (Application.ActivityLifecycleCallbacks callbacks : b) callbacks.onActivitySaveInstanceState(activity, outState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (Application.ActivityLifecycleCallbacks callbacks : b) callbacks.onActivityDestroyed(activity);
        }
    }
}
