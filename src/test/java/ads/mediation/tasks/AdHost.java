package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.impl.mediation.a$b;
import com.applovin.impl.mediation.a$d;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxSignalProvider;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;

import java.util.ArrayList;
import java.util.List;

import app.ads.SdkContext;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Host of the ad tests: an SDK, mediated ads of stand-in networks, and a listener that records what it hears. */
public class AdHost {
    /**
     * Each call builds a fresh SDK context with the key "key"; FlushZonesTaskTest expects
     * sdk_key=key in its request.
     */
    public static SdkContext sdk() {
        return new SdkContext(RuntimeEnvironment.getApplication(), "key");
    }

    /**
     * Each call builds a new interstitial ad on ad unit "unit" for the given network class.
     */
    public static a$d ad(SdkContext sdk, Class<? extends MaxAdapter> network) throws Exception {
        JSONObject adObject = new JSONObject().put("class", network.getName()).put("name", network.getSimpleName());
        return new a$d(adObject, new JSONObject().put("ad_unit_id", "unit"), MaxAdFormat.INTERSTITIAL, sdk);
    }

    /** A network that fills, shows and hides its interstitial, initialises (reporting twice) and gives two signals. */
    public static class Fill implements MaxAdapter, MaxInterstitialAdapter, MaxSignalProvider {
        public int loadError;
        public boolean hides = true;
        public boolean destroyed;

        @Override
        public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener listener) {
            // Reports completion twice, so tests can check that a repeated report is recorded only
            // once.
            listener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, "ready");
            listener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, "ready");
        }

        @Override
        public void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
            // A loadError of 0 fills; any other value fails with that code, as NoFill (204) and
            // Broken (-1) set.
            if (loadError == 0) {
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFailed(new MaxAdapterError(loadError, "failed"));
            }
        }

        @Override
        public void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
            listener.onInterstitialAdDisplayed();
            // Lingering clears this flag, leaving the ad shown, so only the hidden timeout can
            // report it hidden.
            if (hides) {
                listener.onInterstitialAdHidden();
            }
        }

        @Override
        public void collectSignal(MaxAdapterSignalCollectionParameters parameters, Activity activity, MaxSignalCollectionListener listener) {
            // Two signals for one request, to exercise a listener that is called more than once.
            listener.onSignalCollected("first");
            listener.onSignalCollected("second");
        }

        @Override
        public void onDestroy() {
            // Lets tests check that the SDK destroyed the adapter.
            destroyed = true;
        }
    }

    public static class NoFill extends Fill {
        public NoFill() {
            loadError = 204;
        }
    }

    public static class Broken extends Fill {
        public Broken() {
            loadError = -1;
        }
    }

    public static class Lingering extends Fill {
        public Lingering() {
            hides = false;
        }
    }

    public static class Events implements MaxAdListener {
        public final List<String> log = new ArrayList<>();

        /**
         * Tests compare these entries with texts such as "loaded Fill".
         */
        private void add(String event, MaxAd ad) {
            log.add(event + " " + ((a$b) ad).d());
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            add("loaded", ad);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, int errorCode) {
            // A failed load has no ad, so the entry holds the unit id and the error code instead.
            log.add("failed " + adUnitId + " " + errorCode);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            add("displayed", ad);
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            add("hidden", ad);
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            add("clicked", ad);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, int errorCode) {
            add("display failed " + errorCode, ad);
        }
    }
}
