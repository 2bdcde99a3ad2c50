package e.b.a.d.init;

import com.applovin.impl.mediation.a$g;

public class SignalResultListener implements a$g.a
{
    public final SignalCollector collector;

    public SignalResultListener(SignalCollector signalCollector) {
        this.collector = signalCollector;
    }

    public void a(a$g signal)
    {
        if (this.collector.started.get())
        {
            this.collector.signals.add(signal);
        }
        // The count goes down even when the signal is dropped, so anything waiting on pendingResults
        // is released once per result.
        collector.pendingResults.countDown();
    }
}
