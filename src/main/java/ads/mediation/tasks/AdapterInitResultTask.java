/*
 * Handles one adapter initialization result on the UI thread, timing it from the listener's
 * startTime. Under the manager's lock, the first final status for an adapter adds the spec's c()
 * value to initializedAdapters and appends a JSON entry to initStatuses. Later results for the
 * same adapter stop there. A first result may also finish SDK initialization, when the
 * required-classes setting is non-empty and fully covered. It then schedules the postback and
 * sends the tracking event.
 */
package ads.mediation.tasks;

import android.os.Bundle;
import android.os.SystemClock;

import com.applovin.impl.mediation.a$f;
import com.applovin.mediation.adapter.MaxAdapter;

import ads.mediation.sdk.EventTracker;
import app.ads.SdkContext;
import app.ads.SettingKey;

import support.util.Utils;

import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * Records a mediated adapter's initialization result, completes SDK initialization once every required adapter
 * is initialized, and schedules the initialization postback and tracking event.
 */
public class AdapterInitResultTask
    implements Runnable
{
    /**
     * Supplies the start time and, through initTask, the adapter wrapper, its spec and the SDK.
     */
    public final InitCompletionListener listener;
    public final MaxAdapter.InitializationStatus initStatus;
    public final String errorMessage;

    public AdapterInitResultTask(final InitCompletionListener listener, final MaxAdapter.InitializationStatus initStatus, final String errorMessage)
    {
        this.listener = listener;
        this.initStatus = initStatus;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run()
    {
        // Taken when the task runs, so the time includes the init_completion_delay_ms delay that
        // InitCompletionListener waits before posting this task.
        final long initializationTimeMillis = SystemClock.elapsedRealtime() - this.listener.startTime;

        final AdapterWrapper adapterWrapper = this.listener.initTask.adapterWrapper;
        final AdapterInitializationManager adapterInitManager = adapterWrapper.sdk.adapterInitializationManager;
        final a$f adapterSpec = adapterWrapper.adapterSpec;

        // A null or INITIALIZING status records nothing, so a later final status for the same
        // adapter can still be recorded.
        if (this.initStatus == null || this.initStatus == MaxAdapter.InitializationStatus.INITIALIZING) return;

        // Only the first final status of an adapter is recorded
        boolean firstResult;
        // Checking and adding under one lock means two results racing for the same adapter record
        // only one entry.
        synchronized (adapterInitManager.lock)
        {
            firstResult = !adapterInitManager.isInitialized(adapterSpec);
            if (firstResult)
            {
                adapterInitManager.initializedAdapters.add(adapterSpec.c());

                JSONObject status = new JSONObject();
                Utils.putJsonString(status, "class", adapterSpec.c(), adapterInitManager.sdk);
                Utils.putJsonString(status, "init_status", String.valueOf(this.initStatus.getCode()), adapterInitManager.sdk);
                // Stored as quoted text, so a message timeout is kept as the string "timeout" with
                // its quote characters.
                Utils.putJsonString(status, "error_message", JSONObject.quote(this.errorMessage), adapterInitManager.sdk);
                adapterInitManager.initStatuses.put(status);
            }
        }

        // Duplicate results end here, with no completion check, postback or tracking event.
        if (!firstResult) return;

        final SdkContext sdk = adapterInitManager.sdk;
        if (!sdk.initManager.initialized)
        {
            List<String> requiredAdapters = sdk.getSettingList(SettingKey.INIT_REQUIRED_ADAPTER_CLASSES);
            // With an empty required list this path never marks the SDK initialized. Example:
            // required [A, B]; the result for A leaves {A} and does nothing, and the result for B
            // makes {A, B} and completes.
            if (requiredAdapters.size() > 0)
            {
                AdapterInitializationManager manager = sdk.adapterInitializationManager;
                LinkedHashSet<String> initializedAdapters;
                boolean complete;
                synchronized (manager.lock)
                {
                    initializedAdapters = manager.initializedAdapters;
                    // Completion happens on the result that makes the set cover every required
                    // class. Extra adapters do not matter. The set is read and the flag is checked
                    // and set under the lock, so only one result completes initialization.
                    complete = !sdk.initManager.initialized && initializedAdapters.containsAll(requiredAdapters);
                    if (complete) sdk.initManager.markInitialized();
                }
                // The log and onAdaptersInitialized run after the lock is released, so the lock is
                // not held during them.
                if (complete)
                {
                    sdk.logger.debug("AppLovinSdk", "All required adapters initialized");
                    sdk.onAdaptersInitialized();
                }
            }
        }

        // Schedule a postback
        adapterInitManager.sdk.mediationService.maybeScheduleAdapterInitializationPostback(adapterSpec,
                                                                                           initializationTimeMillis,
                                                                                           this.initStatus,
                                                                                           this.errorMessage);
        // Track init status
        final EventTracker eventTracker = adapterInitManager.sdk.eventTracker;
        // The event carries the init code as an int, while the JSON entry above stores it as a
        // string. The postback and event run for every first final result, even when the SDK was
        // already initialized.
        Bundle bundle = new Bundle();
        bundle.putString("adapter_class", adapterSpec.c());
        bundle.putInt("init_status", this.initStatus.getCode());
        eventTracker.trackEvent(bundle, "adapter_initialization_status");
    }
}
