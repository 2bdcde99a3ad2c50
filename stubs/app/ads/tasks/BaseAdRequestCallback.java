package app.ads.tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.ads.SdkContext;
import app.ads.SettingKey;
import app.ads.network.AdRequestTracker;
import app.ads.network.RequestBuilder;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's repeating request task. It sends the request (URL parameters, JSON
 * body) to its endpoint, then to its backup when that cannot be reached or fails on the server
 * side, submits itself again after the retry delay while retry attempts remain, and hands the
 * answer to onResponse, or the failure code to onError.
 */
public abstract class BaseAdRequestCallback<T, R> implements Runnable {
    public final AdRequestTracker<T> tracker;
    public final SdkContext sdk;
    public final AdMetrics adMetrics = new AdMetrics();
    public SettingKey<Integer> retryAttemptsSetting;
    public SettingKey<Long> retryDelaySetting;
    public int attempts;

    public BaseAdRequestCallback(AdRequestTracker<T> tracker, SdkContext sdk, boolean flag) {
        this.tracker = tracker;
        this.sdk = sdk;
    }

    public abstract void onResponse(T response, int responseCode);

    public abstract void onError(int errorCode);

    @Override
    public void run() {
        RequestBuilder<T> request = tracker.request;
        int code = send(request.endpoint);
        if (failed(code) && request.backupEndpoint != null) {
            code = send(request.backupEndpoint);
        }
        if (!failed(code)) {
            return;
        }
        int retries = retryAttemptsSetting != null ? sdk.getSetting(retryAttemptsSetting) : 0;
        if (attempts++ < retries) {
            sdk.taskManager.submit(this, null, retryDelaySetting != null ? sdk.getSetting(retryDelaySetting) : 0L, false);
        } else {
            onError(code);
        }
    }

    private static boolean failed(int code) {
        return code < 0 || code >= 500;
    }

    /** Sends the request to one address; answers the HTTP code, or -1 when nothing came back. */
    @SuppressWarnings("unchecked")
    private int send(String endpoint) {
        RequestBuilder<T> request = tracker.request;
        long start = System.currentTimeMillis();
        try {
            StringBuilder url = new StringBuilder(endpoint);
            if (request.parameters != null && !request.parameters.isEmpty()) {
                char separator = endpoint.contains("?") ? '&' : '?';
                for (Map.Entry<String, String> parameter : request.parameters.entrySet()) {
                    String value = parameter.getValue() != null ? parameter.getValue() : "";
                    url.append(separator).append(URLEncoder.encode(parameter.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(value, "UTF-8"));
                    separator = '&';
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod(request.method != null ? request.method : "GET");
            connection.setConnectTimeout(request.timeoutMillis);
            connection.setReadTimeout(request.timeoutMillis);
            if (request.body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int read; (read = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, read);
                    }
                }
            }
            connection.disconnect();
            adMetrics.latencyMillis = System.currentTimeMillis() - start;
            adMetrics.responseSize = bytes.size();
            if (failed(code)) {
                return code;
            }
            String text = bytes.toString("UTF-8");
            T response = request.emptyResponse;
            if (!text.trim().isEmpty()) {
                response = request.emptyResponse instanceof JSONObject ? (T) new JSONObject(text) : (T) text;
            }
            onResponse(response, code);
            return code;
        } catch (IOException | org.json.JSONException exception) {
            sdk.logger.error("TaskRepeatRequest", Boolean.TRUE, "Request to " + endpoint + " failed", exception);
            return -1;
        }
    }

    public static class AdMetrics {
        public long latencyMillis;
        public long responseSize;
    }
}
