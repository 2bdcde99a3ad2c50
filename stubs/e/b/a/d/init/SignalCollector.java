package e.b.a.d.init;

import com.applovin.impl.mediation.a$g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the ad SDK's signal collection state of one load: still open, the signals, one count per provider. */
public class SignalCollector {
    public final AtomicBoolean started = new AtomicBoolean(true);
    public final List<a$g> signals = Collections.synchronizedList(new ArrayList<a$g>());
    public final CountDownLatch pendingResults;

    public SignalCollector(int providerCount) {
        this.pendingResults = new CountDownLatch(providerCount);
    }
}
