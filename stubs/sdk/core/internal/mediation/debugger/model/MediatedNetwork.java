package sdk.core.internal.mediation.debugger.model;

/** Stand-in for the ad SDK's mediation debugger description of one network. */
public class MediatedNetwork {
    public final String name;

    public MediatedNetwork(String name) {
        this.name = name;
    }
}
