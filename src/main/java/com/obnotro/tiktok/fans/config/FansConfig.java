/*
 * Gathers app-wide constants: ad unit keys that index RemoteConfig.ads, help and privacy page
 * addresses, promotion type codes and limits, plus two endpoints read from system properties once,
 * when the class is initialized, so a property set later has no effect unless these fields are
 * assigned again.
 */
package com.obnotro.tiktok.fans.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The static final String, int and boolean values are compile-time constants inlined into callers,
 * so changing one means recompiling every user. API_SERVICE and CONFIG_FILE are settings (system
 * properties fans.api and fans.config); they, MAX_INTERVAL and the fields after it are not final
 * and can change at runtime.
 */
public class FansConfig {

    public static String API_SERVICE = System.getProperty("fans.api", "https://api.example");
    public static String CONFIG_FILE = System.getProperty("fans.config", "https://config.example/config/app-pro-1.0.1.conf");

    public static final String LOG_NAME = "TikFollowers";
    public static final boolean TEST = false;

    public static final String CONTACT_EMAIL = "support@mail.example";

    /**
     * Each ad key below has an entry in RemoteConfig's default ads map; a stored ads_json replaces
     * that whole map, so any key the stored map lacks then has no entry.
     */
    public static final String REWRRDED_AD_ID_HOME = "home_rewards";
    public static final String REWRRDED_AD_ID_LOGOUT = "logout_rewards";
    public static final String APP_LAUNCH_INTER_AD_UNIT_ID = "ad_Inter_launch";
    public static final String EXIT_REWARDS_AD_UNIT_ID = "exit_rewards";
    public static final String REWRRDED_GET_LIKE_UNIT = "gl_rewards";
    public static final String REWRRDED_GET_FOLLOW_UNIT = "gf_rewards";
    public static final String REWRRDED_HOME_LIKE_FOLLOW_CLICK_UNIT = "ad_rewards_likeFollowclick";
    public static final String REWRRDED_HOME_FOLLOW_CLICK_UNIT = "ad_rewards_followclick";
    public static final String REWRRDED_HOME_LIKE_CLICK_UNIT = "ad_rewards_likeclick";
    public static final String REWRRDED_GET_FOLLOW_NO_ENOUGH_UNIT = "gf_rewards_no_coins";
    public static final String REWRRDED_GET_LIKE_NO_ENOUGH_UNIT = "gl_rewards_no_coins";


    /**
     * Final only as a reference; the static block fills it with "5", "10" and "15", and any code
     * holding the list can add or remove entries.
     */
    public static final List<String> showOnceBuy = new ArrayList<>();
    /**
     * Separate from Config.promoteInterval, whose default is 5; changing one leaves the other as
     * it is.
     */
    public static final int PROMOTE_INTERVAL = 20;

    public static final String APP_PRIVACY = "https://help.example/privacy-policy";

    public static final String HOW_GET_COINS = "https://help.example/how-to-earn-coins";
    public static final String HOW_GET_NAME = "https://help.example/how-to-find-username";
    public static final String HOW_GET_LIKES = "https://help.example/how-to-find-tiktok-video-url";
    public static final String HOW_PLAY_LUCKY = "https://help.example/luckydraw";


    public static final String SIG_KEY = "v101";


    /**
     * The same 1 and 2 appear as the eighth ProductItem argument in DefaultConfig's like and
     * follower products.
     */
    public static final int PROMOTE_LIKE = 1;
    public static final int PROMOTE_FOLLOW = 2;
    public static long MAX_INTERVAL = 2001L;
    public static int APP_ID = 3002;
    public static int MAX_LIKE_SUCCESS = 20;
    public static int MAX_FOLLOW_SUCCESS = 15;
    public static int INTERVAL_ADS = 5;

    static {

        showOnceBuy.add("5");
        showOnceBuy.add("10");
        showOnceBuy.add("15");

    }

}
