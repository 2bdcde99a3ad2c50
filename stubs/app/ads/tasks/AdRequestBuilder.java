package app.ads.tasks;

/** Stand-in for the ad SDK's task queues. */
public final class AdRequestBuilder {
    private AdRequestBuilder() {
    }

    public enum QueueParams {
        MEDIATION,
        REWARD
    }
}
