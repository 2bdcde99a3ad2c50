/* Stand-in for Play billing's product-details query; no store is here to answer it. */
package e.a.a.a;

import java.util.List;
import java.util.concurrent.Callable;

public class f0 implements Callable<Void> {
    private final String skuType;
    private final List<String> skus;
    private final p listener;

    public f0(f_2 client, String skuType, List<String> skus, Object unused, p listener) {
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        e.f.b.b.h.h.a.h("BillingClient", "No billing service to query " + skuType + " " + skus);
        listener.a(a0.c, null);
        return null;
    }
}
