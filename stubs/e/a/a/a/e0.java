/*
 * Stand-in for Play billing's receiver of the store's purchases-updated broadcasts. Only the store
 * sends them and none is here, so a broadcast is logged and carries no purchase.
 */
package e.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class e0 extends BroadcastReceiver {
    /** Registered with the context. */
    public boolean b;
    public final d0 c;

    public e0(d0 manager) {
        this.c = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        e.f.b.b.h.h.a.h("BillingClient", "Purchases update ignored: no billing service here.");
    }
}
