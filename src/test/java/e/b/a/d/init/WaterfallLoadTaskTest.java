package e.b.a.d.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.impl.mediation.a$b;
import com.applovin.mediation.MaxAdFormat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ads.mediation.tasks.AdHost;
import app.ads.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WaterfallLoadTaskTest {

    @Test
    public void nextNetworkIsTriedAfterNoFillAndErrorUntilOneLoads() throws Exception {
        SdkContext sdk = AdHost.sdk();
        AdHost.Events events = new AdHost.Events();
        AdPresenter waterfall = new AdPresenter("unit", MaxAdFormat.INTERSTITIAL, null, events, sdk);
        // The order matters: no fill, then an error, then a fill.
        List<a$b> ads = Arrays.<a$b>asList(AdHost.ad(sdk, AdHost.NoFill.class), AdHost.ad(sdk, AdHost.Broken.class), AdHost.ad(sdk, AdHost.Fill.class));

        new WaterfallLoadTask(waterfall, 0, ads).run();

        // The networks that failed before the fill send nothing to the listener, only the final
        // load.
        assertEquals(Collections.singletonList("loaded Fill"), events.log);
        // The error from the broken network is still recorded, though a later network loaded.
        assertTrue(waterfall.hadLoadError);
    }

    @Test
    public void waterfallOfNoFillsReportsNoFill() throws Exception {
        SdkContext sdk = AdHost.sdk();
        AdHost.Events events = new AdHost.Events();
        AdPresenter waterfall = new AdPresenter("unit", MaxAdFormat.INTERSTITIAL, null, events, sdk);
        List<a$b> ads = Arrays.<a$b>asList(AdHost.ad(sdk, AdHost.NoFill.class), AdHost.ad(sdk, AdHost.NoFill.class));

        new WaterfallLoadTask(waterfall, 0, ads).run();

        // A single failure for the whole waterfall, code 204, not one per network.
        assertEquals(Collections.singletonList("failed unit 204"), events.log);
    }
}
