package com.obnotro.tiktok.fans.api;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback types of the API clients, and the look-ups the app does itself on the video platform's
 * web pages (base URL: setting "fans.web"). Callbacks run on OkHttp dispatcher threads.
 */
public class ApiService {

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
            Request request = chain.request().newBuilder()
                    .header("Accept-Language", Locale.getDefault().toLanguageTag())
                    .build();
            return chain.proceed(request);
        }
    }

    public static void getUserByWebApi(String username, ApiCallback callback) {
        callback.onFailure(new IOException("not written yet"));
    }

    public static void getUserByPrivateApi(String username, ApiCallback callback) {
        callback.onFailure(new IOException("not written yet"));
    }

    public static void getVideo(String url, ApiCallback callback) {
        callback.onFailure(new IOException("not written yet"));
    }
}
