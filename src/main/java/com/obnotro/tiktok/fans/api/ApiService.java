package com.obnotro.tiktok.fans.api;

import com.google.gson.Gson;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.domain.User;

import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback types of the API clients, and the look-ups the app does itself on the video platform's
 * web pages (base URL: setting "fans.web"). Callbacks run on OkHttp dispatcher threads.
 */
public class ApiService {

    /**
     * Base URL of the video platform's web pages.
     */
    public static String WEB = System.getProperty("fans.web", "https://www.tiktok.com");

    /**
     * Shared client, so every look-up goes through ApiInterceptor and shares one connection pool.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new ApiInterceptor()).build();

    /**
     * Callback of a FansApiService request; T is Result of the payload class getResponseClass names.
     */
    public interface ApiCallback2<T> {
        void onSuccess(T data);

        void onFailure(Exception e);

        Class getResponseClass();
    }

    /**
     * Callback of a platform look-up: onSuccess gets a User (getUserBy*) or a Media (getVideo).
     */
    public interface ApiCallback {
        void onSuccess(Object data);

        void onFailure(Exception e);
    }

    /**
     * Adds the device's language to every request.
     */
    public static class ApiInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // header() replaces any Accept-Language already on the request, for example with
            // "en-US".
            Request request = chain.request().newBuilder()
                    .header("Accept-Language", Locale.getDefault().toLanguageTag())
                    .build();
            return chain.proceed(request);
        }
    }

    /**
     * The account's profile page; its data is the JSON that RemoteConfig.config.webUserReg finds.
     */
    public static void getUserByWebApi(String username, ApiCallback callback) {
        read(WEB + "/@" + username, true, User.class, callback);
    }

    /**
     * The platform's user-info endpoint, which answers the account's JSON.
     */
    public static void getUserByPrivateApi(String username, ApiCallback callback) {
        // HttpUrl adds username as an encoded query value, unlike getUserByWebApi, which appends
        // it to the path as given.
        HttpUrl url = HttpUrl.get(WEB + "/api/user").newBuilder().addQueryParameter("username", username).build();
        read(url.toString(), false, User.class, callback);
    }

    /**
     * The video's page (url as shared by the platform); its data is found as on a profile page.
     */
    public static void getVideo(String url, ApiCallback callback) {
        read(url, true, Media.class, callback);
    }

    /**
     * Reads a page of the platform and hands its JSON, parsed as type, to the callback; any HTTP or
     * parse failure, and a page without the data, go to onFailure.
     */
    public static void read(String url, boolean webPage, Class type, ApiCallback callback) {
        Request request;
        try {
            // An unparsable URL fails here, and onFailure then runs on the caller's thread, not a
            // dispatcher thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(e);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures and cancellations arrive here, on a dispatcher thread.
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object data;
                // try-with-resources closes the response on every path, including thrown
                // exceptions.
                try (Response page = response) {
                    if (!page.isSuccessful()) {
                        throw new IOException("HTTP " + page.code() + " for " + url);
                    }
                    // The whole body is read into memory as text before matching.
                    String json = page.body().string();
                    if (webPage) {
                        // The pattern comes from the current RemoteConfig and is compiled for
                        // every response. Its group 1 must hold the JSON.
                        Matcher matcher = Pattern.compile(RemoteConfig.config.getWebUserReg()).matcher(json);
                        if (!matcher.find()) {
                            throw new IOException("no data in " + url);
                        }
                        json = matcher.group(1);
                    }
                    // A new Gson is used per response. fromJson returns null for an empty body,
                    // which counts as no data.
                    data = new Gson().fromJson(json, type);
                    if (data == null) {
                        throw new IOException("no data in " + url);
                    }
                } catch (Exception e) {
                    callback.onFailure(e);
                    return;
                }
                // Called outside the try, so an exception thrown by onSuccess is not turned into
                // an onFailure call.
                callback.onSuccess(data);
            }
        });
    }
}
