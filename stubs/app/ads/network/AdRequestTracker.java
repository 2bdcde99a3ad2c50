package app.ads.network;

/** Stand-in for the ad SDK's built request (the files name it twice; this one serves both). */
public class AdRequestTracker<T> {
    public final RequestBuilder<T> request;

    public AdRequestTracker(RequestBuilder<T> request) {
        this.request = request;
    }
}
