/*
 * Sends the app's backend calls through OkHttp and passes parsed results to ApiCallback2
 * callbacks. Most endpoint methods call post with a params map, which merges in the fields from
 * getSigned and a fresh request_id, builds a form body and passes it to sendRequest. sendRequest
 * picks the shared retrying or non-retrying client and enqueues the call, so results arrive later
 * on OkHttp's background threads. Responses from sendRequest, get and getConfig go through
 * doSucessResult, which parses the body with Gson and reports a single outcome to the callback.
 * get and the JSONObject post put the signed fields into the URL query, while stats signs and
 * sends its own form without a callback.
 */
package com.obnotro.tiktok.fans.api;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService.ApiCallback2;
import com.obnotro.tiktok.fans.api.ApiService.ApiInterceptor;
import com.obnotro.tiktok.fans.config.FansConfig;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.network.response.GetMediaResponse;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.utils.BaseResponse;
import com.obnotro.tiktok.fans.utils.CheckinResponse;
import com.obnotro.tiktok.fans.utils.GetConfigResponse;
import com.obnotro.tiktok.fans.utils.GetLatesActivityResponse;
import com.obnotro.tiktok.fans.utils.GetNwVideoResponse;
import com.obnotro.tiktok.fans.utils.GetOrderResponse;
import com.obnotro.tiktok.fans.utils.GetSubscribeResponse;
import com.obnotro.tiktok.fans.utils.GetUseResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FansApiService {
    /**
     * All three values are in seconds and apply to both shared clients.
     */
    public static final int CONNECT_TIMEOUT = 30;
    public static final int READ_TIMEOUT = 30;
    public static final int WRITE_TIMEOUT = 30;

    /**
     * Both clients are built once in the static block below and shared by every call that uses
     * them.
     */
    public static OkHttpClient RETRY_CLIENT;
    public static OkHttpClient NORETRY_CLIENT;

    static {
        // Loads the native library behind the native sign method; if loading fails, the class
        // cannot be initialized.
        System.loadLibrary("signfans");
    }

    static {
        OkHttpClient.Builder noRetryBuilder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);//设置写入超时时间
        // With retry off, a failed connection is not tried again; posts that pass retry false use
        // this client, e.g. checkin, feedback and publish.
        noRetryBuilder.retryOnConnectionFailure(false);
        noRetryBuilder.addInterceptor(new ApiInterceptor());
        NORETRY_CLIENT = noRetryBuilder.build();


        // Only this client sets callTimeout, which caps a whole call, retries included, at 30
        // seconds.
        OkHttpClient.Builder retryBuilder = new OkHttpClient.Builder()
                .callTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)//设置总调用超时时间
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);//设置写入超时时间
        retryBuilder.retryOnConnectionFailure(true);
        retryBuilder.addInterceptor(new ApiInterceptor());
        RETRY_CLIENT = retryBuilder.build();
    }

    public static void checkin(ApiCallback2<Result<CheckinResponse>> callback) {
        // The empty map means the form holds only the signed fields and request_id.
        post("/user/checkin", false, new HashMap<String, String>(), callback);
    }

    public static JSONObject convert2JSONObject(Map<String, Object> params) {
        // Each entry is copied in turn; if one put throws JSONException, it is printed and the
        // loop goes on with the next key.
        JSONObject datas = new JSONObject();

        Set<String> keys = params.keySet();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String key = it.next();
            try {
                datas.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

    @Keep
    public static <T> void doSucessResult(Response response, String requestId, ApiCallback2<Result<T>> callback, long start) throws IOException {
        // string() reads the whole body into memory and consumes it, so it can be read only once.
        final String responseBody = response.body().string();
        Map<String, String> map = new HashMap<>();
        String method = response.request().url().url().toString();

        map.put("api", method);
        long end = System.currentTimeMillis();
        // costs is the time in milliseconds since the caller took start: a start of 1000 and an
        // end of 1350 give "350".
        map.put("costs", String.valueOf(end - start));

        if (callback != null) {
            boolean delivered = false;
            try {
                // The parse target is built from Result.class and callback.getResponseClass(), so
                // the callback decides the payload type of each endpoint.
                Type type = TypeToken.getParameterized(Result.class, callback.getResponseClass()).getType();
                // Gson returns null for an empty body, and malformed JSON throws; either way the
                // catch below sends onFailure.
                Result<T> result = new Gson().fromJson(responseBody, type);
                // A null result fails here, before onSuccess.
                map.put("code", String.valueOf(result.getCode()));
                map.put("msg", "OK");
                delivered = true;
                callback.onSuccess(result);
            } catch (Exception e) {
                map.put("msg", e.getMessage());
                // An exception thrown from onSuccess itself is caught too, but gets no onFailure:
                // each request reports one outcome.
                if (!delivered) {
                    callback.onFailure(e);
                }
            } finally {
                // Runs whether parsing succeeded or not, so the connection is released either way.
                response.close();
                response.body().close();
            }
        }
    }

    public static void feedback(Map<String, String> params, ApiCallback2<Result<GetUseResponse>> callback) {
        post("/media/feedback", false, params, callback);
    }

    @Keep
    public static <T> void get(String api, ApiCallback2<Result<T>> callback) {
        // Unlike post, this sends the signed fields in the URL query of a GET with no body.
        final String url = FansConfig.API_SERVICE + api;
        // A random UUID minus its four dashes: 36 characters become 32 hex digits.
        final String requestId = UUID.randomUUID().toString().replace("-", "");
        long start = System.currentTimeMillis();
        Map<String, String> params = getSigned(api);
        params.put("request_id", requestId);


        int i = 0;
        StringBuilder sb = new StringBuilder();
        // Pairs are joined URL-encoded, in HashMap iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The "&" goes before every pair except the first, giving a=1&b=2.
            if (i++ > 0) {
                sb.append("&");
            }
            // Uri.encode percent-encodes each part, so a space becomes %20 and "&" inside a value
            // becomes %26; a null value, which Uri.encode returns as null, is appended as the text
            // null.
            sb.append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(entry.getValue()));
        }

        String queryString = sb.toString();

        Request request = new Request.Builder()
                .url(url + "?" + queryString)
                .get()
                .build();

        // A new client is built for each call instead of using a shared one, so it has OkHttp's
        // default timeouts and its own connection pool.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new ApiInterceptor());

        Call call = builder.build().newCall(request);

        try {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    doSucessResult(response, requestId, callback, start);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getActivity(Map<String, String> params, ApiCallback2<Result<GetLatesActivityResponse>> callback) {
        post("/activity/latest", params, callback);
    }

    public static void getConfig(ApiCallback2<Result<GetConfigResponse>> callback) {
        // The config file is fetched with no signed fields and no request id, which is why
        // doSucessResult gets null for requestId.
        final String url = FansConfig.CONFIG_FILE;

        final long start = System.currentTimeMillis();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = RETRY_CLIENT.newCall(request);

        try {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    doSucessResult(response, null, callback, start);
                }
            });
        } catch (Exception e) {
        }
    }

    public static void getMedia(Map<String, String> params, ApiCallback2<Result<GetMediaResponse>> callback) {
        post("/media/list", params, callback);
    }

    public static void getNwVideo(Map<String, String> params, ApiCallback2<Result<GetNwVideoResponse>> callback) {
        post("/tik/video", params, callback);
    }

    public static void getRewards(Map<String, String> params, ApiCallback2<Result<GetUseResponse>> callback) {
        post("/user/rewards", params, callback);
    }

    /**
     * Returns a new map on each call, so callers can add to it freely. The sign field is computed
     * from the map as it stands just before it is added, with eleven fields, bundleId through uri.
     * Everything added after it (platform, locale, device and time zone fields) is sent but is not
     * part of that computation.
     */
    public static Map<String, String> getSigned(String uri) {

        // Unix time in whole seconds: 12345 ms gives "12".
        String t = String.valueOf(System.currentTimeMillis() / 1000);

        String model = Build.MODEL;
        String sdk = Build.VERSION.SDK;
        String release = Build.VERSION.RELEASE;
        String brand = Build.BRAND;

        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("bundleId", FansApplication.instance.packageName);
        paramsMap.put("appVersion", FansApplication.instance.versionName);
        paramsMap.put("versionCode", FansApplication.instance.versionCode + "");
        paramsMap.put("aaid", FansApplication.advertisingId);
        paramsMap.put("appSource", FansApplication.instance.storeName);
        paramsMap.put("appId", String.valueOf(FansConfig.APP_ID));
        paramsMap.put("deviceId", FansApplication.instance.androidId);
        paramsMap.put("userid", FansApplication.userId + "");
        paramsMap.put("t", t);
        paramsMap.put("sigKey", FansConfig.SIG_KEY);
        paramsMap.put("uri", uri);

        paramsMap.put("sign", d.z.a.D1(paramsMap));

        paramsMap.put("platform", "1");
        TimeZone tz = TimeZone.getDefault();

        // the ZoneId value is not used; the time zone id always comes from TimeZone
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZoneId.systemDefault().getId();
        }
        String timezone = tz.getID();

        // getCountry can be empty for a locale with no region; such an empty value stays in the
        // map here, and post's filter leaves it out of the form.
        String country = Locale.getDefault().getCountry();
        String language = Locale.getDefault().getLanguage();

        paramsMap.put("country", country);
        paramsMap.put("language", language);
        paramsMap.put("deviceBrand", brand);
        paramsMap.put("deviceModel", model);
        paramsMap.put("versionSdk", sdk);
        paramsMap.put("versionRelease", release);
        paramsMap.put("tz", timezone);

        // getOffset gives milliseconds including daylight saving; integer division truncates
        // toward zero, so +19800000 ms (UTC+5:30) gives 5 and -12600000 ms gives -3.
        int offset = (int) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600 / 1000);
        paramsMap.put("offset", offset + "");

        return paramsMap;
    }

    public static void getSubscribe(Map<String, String> params, ApiCallback2<Result<GetSubscribeResponse>> callback) {
        post("/user/query/subscribe", params, callback);
    }

    public static void getTikUser(String username, ApiCallback2<Result<User>> callback) {
        Map<String, String> params = new HashMap<>();
        // A new map is built, so only the username and the fields added by post are sent.
        params.put("username", username);
        post("/user/tik/user", params, callback);
    }

    public static void getTikVideo(String url, ApiCallback2<Result<Media>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        post("/user/tik/video", params, callback);
    }

    /**
     * This short form always uses the retrying client.
     */
    public static <T> void post(String api, Map<String, String> params, ApiCallback2<Result<T>> callback) {
        post(api, true, params, callback);
    }

    public static void publish(Map<String, String> params, ApiCallback2<Result<GetUseResponse>> callback) {
        post("/media/publish", false, params, callback);
    }

    public static void query(ApiCallback2<Result<GetUseResponse>> callback) {
        post("/user/query", new HashMap<String, String>(), callback);
    }

    public static void queryCheckin(ApiCallback2<Result<CheckinResponse>> callback) {
        post("/user/checkin/query", false, new HashMap<String, String>(), callback);
    }

    public static void queryPreOrder(Map<String, String> params, ApiCallback2<Result<GetOrderResponse>> callback) {
        post("/iap/paypal/query", params, callback);
    }


    public static void registerUser(Map<String, String> params, ApiCallback2<Result<GetUseResponse>> callback) {
        post("/user/register", params, callback);
    }

    @Keep
    public static <T> void sendRequest(String url, String requestId, boolean retry, ApiCallback2<Result<T>> callback, RequestBody body) {
        Request request = new Request
                .Builder()
                .url(url)
                .post(body)
                .build();

        final long start = System.currentTimeMillis();

        Call call = null;
        if (!retry) {
            call = NORETRY_CLIENT.newCall(request);
        } else {
            call = RETRY_CLIENT.newCall(request);
        }

        try {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Map<String, String> map = new HashMap<>();
                    map.put("api", url);
                    long end = System.currentTimeMillis();
                    map.put("costs", String.valueOf(end - start));
                    map.put("msg", e.getMessage());

                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Every response OkHttp delivers comes here whatever its status code, and the
                    // body of an error status is parsed like any other.
                    doSucessResult(response, requestId, callback, start);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends without a callback: failures are ignored, and the response is only closed. Unlike
     * getSigned, it adds username before signing when a user is logged in, so that value is
     * included in the sign computation. It sends no request_id and no locale or device fields.
     */
    public static void stats(Map<String, String> params) {
        String api = "/config/api/stats";
        final String url = FansConfig.API_SERVICE + api;

        String t = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("bundleId", FansApplication.instance.packageName);
        paramsMap.put("appVersion", FansApplication.instance.versionName);
        paramsMap.put("versionCode", FansApplication.instance.versionCode + "");
        paramsMap.put("aaid", FansApplication.advertisingId);
        paramsMap.put("appSource", FansApplication.instance.storeName);
        paramsMap.put("appId", String.valueOf(FansConfig.APP_ID));
        paramsMap.put("deviceId", FansApplication.instance.androidId);
        paramsMap.put("userid", FansApplication.userId + "");

        if (FansApplication.user != null) {
            // The "" + prefix turns a null username into the text "null".
            paramsMap.put("username", "" + FansApplication.user.getUsername());
        }

        paramsMap.put("t", t);
        paramsMap.put("sigKey", FansConfig.SIG_KEY);
        paramsMap.put("uri", api);

        // The sign is computed before platform is added, as in getSigned.
        paramsMap.put("sign", d.z.a.D1(paramsMap));

        paramsMap.put("platform", "1");

        // This writes into the caller's map, and the signed fields replace any caller entries with
        // the same keys.
        params.putAll(paramsMap);

        FormBody.Builder formBuilder = new FormBody.Builder();
        // Unlike post, values are added without filtering out empty or "null" ones.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }

        RequestBody body = formBuilder.build();


        Request request = new Request
                .Builder()
                .url(url)
                .post(body)
                .build();

        Call call = RETRY_CLIENT.newCall(request);

        try {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        response.close();
                        response.body().close();
                    }

                }

            });
        } catch (Exception e) {
        }
    }

    public static void subscribe(Map<String, String> params, ApiCallback2<Result<GetOrderResponse>> callback) {
        post("/iap/order/subscribe", params, callback);
    }

    public static void updateProfile(Map<String, String> params, ApiCallback2<Result<GetUseResponse>> callback) {
        post("/user/update/profile", params, callback);
    }

    public static void uploadReceipt(Map<String, String> params, ApiCallback2<Result<GetOrderResponse>> callback) {
        post("/iap/order", params, callback);
    }

    public static void uploadToken(Map<String, String> params, ApiCallback2<Result<BaseResponse>> callback) {
        post("/user/notification/token", params, callback);
    }

    /**
     * Backed by the signfans library loaded in the first static block.
     */
    public static native String sign(String data);

    /**
     * The caller's map is changed in place, and since putAll runs after the caller's entries are
     * in it, signed fields and request_id replace caller values with the same keys. A null params
     * is replaced by a new empty map.
     */
    public static <T> void post(String api, boolean retry, Map<String, String> params, ApiCallback2<Result<T>> callback) {
        final String url = FansConfig.API_SERVICE + api;

        Map<String, String> map;
        Map<String, String> paramsMap;
        if (params == null) {
            params = new HashMap<>();
        }
        paramsMap = params;

        map = getSigned(api);
        final String requestId = UUID.randomUUID().toString().replace("-", "");
        map.put("request_id", requestId);
        paramsMap.putAll(map);

        FormBody.Builder builder = new FormBody.Builder();

        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            // Leaves out entries with a null key, an empty or null value, or the literal text
            // "null": a null advertising id, or a value built as "" + null, is not sent.
            if (entry.getKey() != null && !"null".equals(entry.getValue()) && !TextUtils.isEmpty(entry.getValue())) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }

        sendRequest(url, requestId, retry, callback, builder.build());
    }

    /**
     * The signed fields go both into the caller's JSONObject, which is changed in place and sent
     * as the JSON body, and into the URL query. A key whose put throws is left out of the query
     * too, because its append comes after the put in the same try.
     */
    public static <T> void post(String api, boolean retry, JSONObject params, ApiCallback2<Result<T>> callback) {
        final String url = FansConfig.API_SERVICE + api;

        Map<String, String> map = getSigned(api);
        final String requestId = UUID.randomUUID().toString().replace("-", "");
        map.put("request_id", requestId);

        StringBuilder sb = new StringBuilder();
        for (String key : map.keySet()) {
            try {
                params.put(key, map.get(key));
                sb.append(Uri.encode(key)).append("=").append(Uri.encode(map.get(key))).append("&");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Every pair ends with "&", so the query has a trailing one, as in a=1&b=2&.
        String query = sb.toString();

        sendRequest(url + "?" + query, requestId, retry, callback, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString()));
    }
}
