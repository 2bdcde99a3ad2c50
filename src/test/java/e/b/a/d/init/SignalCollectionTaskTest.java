package e.b.a.d.init;

import static org.junit.Assert.assertEquals;

import com.applovin.impl.mediation.a$h;
import com.applovin.mediation.MaxAdFormat;

import ads.mediation.tasks.AdHost;
import app.ads.SdkContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignalCollectionTaskTest {

    @Test
    public void onlyTheFirstSignalOfAnAdapterIsKept() throws Exception {
        SdkContext sdk = AdHost.sdk();
        a$h provider = new a$h(new JSONObject().put("class", AdHost.Fill.class.getName()), new JSONObject());
        // The collector expects one result.
        SignalCollector collector = new SignalCollector(1);

        new SignalCollectionTask(new LoadAdTask(MaxAdFormat.INTERSTITIAL, null, sdk, null), provider, new SignalResultListener(collector)).run();

        assertEquals(1, collector.signals.size());
        assertEquals("first", collector.signals.get(0).signal);
        // A count of 0 shows the one expected result arrived. The single entry "first" shows any
        // later signal from the same adapter was not added.
        assertEquals(0, collector.pendingResults.getCount());
    }
}
