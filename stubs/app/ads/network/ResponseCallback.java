package app.ads.network;

/** Stand-in for the ad SDK's network response callback. */
public interface ResponseCallback {
    void onSuccess(Object response, int responseCode);

    void onFailure(int errorCode);
}
