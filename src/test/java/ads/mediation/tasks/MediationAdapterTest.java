package ads.mediation.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.a$d;

import java.util.Arrays;

import app.ads.SdkContext;
import app.ads.SettingKey;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediationAdapterTest {

    @Test
    public void interstitialLoadsShowsHidesAndALoadAfterDestroyDisablesTheAdapter() throws Exception {
        SdkContext sdk = AdHost.sdk();
        AdHost.Events events = new AdHost.Events();
        a$d ad = AdHost.ad(sdk, AdHost.Fill.class);
        MediationServiceImpl service = sdk.mediationService;

        service.loadThirdPartyMediatedAd("unit", ad, null, events);
        service.showFullscreenAd(ad, null, null);
        AdapterWrapper wrapper = sdk.adapterManager.getAdapter(ad);
        AdHost.Fill adapter = (AdHost.Fill) wrapper.adapter;
        // Destroying calls the adapter's onDestroy and clears the wrapper's adapter, as checked
        // below.
        service.destroyAd(ad);

        assertEquals(Arrays.asList("loaded Fill", "displayed Fill", "hidden Fill"), events.log);
        assertTrue(adapter.destroyed);
        assertNull(wrapper.adapter);

        // A load after destroy finds no adapter: the wrapper is disabled with "fail_load" and no
        // event is logged, so the log stays at three.
        service.loadThirdPartyMediatedAd("unit", ad, null, events);

        assertEquals("fail_load", wrapper.disabledReason);
        assertEquals(3, events.log.size());
    }

    @Test
    public void adapterInitialisationRecordsItsStatusOnce() throws Exception {
        SdkContext sdk = AdHost.sdk();
        String adapterClass = AdHost.Fill.class.getName();
        sdk.settings.put(SettingKey.AUTO_INIT_ADAPTERS, "[{\"class\":\"" + adapterClass + "\"}]");
        sdk.settings.put(SettingKey.INIT_REQUIRED_ADAPTER_CLASSES, adapterClass);

        // Called twice, and Fill reports twice as well, yet only one status may be recorded.
        sdk.adapterInitializationManager.initializeAdapters(null);
        sdk.adapterInitializationManager.initializeAdapters(null);
        // Runs the queued main-thread work so the statuses are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        JSONArray statuses = sdk.adapterInitializationManager.initStatuses;
        assertEquals(1, statuses.length());
        JSONObject status = statuses.getJSONObject(0);
        assertEquals(adapterClass, status.getString("class"));
        assertEquals("1", status.getString("init_status"));
        // The message is stored as JSON text, hence the quotes.
        assertEquals("\"ready\"", status.getString("error_message"));
        assertTrue(sdk.initManager.initialized);
    }
}
