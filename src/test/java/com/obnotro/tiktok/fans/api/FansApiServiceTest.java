package com.obnotro.tiktok.fans.api;

import static com.obnotro.tiktok.fans.TestFansApplication.answer;
import static com.obnotro.tiktok.fans.TestFansApplication.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.config.FansConfig;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.utils.GetConfigResponse;
import com.obnotro.tiktok.fans.utils.GetUseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.handler.RemoteConfigCallback;
import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class FansApiServiceTest {

    @Test
    public void signedRequestWithCommonFieldsGetsItsPayload() throws Exception {
        Map<String, String> sent = new HashMap<>();
        // Records every form field the request sends. The cast assumes this request's body is a
        // FormBody.
        FansApiService.RETRY_CLIENT = FansApiService.RETRY_CLIENT.newBuilder().addInterceptor(chain -> {
            FormBody body = (FormBody) chain.request().body();
            for (int i = 0; i < body.size(); i++) {
                sent.put(body.name(i), body.value(i));
            }
            return chain.proceed(chain.request());
        }).build();
        Map<String, String> params = new HashMap<>();
        params.put("username", "nora.paints");
        params.put("uid", "uid-nora");
        Result result = answer(GetUseResponse.class, callback -> FansApiService.registerUser(params, callback));

        assertTrue(result.isOK());
        assertTrue(((GetUseResponse) result.getData()).getId() > 0);
        assertEquals("/user/register", sent.get("uri"));
        assertEquals(FansApplication.instance.getPackageName(), sent.get("bundleId"));
        assertEquals(FansApplication.instance.androidId, sent.get("deviceId"));
        // Only presence is checked, since these values change per device, time or call.
        for (String key : new String[]{"appVersion", "versionCode", "appSource", "appId", "userid", "t", "sigKey",
                "sign", "platform", "country", "language", "tz", "request_id"}) {
            assertNotNull(key, sent.get(key));
        }
    }

    @Test
    public void failingCodeReachesOnSuccessNotOk() throws Exception {
        // An unknown account still reaches onSuccess, with the failing code and no data.
        Result result = answer(User.class, callback -> FansApiService.getTikUser("nobody.here", callback));

        assertEquals(Result.CODE_ORDER_INVALID, result.getCode());
        assertFalse(result.isOK());
        assertNull(result.getData());
    }

    @Test
    public void wrongSignIsRefused() throws Exception {
        Map<String, String> params = FansApiService.getSigned("/user/query");
        // t is changed after signing, so the sign no longer matches the fields.
        params.put("t", "1");
        FormBody.Builder body = new FormBody.Builder();
        params.forEach((key, value) -> {
            // Only non-empty values are sent.
            if (value != null && !value.isEmpty()) {
                body.add(key, value);
            }
        });
        Result result = answer(GetUseResponse.class, callback -> FansApiService.sendRequest(
                FansConfig.API_SERVICE + "/user/query", null, true, callback, body.build()));

        assertEquals(Result.CODE_BAD_SIGN, result.getCode());
        assertFalse(result.isOK());
    }

    @Test
    public void configWithNoProductsAfterTheOneTimeBuyIsApplied() {
        // With once_buy saved, a config with an empty product list is still applied as it is.
        FansApplication.instance.savePref("once_buy", "1");
        Result result = new Gson().fromJson("{\"code\":0,\"data\":{\"follows\":[],\"products\":[],\"login\":[\"2\"]}}",
                TypeToken.getParameterized(Result.class, GetConfigResponse.class).getType());

        new RemoteConfigCallback(FansApplication.instance).onSuccess(result);

        assertTrue(RemoteConfig.productsConfig.isEmpty());
        assertEquals(Arrays.asList("2"), RemoteConfig.login);
    }

    @Test
    public void unparsableConfigLoadsTheSavedOne() throws Exception {
        // The saved login list that must be used when the config answer cannot be parsed.
        FansApplication.instance.savePref("login_json", "[\"3\"]");
        String configFile = FansConfig.CONFIG_FILE;
        FansConfig.CONFIG_FILE = ApiService.WEB + "/@sky_runner";
        try {
            FansApiService.getConfig(new RemoteConfigCallback(FansApplication.instance));
            until(() -> RemoteConfig.login.equals(Arrays.asList("3")));
        } finally {
            // CONFIG_FILE is static and outlives the test, so it is restored even when the wait
            // fails.
            FansConfig.CONFIG_FILE = configFile;
        }
    }
}
