package app.ads.network;

import java.util.Map;

import app.ads.SdkContext;

import org.json.JSONObject;

/** Stand-in for the ad SDK's request description: endpoints, method, URL parameters, JSON body, timeout. */
public class RequestBuilder<T> {
    public final SdkContext sdk;
    public String endpoint;
    public String backupEndpoint;
    public String method;
    public Map<String, String> parameters;
    public JSONObject body;
    public T emptyResponse;
    public int timeoutMillis;

    public RequestBuilder(SdkContext sdk) {
        this.sdk = sdk;
    }
}
