package e.b.a.d.init;

import android.app.Activity;

import com.applovin.impl.mediation.a$b;
import com.applovin.impl.mediation.a$c;
import com.applovin.impl.mediation.a$d;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

import java.util.ArrayList;
import java.util.List;

import app.ads.SdkContext;
import app.ads.core.mediation.formats.AdFormatChecker;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the ad SDK's reading of the ad server's answer: its "ads" become the waterfall, loaded in order. */
public class ProcessMediatedAdResponseTask implements Runnable {
    public final String adUnitId;
    public final MaxAdFormat adFormat;
    public final JSONObject response;
    public final Activity activity;
    public final SdkContext sdk;
    public final MaxAdListener listener;

    public ProcessMediatedAdResponseTask(String adUnitId, MaxAdFormat adFormat, JSONObject response, Activity activity, SdkContext sdk, MaxAdListener listener) {
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.response = response;
        this.activity = activity;
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void run() {
        JSONArray ads = response.optJSONArray("ads");
        List<a$b> waterfall = new ArrayList<>();
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            if (ad != null) {
                waterfall.add(AdFormatChecker.isFullscreenAd(adFormat) ? new a$d(ad, response, adFormat, sdk) : new a$c(ad, response, adFormat));
            }
        }
        if (waterfall.isEmpty()) {
            listener.onAdLoadFailed(adUnitId, 204);
            return;
        }
        sdk.taskManager.execute(new WaterfallLoadTask(new AdPresenter(adUnitId, adFormat, activity, listener, sdk), 0, waterfall));
    }
}
