package e.b.a.d.init;

import android.app.Activity;

import com.applovin.impl.mediation.a$f;

import app.ads.SdkContext;
import app.ads.SettingKey;
import app.ads.core.sdk.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/** Stand-in for the ad SDK's start-up task that initialises each adapter of its auto-init setting. */
public class AdapterInitContext implements Runnable {
    public final String tag = "TaskAutoInitAdapters";
    public final Activity activity;
    public final SdkContext sdk;
    public final Logger logger;

    public AdapterInitContext(Activity activity, SdkContext sdk) {
        this.activity = activity;
        this.sdk = sdk;
        this.logger = sdk.logger;
    }

    @Override
    public void run() {
        try {
            JSONArray specs = new JSONArray(sdk.getSetting(SettingKey.AUTO_INIT_ADAPTERS));
            for (int i = 0; i < specs.length(); i++) {
                new AdapterAutoInitTask(this, new a$f(specs.getJSONObject(i), specs.getJSONObject(i))).run();
            }
        } catch (JSONException exception) {
            logger.error(tag, Boolean.TRUE, "Failed to auto-init adapters", exception);
        }
    }
}
