package ads.mediation.tasks;

/** Stand-in for the ad SDK's pending signal request of one adapter. */
public class SignalCollectionRequest {
    public final SignalCollectionHolder signalHolder;
    public final AdapterWrapper adapterWrapper;

    public SignalCollectionRequest(SignalCollectionHolder signalHolder, AdapterWrapper adapterWrapper) {
        this.signalHolder = signalHolder;
        this.adapterWrapper = adapterWrapper;
    }
}
