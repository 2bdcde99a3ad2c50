package ads.mediation.tasks;

import com.applovin.impl.mediation.a$f;
import com.applovin.mediation.adapter.MaxAdapter;

import java.util.HashMap;
import java.util.Map;

import app.ads.SdkContext;

/** Stand-in for the ad SDK's adapter manager: one wrapper per adapter class, the adapter made from the spec's class name. */
public class AdapterManager {
    public final SdkContext sdk;
    public final Map<String, AdapterWrapper> wrappers = new HashMap<>();

    public AdapterManager(SdkContext sdk) {
        this.sdk = sdk;
    }

    /** The wrapper of the spec's adapter class, or null when that class cannot be made into an adapter. */
    public synchronized AdapterWrapper getAdapter(a$f spec) {
        String className = spec.c();
        AdapterWrapper wrapper = wrappers.get(className);
        if (wrapper == null) {
            try {
                MaxAdapter adapter = (MaxAdapter) Class.forName(className).getConstructor().newInstance();
                wrapper = new AdapterWrapper(sdk, spec, adapter);
                wrappers.put(className, wrapper);
            } catch (ReflectiveOperationException | ClassCastException exception) {
                sdk.logger.error("MediationAdapterManager", Boolean.TRUE, "Failed to load adapter " + className, exception);
            }
        }
        return wrapper;
    }
}
