package com.obnotro.tiktok.fans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.config.FansConfig;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.utils.GetUseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.handler.RemoteConfigCallback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class FansApiServiceTest {

    /** Records what FansApiService hands its callback. */
    static class Answer implements ApiService.ApiCallback2 {
        final Class type;
        final CountDownLatch done = new CountDownLatch(1);
        Result result;
        Exception error;

        Answer(Class type) {
            this.type = type;
        }

        @Override
        public void onSuccess(Object data) {
            result = (Result) data;
            done.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            error = e;
            done.countDown();
        }

        @Override
        public Class getResponseClass() {
            return type;
        }

        Answer await() throws InterruptedException {
            assertTrue("no answer", done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    @Test
    public void signedRequestWithCommonFieldsGetsItsPayload() throws Exception {
        Map<String, String> sent = new HashMap<>();
        OkHttpClient client = FansApiService.RETRY_CLIENT;
        FansApiService.RETRY_CLIENT = client.newBuilder().addInterceptor(chain -> {
            FormBody body = (FormBody) chain.request().body();
            for (int i = 0; i < body.size(); i++) {
                sent.put(body.name(i), body.value(i));
            }
            return chain.proceed(chain.request());
        }).build();
        Map<String, String> params = new HashMap<>();
        params.put("username", "nora.paints");
        params.put("uid", "uid-nora");
        try {
            Answer answer = new Answer(GetUseResponse.class);
            FansApiService.registerUser(params, answer);
            answer.await();

            assertTrue(answer.result.isOK());
            assertTrue(((GetUseResponse) answer.result.getData()).getId() > 0);
        } finally {
            FansApiService.RETRY_CLIENT = client;
        }
        assertEquals("/user/register", sent.get("uri"));
        assertEquals(FansApplication.instance.getPackageName(), sent.get("bundleId"));
        assertEquals(FansApplication.instance.androidId, sent.get("deviceId"));
        for (String key : new String[]{"appVersion", "versionCode", "appSource", "appId", "userid", "t", "sigKey",
                "sign", "platform", "country", "language", "tz", "request_id"}) {
            assertNotNull(key, sent.get(key));
        }
    }

    @Test
    public void failingCodeReachesOnSuccessNotOk() throws Exception {
        Answer answer = new Answer(User.class);
        FansApiService.getTikUser("nobody.here", answer);
        answer.await();

        assertEquals(Result.CODE_ORDER_INVALID, answer.result.getCode());
        assertFalse(answer.result.isOK());
        assertNull(answer.result.getData());
    }

    @Test
    public void wrongSignIsRefused() throws Exception {
        Map<String, String> params = FansApiService.getSigned("/user/query");
        params.put("t", "1");
        FormBody.Builder body = new FormBody.Builder();
        params.forEach((key, value) -> {
            if (value != null && !value.isEmpty()) {
                body.add(key, value);
            }
        });
        Answer answer = new Answer(GetUseResponse.class);
        FansApiService.sendRequest(FansConfig.API_SERVICE + "/user/query", null, true, answer, body.build());
        answer.await();

        assertEquals(Result.CODE_BAD_SIGN, answer.result.getCode());
        assertFalse(answer.result.isOK());
    }

    @Test
    public void unparsableConfigLoadsTheSavedOne() throws Exception {
        for (int i = 0; i < 200 && FansApplication.instance.getPref("config_json", null) == null; i++) {
            Thread.sleep(50);
        }
        FansApplication.instance.savePref("login_json", "[\"3\"]");
        String configFile = FansConfig.CONFIG_FILE;
        FansConfig.CONFIG_FILE = ApiService.WEB + "/@sky_runner";
        try {
            FansApiService.getConfig(new RemoteConfigCallback(FansApplication.instance));
            for (int i = 0; i < 200 && !RemoteConfig.login.equals(Arrays.asList("3")); i++) {
                Thread.sleep(50);
            }
        } finally {
            FansConfig.CONFIG_FILE = configFile;
        }
        assertEquals(Arrays.asList("3"), RemoteConfig.login);
    }
}
