package ads.mediation.tasks;

import com.applovin.impl.mediation.a$d;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdkUtils;

import app.ads.SdkContext;

public class AdListenerBridge implements com.applovin.impl.mediation.a.a_2 {
    public final MaxAdListener listener;
    public final com.applovin.impl.mediation.a activityObserver;
    public final AdHiddenCallbackTimeoutManager timeoutManager;

    public AdListenerBridge(SdkContext sdk, final MaxAdListener listener) {
        this.listener = listener;
        activityObserver = new com.applovin.impl.mediation.a(sdk);
        // Built last, after listener and activityObserver are assigned, because this escapes to
        // the timeout manager before the constructor returns.
        timeoutManager = new AdHiddenCallbackTimeoutManager(sdk, this);
    }

    // The activity observer's callback: the ad's activity is gone, so the ad is reported hidden.
    @Override
    public void a(a$d ad) {
        AppLovinSdkUtils.runOnUiThread(new AdHiddenListenerTask(this, ad));
    }
}
