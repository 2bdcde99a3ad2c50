package ads.mediation.tasks.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl$c;

import java.time.Duration;
import java.util.Arrays;

import ads.mediation.tasks.AdHost;
import app.ads.SdkContext;
import app.ads.SettingKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FullscreenShowTaskTest {

    @Test
    public void adHiddenTimeoutReportsTheAdHiddenOnce() throws Exception {
        SdkContext sdk = AdHost.sdk();
        // Lingering never reports hidden itself, so only this 3000 ms timeout can.
        sdk.settings.put(SettingKey.AD_HIDDEN_TIMEOUT_MS, 3000L);
        AdHost.Events events = new AdHost.Events();
        MaxFullscreenAdImpl interstitial = new MaxFullscreenAdImpl("unit", events, sdk);
        sdk.mediationService.loadThirdPartyMediatedAd("unit", AdHost.ad(sdk, AdHost.Lingering.class), null, interstitial.listener);

        new FullscreenShowTask(new MaxFullscreenAdImpl$c(interstitial, null, null)).run();
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        // One millisecond short of the timeout: nothing is hidden yet.
        mainLooper.idleFor(Duration.ofMillis(2999));

        assertEquals(Arrays.asList("loaded Lingering", "displayed Lingering"), events.log);

        // Reaching 3000 ms reports hidden; ten more seconds check that it is not reported a second
        // time.
        mainLooper.idleFor(Duration.ofMillis(1));
        mainLooper.idleFor(Duration.ofSeconds(10));

        assertEquals(Arrays.asList("loaded Lingering", "displayed Lingering", "hidden Lingering"), events.log);
    }
}
