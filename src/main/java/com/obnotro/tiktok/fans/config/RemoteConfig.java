/*
 * Keeps the live copy of tunable settings in mutable static fields, starting from DefaultConfig's
 * lists and the hard-coded values here. loadLatestConfig reads JSON strings from app preferences
 * and replaces each field whose stored string is non-empty. save writes the current fields back
 * under the same thirteen keys that loadLatestConfig reads. Callers read the fields directly, so a
 * replacement is seen by every later read; countDownWeight, homeOnSale, showRateUs and pay are
 * handled by neither method.
 */
package com.obnotro.tiktok.fans.config;

import android.text.TextUtils;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.domain.GetLikesItem;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.domain.SubscribeItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteConfig {

    /**
     * Until loadLatestConfig assigns a parsed list, these six fields point at DefaultConfig's own
     * lists, so an edit through either name changes both.
     */
    public static List<GetLikesItem> getlikesConfig = DefaultConfig.getLikes();
    public static List<GetLikesItem> getFollowConfig = DefaultConfig.getFollowers();
    public static List<ProductItem> productsConfig = DefaultConfig.getProduct();
    public static List<SubscribeItem> subscribeConfig = DefaultConfig.getSubsProduct();
    public static List<ProductItem> getIapLikesConfig = DefaultConfig.getIapLikesProducts();
    public static List<ProductItem> getIapFollowConfig = DefaultConfig.getIapFollowProducts();
    /**
     * Wrapped in ArrayList so the lists can grow; the list from Arrays.asList alone is fixed-size.
     */
    public static List<String> login = new ArrayList<>(Arrays.asList("1", "2", "3"));
    public static List<String> video = new ArrayList<>(Arrays.asList("2", "3"));
    public static List<String> user = new ArrayList<>(Arrays.asList("1", "2", "3"));
    /**
     * Five ascending values, the same count as the five COUNT_DOWN_PRODUCT entries.
     */
    public static int[] countDownWeight = {25, 50, 70, 80, 100};
    public static Map<String, String> ads = new HashMap<>();
    public static List<String> homeInterPostion = new ArrayList<>();
    public static List<String> homeRewardsPostion = new ArrayList<>(Arrays.asList("2", "8", "15", "20", "25", "30"));
    public static boolean homeOnSale = true;
    public static boolean showRateUs = false;
    public static List<String> pay = new ArrayList<>();
    public static Config config = new Config();



    static {
        pay.add("GPay");
        // Keys come from FansConfig; the three click units at the end of this block share one ad
        // unit value.
        ads.put(FansConfig.APP_LAUNCH_INTER_AD_UNIT_ID, "ca-app-pub-0000000000000000/0000000001");
        ads.put(FansConfig.EXIT_REWARDS_AD_UNIT_ID, "ca-app-pub-0000000000000000/0000000002");
        ads.put(FansConfig.REWRRDED_AD_ID_HOME, "ca-app-pub-0000000000000000/0000000003");
        ads.put(FansConfig.REWRRDED_AD_ID_LOGOUT, "ca-app-pub-0000000000000000/0000000004");
        ads.put(FansConfig.REWRRDED_GET_LIKE_UNIT, "ca-app-pub-0000000000000000/0000000005");
        ads.put(FansConfig.REWRRDED_GET_LIKE_NO_ENOUGH_UNIT, "ca-app-pub-0000000000000000/0000000006");
        ads.put(FansConfig.REWRRDED_GET_FOLLOW_UNIT, "ca-app-pub-0000000000000000/0000000007");
        ads.put(FansConfig.REWRRDED_GET_FOLLOW_NO_ENOUGH_UNIT, "ca-app-pub-0000000000000000/0000000008");
        ads.put(FansConfig.REWRRDED_HOME_FOLLOW_CLICK_UNIT, "ca-app-pub-0000000000000000/0000000009");
        ads.put(FansConfig.REWRRDED_HOME_LIKE_CLICK_UNIT, "ca-app-pub-0000000000000000/0000000009");
        ads.put(FansConfig.REWRRDED_HOME_LIKE_FOLLOW_CLICK_UNIT, "ca-app-pub-0000000000000000/0000000009");
    }

    public static void loadLatestConfig() {
        // A null or empty preference leaves the matching field as it is: the default on first run,
        // or the previously loaded value on a repeat call.
        String likeJson = FansApplication.instance.getPref("like_json", null);
        String followJson = FansApplication.instance.getPref("follow_json", null);
        String productsJson = FansApplication.instance.getPref("products_json", null);
        String iapLikesConfig = FansApplication.instance.getPref("like_products_json", null);
        String iapFollowConfig = FansApplication.instance.getPref("follow_products_json", null);
        String subscribeJson = FansApplication.instance.getPref("subscribe_json", null);
        String loginJson = FansApplication.instance.getPref("login_json", null);
        String videoJson = FansApplication.instance.getPref("video_chk_json", null);
        String userjson = FansApplication.instance.getPref("user_chk_json", null);
        String adsjson = FansApplication.instance.getPref("ads_json", null);
        String homeInterPostionjson = FansApplication.instance.getPref("homeInterPostion_json", null);
        String homeRewardsPostionjson = FansApplication.instance.getPref("homeRewardsPostion_json", null);

        String configjson = FansApplication.instance.getPref("config_json", null);


        Gson gson = new Gson();
        // Gson needs the parameterized type to build GetLikesItem objects; with a raw List it
        // would produce maps instead.
        Type type = TypeToken.getParameterized(List.class, GetLikesItem.class).getType();
        // Malformed JSON makes Gson throw out of this method, so fields parsed before the bad one
        // keep their new values and the rest keep their old ones.
        if (!TextUtils.isEmpty(likeJson)) {
            getlikesConfig = gson.fromJson(likeJson, type);
        }
        if (!TextUtils.isEmpty(followJson)) {
            getFollowConfig = gson.fromJson(followJson, type);
        }

        // The shared type variable is reassigned before each group, so each group must set it
        // before parsing; the ProductItem type serves three keys.
        type = TypeToken.getParameterized(List.class, SubscribeItem.class).getType();
        if (!TextUtils.isEmpty(subscribeJson)) {
            subscribeConfig = gson.fromJson(subscribeJson, type);
        }

        type = TypeToken.getParameterized(List.class, ProductItem.class).getType();
        if (!TextUtils.isEmpty(productsJson)) {
            productsConfig = gson.fromJson(productsJson, type);
        }

        if (!TextUtils.isEmpty(iapLikesConfig)) {
            getIapLikesConfig = gson.fromJson(iapLikesConfig, type);
        }
        if (!TextUtils.isEmpty(iapFollowConfig)) {
            getIapFollowConfig = gson.fromJson(iapFollowConfig, type);
        }

        type = TypeToken.getParameterized(List.class, String.class).getType();
        // A string list is replaced whole, so a stored [] yields an empty list, while an empty
        // preference string keeps the old list.
        if (!TextUtils.isEmpty(loginJson)) {
            login = gson.fromJson(loginJson, type);
        }
        if (!TextUtils.isEmpty(videoJson)) {
            video = gson.fromJson(videoJson, type);
        }
        if (!TextUtils.isEmpty(userjson)) {
            user = gson.fromJson(userjson, type);
        }
        if (!TextUtils.isEmpty(homeInterPostionjson)) {
            homeInterPostion = gson.fromJson(homeInterPostionjson, type);
        }
        if (!TextUtils.isEmpty(homeRewardsPostionjson)) {
            homeRewardsPostion = gson.fromJson(homeRewardsPostionjson, type);
        }

        // With a raw Map Gson picks value types itself: JSON strings become String, but a JSON
        // number would become a Double inside a map declared as String to String.
        type = Map.class;
        if (!TextUtils.isEmpty(adsjson)) {
            ads = gson.fromJson(adsjson, type);
        }
        if (!TextUtils.isEmpty(configjson)){
            // Config has a no-argument constructor, so Gson starts from its initializers and
            // fields absent from config_json keep defaults such as cardWindow 60; present fields
            // are set directly, bypassing the zero check in setCardWindow.
            type=Config.class;
            config = gson.fromJson(configjson, type);
        }
    }

    public static void save() {
        // Every field is serialized before any key is written, so an error from toJson stops the
        // method before any preference is stored.
        Gson gson = new Gson();
        String likeJson = gson.toJson(getlikesConfig);
        String followJson = gson.toJson(getFollowConfig);
        String productsJson = gson.toJson(productsConfig);
        String iapLikesConfig = gson.toJson(getIapLikesConfig);
        String iapFollowConfig = gson.toJson(getIapFollowConfig);
        String subscribeJson = gson.toJson(subscribeConfig);
        String loginJson = gson.toJson(login);
        String videoJson = gson.toJson(video);
        String userJson = gson.toJson(user);
        String adsJson = gson.toJson(ads);
        String homeInterPostionJson = gson.toJson(homeInterPostion);
        String homeRewardsPostionJson = gson.toJson(homeRewardsPostion);
        // A null field serializes as the text null, which is non-empty, so the next load sets that
        // field to null instead of keeping a default.
        String configJson = gson.toJson(config);
        // Each key must match the one loadLatestConfig reads; if they differed, a load would still
        // read the value stored under the old key.
        FansApplication.instance.savePref("like_json", likeJson);
        FansApplication.instance.savePref("follow_json", followJson);
        FansApplication.instance.savePref("products_json", productsJson);
        FansApplication.instance.savePref("like_products_json", iapLikesConfig);
        FansApplication.instance.savePref("follow_products_json", iapFollowConfig);
        FansApplication.instance.savePref("subscribe_json", subscribeJson);
        FansApplication.instance.savePref("login_json", loginJson);
        FansApplication.instance.savePref("video_chk_json", videoJson);
        FansApplication.instance.savePref("user_chk_json", userJson);
        FansApplication.instance.savePref("ads_json", adsJson);
        FansApplication.instance.savePref("homeInterPostion_json", homeInterPostionJson);
        FansApplication.instance.savePref("homeRewardsPostion_json", homeRewardsPostionJson);
        FansApplication.instance.savePref("config_json", configJson);
    }
}
