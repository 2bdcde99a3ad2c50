/*
 * Receives an adapter's signal collection results for one request and passes on at most one
 * collected signal to the holder's listener. Failures are handed to the wrapper's static failure
 * handler along with the holder.
 */
package ads.mediation.tasks;

import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;

public class SignalCollectionListener implements MaxSignalCollectionListener {
    public final SignalCollectionRequest request;

    public SignalCollectionListener(SignalCollectionRequest request) {
        this.request = request;
    }

    @Override
    public void onSignalCollected(final String signalData) {
        SignalCollectionHolder holder = request.signalHolder;
        // Only the first result is forwarded
        if (holder.collected.compareAndSet(false, true)) {
            MaxSignalCollectionListener listener = holder.listener;
            // A null listener is allowed; the flag is still set, so later signals are dropped as
            // well.
            if (listener != null) {
                listener.onSignalCollected(signalData);
            }
        }
    }

    @Override
    public void onSignalCollectionFailed(final String errorMessage) {
        // Failures do not check or set the collected flag here; the message and holder go straight
        // to the wrapper.
        AdapterWrapper.failSignalCollection(request.adapterWrapper, errorMessage, request.signalHolder);
    }
}
