/*
 * Pairs a signal collection listener with its adapter info and a one-shot flag that records
 * whether a signal was already delivered.
 */
package ads.mediation.tasks;

import com.applovin.impl.mediation.a$h;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class SignalCollectionHolder {
    public final MaxSignalCollectionListener listener;
    public final a$h adapterInfo;
    /**
     * Starts false. SignalCollectionListener flips it with compareAndSet, so only one signal ever
     * passes.
     */
    public final AtomicBoolean collected = new AtomicBoolean();

    public SignalCollectionHolder(a$h adapterInfo, MaxSignalCollectionListener listener) {
        this.adapterInfo = adapterInfo;
        this.listener = listener;
    }
}
