/*
 * Runnable that asks the SDK mediation service to collect one signal for the owning LoadAdTask's
 * ad format and activity, with the result going to the given callback.
 */
package e.b.a.d.init;

import com.applovin.impl.mediation.a$g;
import com.applovin.impl.mediation.a$h;

public class SignalCollectionTask implements Runnable
{
    public final a$g.a callback;
    public final LoadAdTask owner;
    public final a$h signalSpec;

    public SignalCollectionTask(LoadAdTask owner, a$h spec, a$g.a callback) {
        this.owner = owner;
        this.signalSpec = spec;
        this.callback = callback;
    }

    public void run() {
        this.owner.sdk.mediationService.collectSignal(this.owner.adFormat, signalSpec, this.owner.activity, this.callback);
    }
}
