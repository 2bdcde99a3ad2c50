/*
 * Runnable that auto-initializes one mediation adapter. It logs the spec and asks the SDK adapter
 * manager for a wrapper. When a wrapper exists, it builds adapter parameters from the spec and
 * runs an AdapterInitTask through the wrapper's "initialize" call.
 */
package e.b.a.d.init;

import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.a$f;

import ads.mediation.tasks.AdapterInitTask;
import ads.mediation.tasks.AdapterWrapper;
import ads.mediation.tasks.AdapterInitializationManager;

public class AdapterAutoInitTask implements Runnable {
    public final AdapterInitContext context;
    public final a$f spec;

    public AdapterAutoInitTask(AdapterInitContext initContext, a$f spec) {
        this.context = initContext;
        this.spec = spec;
    }

    public void run() {
        context.logger.debug(context.tag, ("Auto-initing adapter: " + spec));

        AdapterInitializationManager manager = context.sdk.adapterInitializationManager;

        // Only initialize when an adapter could be obtained for this spec
        AdapterWrapper wrapper = manager.sdk.adapterManager.getAdapter(spec);
        // With a null wrapper nothing is initialized, and only the debug line has been logged.
        if (wrapper != null) {
            manager.logger.info("MediationAdapterInitializationManager", "Initializing adapter " + spec);
            MaxAdapterParametersImpl parameters = MaxAdapterParametersImpl.a(spec);
            AdapterInitTask initTask = new AdapterInitTask(wrapper, parameters, context.activity);
            wrapper.runAdapterCall("initialize", initTask);
        }
    }
}
