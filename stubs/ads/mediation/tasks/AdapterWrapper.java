package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.a$b;
import com.applovin.impl.mediation.a$d;
import com.applovin.impl.mediation.a$f;
import com.applovin.impl.mediation.a$h;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxSignalProvider;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.mediation.sdk.utils.ScheduledTimer;
import app.ads.SdkContext;
import app.ads.core.sdk.Logger;

/**
 * Stand-in for the ad SDK's mediation adapter wrapper: it holds one network's adapter and runs its
 * initialise, load, show, signal and destroy calls on the UI thread through the files' tasks, with
 * the timeout a spec asks for; the adapter reports back to the callback dispatcher.
 */
public class AdapterWrapper {
    public final SdkContext sdk;
    public final Logger logger;
    public final a$f adapterSpec;
    public final String adapterName;
    public MaxAdapter adapter;
    public MaxAdapterResponseParameters parameters;
    public a$b ad;
    public final AdCallbackDispatcher callbackDispatcher = new AdCallbackDispatcher(this);
    /** Set once the current load has reported, loaded or failed. */
    public final AtomicBoolean loadCompleted = new AtomicBoolean();
    /** Why the adapter was disabled; null while it is enabled. */
    public volatile String disabledReason;

    public AdapterWrapper(SdkContext sdk, a$f adapterSpec, MaxAdapter adapter) {
        this.sdk = sdk;
        this.logger = sdk.logger;
        this.adapterSpec = adapterSpec;
        this.adapter = adapter;
        this.adapterName = adapter.getClass().getSimpleName();
    }

    public void markDisabled(String reason) {
        logger.info("MediationAdapterWrapper", "Marking " + adapterName + " as disabled due to: " + reason);
        disabledReason = reason;
    }

    public void runAdapterCall(String name, Runnable call) {
        AppLovinSdkUtils.runOnUiThread(new AdapterOperationTask(this, name, call));
    }

    public void loadAd(a$b ad, Activity activity, AdEventListener listener) {
        this.ad = ad;
        this.parameters = MaxAdapterParametersImpl.a(ad);
        callbackDispatcher.listener = listener;
        loadCompleted.set(false);
        MaxAdFormat format = ad.getFormat();
        Runnable load;
        if (format == MaxAdFormat.INTERSTITIAL) {
            load = new InterstitialLoadTask(this, parameters, activity);
        } else if (format == MaxAdFormat.REWARDED) {
            load = new RewardedLoadTask(this, parameters, activity);
        } else if (format == MaxAdFormat.REWARDED_INTERSTITIAL) {
            load = new RewardedInterstitialLoader(this, parameters, activity);
        } else {
            load = new AdViewLoader(this, parameters, ad, activity);
        }
        runAdapterCall("load", load);
        long timeoutMillis = ad.m("load_timeout_ms", -1L);
        if (timeoutMillis >= 0) {
            new ScheduledTimer(timeoutMillis, sdk, new MediatedAdTimeoutTask(this, null));
        }
    }

    public void showAd(a$d ad, Activity activity) {
        this.ad = ad;
        Runnable show;
        if (ad.getFormat() == MaxAdFormat.REWARDED) {
            show = new RewardedShowTask(this, activity);
        } else if (ad.getFormat() == MaxAdFormat.REWARDED_INTERSTITIAL) {
            show = new RewardedInterstitialShowTask(this, activity);
        } else {
            show = new InterstitialShowTask(this, activity);
        }
        runAdapterCall("show", new AdRenderTask(this, show, ad));
    }

    public void collectSignal(final a$h spec, final Activity activity, MaxSignalCollectionListener listener) {
        SignalCollectionHolder holder = new SignalCollectionHolder(spec, listener);
        final SignalCollectionListener adapterListener = new SignalCollectionListener(new SignalCollectionRequest(holder, this));
        runAdapterCall("collect_signal", new Runnable() {
            @Override
            public void run() {
                ((MaxSignalProvider) adapter).collectSignal(MaxAdapterParametersImpl.a(spec), activity, adapterListener);
            }
        });
        long timeoutMillis = spec.m("timeout_ms", -1L);
        if (timeoutMillis >= 0) {
            new ScheduledTimer(timeoutMillis, sdk, new AdapterTimeoutTask(this, holder, null));
        }
    }

    public void destroy() {
        runAdapterCall("destroy", new AdapterDestroyTask(this));
    }

    /** Reports a failed or timed-out signal collection, unless a result was already given. */
    public static void failSignalCollection(AdapterWrapper wrapper, String message, SignalCollectionHolder holder) {
        if (holder.collected.compareAndSet(false, true) && holder.listener != null) {
            holder.listener.onSignalCollectionFailed(message);
        }
    }
}
