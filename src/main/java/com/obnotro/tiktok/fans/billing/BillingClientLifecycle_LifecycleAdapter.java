package com.obnotro.tiktok.fans.billing;

import d.q.e_2;
import d.q.g_2;
import d.q.j_2;
import d.q.m;

/**
 * Forwards only ON_CREATE and ON_DESTROY to create and destroy.
 */
public class BillingClientLifecycle_LifecycleAdapter implements e_2 {
    public final BillingClientLifecycle mReceiver;

    public BillingClientLifecycle_LifecycleAdapter(BillingClientLifecycle receiver) {
        mReceiver = receiver;
    }

    @Override
    public void a(j_2 owner, g_2.a event, boolean onAny,
            m logger) {
        boolean hasLogger = logger != null;
        // Any-event dispatches are ignored; the receiver has no handler for them.
        if (onAny) {
            return;
        }
        if (event == g_2.a.ON_CREATE) {
            // With a logger, the call happens only when logger.a approves it.
            if (!hasLogger || logger.a("create", 1)) {
                mReceiver.create();
            }
            return;
        }
        if (event == g_2.a.ON_DESTROY) {
            if (!hasLogger || logger.a("destroy", 1)) {
                mReceiver.destroy();
            }
            return;
        }
    }
}
