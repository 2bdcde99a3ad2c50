package ads.mediation.tasks;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

/** Stand-in for the ad SDK's per-ad-unit load listener: it counts failed loads and passes every event to the state's listener. */
public class AdLoader implements MaxAdListener {
    public final AdLoadManager manager;
    public final MaxAdFormat format;
    public final Activity activity;
    public final AdState state;
    public MediatedRequestParameters parameters;

    public AdLoader(AdLoadManager manager, MaxAdFormat format, Activity activity, AdState state, MediatedRequestParameters parameters) {
        this.manager = manager;
        this.format = format;
        this.activity = activity;
        this.state = state;
        this.parameters = parameters;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        state.retryCount = 0;
        state.listener.onAdLoaded(ad);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        state.retryCount++;
        state.listener.onAdLoadFailed(adUnitId, errorCode);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        state.listener.onAdDisplayed(ad);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        state.listener.onAdHidden(ad);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        state.listener.onAdClicked(ad);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {
        state.listener.onAdDisplayFailed(ad, errorCode);
    }
}
