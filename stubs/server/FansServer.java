/*
 * Stand-in for the app's backend (FansConfig.API_SERVICE and CONFIG_FILE): the config file and every
 * endpoint FansApiService calls, doing the work on in-memory state that is fresh per start (users and
 * their credits, promotions and the task queue, check-in, rewards, orders, PayPal pre-orders, lucky-draw
 * rounds, subscriptions, push tokens). It also serves the video platform's web side (Platform) under /www.tiktok.com.
 *
 * Settings for runs and tests: fans.api = url(), fans.config = url() + CONFIG_PATH, fans.web = url() + "/www.tiktok.com".
 * Backend endpoints take POST form bodies and answer {"code":int,"msg":String,"data":...} with the codes
 * of the constants below (OK, ORDER_HANDLED, INVALID, NO_ENOUGH_CREDITS, BAD_SIGN, NEW_VERSION). Each of
 * them except /config/api/stats checks the request's sign: the signed keys present in the request,
 * sorted, as key=value joined by '&', HMAC-SHA256 under the key of stubs/native/signfans.c, lowercase hex;
 * a missing or wrong sign is refused with code 1004.
 * A user is the one named by `userid`, else the one last seen with the request's deviceId (or aaid).
 * PayPal: GET /iap/paypal (the page PayActivity opens) makes a pre-order that stays unpaid until a test
 * calls markPaid(preOrderId).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FansServer implements HttpHandler {

    public static final String CONFIG_PATH = "/config/app-pro-1.0.1.conf";
    static final String SIGN_KEY = "signfans-standin-v101";
    static final String[] SIGNED = {"bundleId", "appVersion", "versionCode", "aaid", "appSource", "appId", "deviceId",
            "userid", "t", "sigKey", "uri"};
    static final Set<String> ENDPOINTS = new HashSet<>(Arrays.asList("/user/register", "/user/update/profile",
            "/user/query", "/user/rewards", "/user/checkin", "/user/checkin/query", "/media/list", "/media/feedback",
            "/media/publish", "/tik/video", "/user/tik/user", "/user/tik/video", "/iap/order", "/iap/paypal/query",
            "/activity/latest", "/user/notification/token", "/iap/order/subscribe", "/user/query/subscribe",
            "/config/api/stats"));

    static final int OK = 0;
    static final int ORDER_HANDLED = 1001;
    static final int INVALID = 1002;
    static final int NO_ENOUGH_CREDITS = 1003;
    static final int BAD_SIGN = 1004;
    static final int NEW_VERSION = 1100;

    static final int SIGN_UP_CREDITS = 200;
    static final int RATE_US_CREDITS = 50;
    static final int LIKE_REWARD = 5;
    static final int FOLLOW_REWARD = 8;
    static final int MEDIA_PAGE = 10;
    static final int ROUND_SHARES = 100;
    static final long DAY_MS = 24L * 60 * 60 * 1000;

    static class User {
        long id;
        String uid;
        String username;
        String avatar;
        String secUid;
        String notificationToken;
        int credits;
        boolean rated;
        boolean onceBought;
        long vipStart;
        long vipUntil;
        String subscribeProduct;
        String subscribeTransaction;
        LocalDate lastCheckin;
        int checkedDays;
        /** promotion id -> the platform count when the task was handed out */
        final Map<String, Integer> handedOut = new HashMap<>();
        final Set<String> done = new HashSet<>();
    }

    static class Promotion {
        String id;
        long ownerId;
        int action;
        String username;
        String itemId;
        int remaining;
        int reward;
    }

    static class PreOrder {
        User user;
        JsonObject product;
        Map<String, String> params;
        Map<String, Object> result;
    }

    static class Round {
        int activityId;
        int sold;
        final Map<Long, Integer> shares = new LinkedHashMap<>();
    }

    final HttpServer http;
    final Platform platform;
    final byte[] configFile;
    final JsonObject config;
    final Map<String, JsonObject> products = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, User> devices = new HashMap<>();
    final Map<String, Promotion> promotions = new LinkedHashMap<>();
    final Set<String> orders = new HashSet<>();
    final Map<String, PreOrder> preOrders = new HashMap<>();
    final Random random = new Random();
    long nextUserId = 1;
    long nextPromotionId = 1;
    int dayShift;
    Round round = newRound(2);
    String winnerUserName;
    String winnerPrize;
    int winnerShares;

    FansServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        platform = new Platform(url() + "/www.tiktok.com");
        try (InputStream in = FansServer.class.getResourceAsStream("app-pro-1.0.1.conf")) {
            configFile = in.readAllBytes();
        }
        config = JsonParser.parseString(new String(configFile, StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject("data");
        for (String list : new String[]{"products", "likeProducts", "followProducts", "subscribeProducts",
                "countDownProducts", "cardProducts", "luckyProducts"}) {
            for (JsonElement item : config.getAsJsonArray(list)) {
                products.put(item.getAsJsonObject().get("productId").getAsString(), item.getAsJsonObject());
            }
        }
        // promotions bought earlier by the platform's accounts, so that a new user's queue is not empty
        for (Map<String, Object> seed : platform.data.promotions) {
            Platform.Account account = platform.account((String) seed.get("username"));
            User owner = byUid(account.uid);
            if (owner == null) {
                owner = newUser();
                owner.uid = account.uid;
                owner.username = account.username;
            }
            add(promotion(owner.id, ((Number) seed.get("action")).intValue(), account.username,
                    (String) seed.get("itemId"), ((Number) seed.get("count")).intValue()));
        }
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port). */
    public static FansServer start(int port) {
        try {
            FansServer server = new FansServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        FansServer server = start(Integer.parseInt(args[0]));
        System.out.println("-Dfans.api=" + server.url() + " -Dfans.config=" + server.url() + CONFIG_PATH
                + " -Dfans.web=" + server.url() + "/www.tiktok.com");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** What PayPal would report for a paid pre-order: delivers it once. False if unknown or already paid. */
    public synchronized boolean markPaid(String preOrderId) {
        PreOrder order = preOrders.get(preOrderId);
        if (order == null || order.result != null) {
            return false;
        }
        int action = intOf(order.params.get("action"));
        // PayActivity promises 20% extra likes or followers and 10% extra coins for PayPal
        order.result = deliver(order.user, order.product, action, order.params, action == 1 || action == 2 ? 120 : 110);
        return order.result != null;
    }

    /** Moves the server's calendar on (check-in days, subscription expiry). */
    public synchronized void passDays(int days) {
        dayShift += days;
    }

    /** The digest of signfans.c: lowercase hex of HMAC-SHA256 under SIGN_KEY. */
    public static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The string d.z.a.D1 signs, rebuilt from the signed keys present in the request. */
    static String signedString(Map<String, String> params) {
        TreeMap<String, String> signed = new TreeMap<>();
        for (String key : SIGNED) {
            String value = params.get(key);
            if (value != null && !value.isEmpty() && !"null".equals(value)) {
                signed.put(key, value);
            }
        }
        StringJoiner joined = new StringJoiner("&");
        signed.forEach((key, value) -> joined.add(key + "=" + value));
        return joined.toString();
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object[] answer;
        try {
            Map<String, String> params = params(exchange);
            if (path.startsWith("/www.tiktok.com/")) {
                answer = platform.handle(exchange.getRequestMethod(), path, params);
            } else if (path.equals(CONFIG_PATH)) {
                answer = new Object[]{200, "application/json; charset=utf-8", configFile};
            } else if (path.equals("/iap/paypal")) {
                answer = payPalPage(params);
            } else {
                answer = api(path, params);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new Object[]{500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)};
        }
        if (answer == null) {
            answer = new Object[]{404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)};
        }
        byte[] body = (byte[]) answer[2];
        exchange.getResponseHeaders().set("Content-Type", (String) answer[1]);
        exchange.sendResponseHeaders((Integer) answer[0], body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query string and a form body, decoded. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String text : new String[]{query, body}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    Object[] api(String path, Map<String, String> p) {
        if (!ENDPOINTS.contains(path)) {
            return null;
        }
        if (path.equals("/config/api/stats")) {
            return reply(OK, null);
        }
        if (!sign(signedString(p)).equals(p.get("sign"))) {
            return reply(BAD_SIGN, null);
        }
        User user = caller(p);
        switch (path) {
            case "/user/register":
                return register(user, p);
            case "/user/update/profile":
                profile(user, p);
                return reply(OK, userData(user));
            case "/user/rewards":
                if ("rateUs".equals(p.get("type")) && !user.rated) {
                    user.rated = true;
                    user.credits += RATE_US_CREDITS;
                }
                return reply(OK, userData(user));
            case "/user/checkin":
                return checkin(user);
            case "/user/checkin/query":
                return reply(OK, checkinData(user, 0));
            case "/media/list":
                return mediaList(user, p);
            case "/media/feedback":
                return feedback(user, p);
            case "/media/publish":
                return publish(user, p);
            case "/tik/video":
                return nwVideo(user, p);
            case "/user/tik/user": {
                Platform.Account account = platform.account(p.get("username"));
                return account == null ? reply(INVALID, null) : reply(OK, platform.userJson(account));
            }
            case "/user/tik/video": {
                Platform.Video video = platform.video(p.get("url"));
                return video == null || video.owner.secret ? reply(INVALID, null) : reply(OK, platform.mediaJson(video));
            }
            case "/iap/order":
                return order(user, p);
            case "/iap/order/subscribe":
                return subscribe(user, p);
            case "/iap/paypal/query":
                return payPalQuery(user, p);
            case "/activity/latest":
                return reply(OK, map("activityId", round.activityId, "progress", Math.min(100, round.sold * 100 / ROUND_SHARES),
                        "totalShares", ROUND_SHARES, "buyShares", round.shares.getOrDefault(user.id, 0),
                        "winnerUserName", winnerUserName, "winnerShares", winnerShares, "winnerPrize", winnerPrize));
            case "/user/query/subscribe":
                return reply(OK, map("status", now() < user.vipUntil ? 1 : 0, "productId", user.subscribeProduct,
                        "transactionId", user.subscribeTransaction, "startTimeMillis", user.vipStart,
                        "expiryTimeMillis", user.vipUntil));
            case "/user/notification/token":
                user.notificationToken = p.get("notificationToken");
                return reply(OK, map("time", now() / 1000));
            case "/user/query":
            default:
                return reply(OK, userData(user));
        }
    }

    User newUser() {
        User user = new User();
        user.id = nextUserId++;
        users.put(user.id, user);
        return user;
    }

    User caller(Map<String, String> p) {
        User user = users.get((long) intOf(p.get("userid")));
        if (user == null) {
            user = devices.get(p.get("deviceId"));
        }
        if (user == null) {
            user = devices.get(p.get("aaid"));
        }
        if (user == null) {
            user = newUser();
        }
        bind(user, p);
        return user;
    }

    void bind(User user, Map<String, String> p) {
        for (String key : new String[]{"deviceId", "aaid"}) {
            String value = p.get(key);
            if (value != null && !value.isEmpty()) {
                devices.put(value, user);
            }
        }
    }

    void profile(User user, Map<String, String> p) {
        for (String key : new String[]{"uid", "username", "avatar", "secUid"}) {
            String value = p.get(key);
            if (value == null || value.isEmpty()) {
                continue;
            }
            switch (key) {
                case "uid": user.uid = value; break;
                case "username": user.username = value; break;
                case "avatar": user.avatar = value; break;
                default: user.secUid = value; break;
            }
        }
    }

    User byUid(String uid) {
        for (User user : users.values()) {
            if (user.uid != null && user.uid.equals(uid)) {
                return user;
            }
        }
        return null;
    }

    /** Finds the user of the platform account (uid), else takes the device's unregistered user. */
    Object[] register(User caller, Map<String, String> p) {
        User user = byUid(p.get("uid"));
        if (user == null) {
            user = caller.uid == null ? caller : newUser();
        }
        if (user.uid == null) {
            user.credits += SIGN_UP_CREDITS;
        }
        profile(user, p);
        bind(user, p);
        return reply(OK, userData(user));
    }

    Map<String, Object> userData(User user) {
        long vipLeft = user.vipUntil - now();
        return map("id", user.id, "credits", user.credits, "vip", vipLeft > 0 ? (int) ((vipLeft + DAY_MS - 1) / DAY_MS) : 0,
                "oneOnlyProduct", user.onceBought ? 1 : 0, "rateUs", user.rated, "time", now() / 1000);
    }

    long now() {
        return System.currentTimeMillis() + dayShift * DAY_MS;
    }

    LocalDate today() {
        return LocalDate.now().plusDays(dayShift);
    }

    /** Once a day; the streak goes on only from yesterday. Day 3 = 20 coins, day 7 on = 50, else 10. */
    Object[] checkin(User user) {
        int delta = 0;
        if (!today().equals(user.lastCheckin)) {
            user.checkedDays = today().minusDays(1).equals(user.lastCheckin) ? user.checkedDays + 1 : 1;
            delta = user.checkedDays == 3 ? 20 : user.checkedDays >= 7 ? 50 : 10;
            user.credits += delta;
            user.lastCheckin = today();
        }
        return reply(OK, checkinData(user, delta));
    }

    /** checkIn: whether the user may still check in today (the app enables its button on it). */
    Map<String, Object> checkinData(User user, int delta) {
        boolean alive = today().equals(user.lastCheckin) || today().minusDays(1).equals(user.lastCheckin);
        return map("credits", user.credits, "delta", delta, "checkedDays", alive ? user.checkedDays : 0,
                "checkIn", !today().equals(user.lastCheckin));
    }

    /** Other users' active promotions, not yet done by the caller nor already in its queue (ids). */
    Object[] mediaList(User user, Map<String, String> p) {
        if (intOf(p.get("versionCode")) < config.get("versionCode").getAsInt()) {
            return reply(NEW_VERSION, map("versionCode", config.get("versionCode").getAsInt(),
                    "mustUpgrade", config.get("mustUpgrade").getAsBoolean(), "upgradeTitle", config.get("upgradeTitle").getAsString(),
                    "upgradeContent", config.get("upgradeContent").getAsString(), "upgradeURL", config.get("upgradeURL").getAsString()));
        }
        Set<String> queued = new HashSet<>(Arrays.asList(p.getOrDefault("ids", "").split(",")));
        List<JsonObject> medias = new ArrayList<>();
        for (Promotion promotion : promotions.values()) {
            if (medias.size() < MEDIA_PAGE && promotion.remaining > 0 && promotion.ownerId != user.id
                    && !promotion.username.equals(user.username) && !queued.contains(promotion.id)
                    && !user.done.contains(promotion.id)) {
                user.handedOut.put(promotion.id, count(promotion));
                medias.add(media(promotion));
            }
        }
        return reply(OK, map("id", user.id, "credits", user.credits, "medias", medias, "time", now() / 1000));
    }

    /** The platform count a promotion raises: the video's likes (action 1) or the account's followers. */
    int count(Promotion promotion) {
        return promotion.action == 1 ? platform.videos.get(promotion.itemId).likesCount
                : platform.account(promotion.username).fans;
    }

    JsonObject media(Promotion promotion) {
        JsonObject media;
        if (promotion.action == 1) {
            media = platform.mediaJson(platform.videos.get(promotion.itemId));
        } else {
            Platform.Account account = platform.account(promotion.username);
            media = new JsonObject();
            media.addProperty("username", account.username);
            media.addProperty("uid", account.uid);
            media.addProperty("secUid", account.secUid);
            media.addProperty("avatar", platform.avatar(account));
            media.addProperty("displayImage", platform.avatar(account));
            media.addProperty("tid", platform.profileUrl(account.username));
            media.addProperty("fansCount", String.valueOf(account.fans));
            media.addProperty("followingCount", account.following);
        }
        media.addProperty("id", promotion.id);
        media.addProperty("action", promotion.action);
        media.addProperty("credits", promotion.reward);
        media.addProperty("secret", platform.account(promotion.username).secret);
        return media;
    }

    /** Credits the task's reward when result=1 and the platform count rose since it was handed out. */
    Object[] feedback(User user, Map<String, String> p) {
        Promotion promotion = promotions.get(p.get("id"));
        if (promotion == null) {
            return reply(INVALID, userData(user));
        }
        Integer before = user.handedOut.remove(promotion.id);
        user.done.add(promotion.id);
        if ("1".equals(p.get("result")) && before != null && promotion.remaining > 0 && count(promotion) > before) {
            user.credits += promotion.reward;
            promotion.remaining--;
        }
        return reply(OK, userData(user));
    }

    /** Spends the coins of a likes/followers package of the config and queues the promotion. */
    Object[] publish(User user, Map<String, String> p) {
        int action = intOf(p.get("action"));
        JsonObject item = null;
        for (JsonElement e : config.getAsJsonArray(action == 1 ? "likes" : "follows")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(p.get("promoteItem")) && o.get("count").getAsInt() == intOf(p.get("count"))) {
                item = o;
            }
        }
        Promotion promotion = item == null ? null
                : promotion(user.id, action, p.get("username"), p.get("itemId"), item.get("count").getAsInt());
        if (promotion == null) {
            return reply(INVALID, userData(user));
        }
        int cost = item.get("credits").getAsInt();
        if (user.credits < cost) {
            return reply(NO_ENOUGH_CREDITS, userData(user));
        }
        user.credits -= cost;
        add(promotion);
        return reply(OK, userData(user));
    }

    /** A promotion of a platform video (action 1) or account (action 2), or null if the platform lacks it. */
    Promotion promotion(long ownerId, int action, String username, String itemId, int count) {
        Promotion promotion = new Promotion();
        if (action == 1 && platform.videos.containsKey(itemId)) {
            promotion.username = platform.videos.get(itemId).owner.username;
            promotion.itemId = itemId;
        } else if (action == 2 && platform.account(username) != null) {
            promotion.username = username;
        } else {
            return null;
        }
        promotion.ownerId = ownerId;
        promotion.action = action;
        promotion.remaining = count;
        promotion.reward = action == 1 ? LIKE_REWARD : FOLLOW_REWARD;
        return promotion;
    }

    void add(Promotion promotion) {
        promotion.id = String.valueOf(nextPromotionId++);
        promotions.put(promotion.id, promotion);
    }

    /**
     * /tik/video: charges Config.nwCredits and answers the video file's URL; a private account's video
     * is refused, as /user/tik/video does.
     */
    Object[] nwVideo(User user, Map<String, String> p) {
        Platform.Video video = platform.video(p.get("itemId"));
        if (video == null) {
            video = platform.video(p.get("url"));
        }
        if (video == null || video.owner.secret) {
            return reply(INVALID, map("credits", user.credits));
        }
        int price = config.getAsJsonObject("config").get("nwCredits").getAsInt();
        if (user.credits < price) {
            return reply(NO_ENOUGH_CREDITS, map("credits", user.credits));
        }
        user.credits -= price;
        return reply(OK, map("credits", user.credits, "videoURL", platform.videoUrl(video), "coverURL", platform.cover(video),
                "avatar", platform.avatar(video.owner), "username", video.owner.username, "itemId", video.itemId));
    }

    /** A store receipt, once per orderId: coins (action 0), a paid promotion (1, 2) or lucky shares (3). */
    Object[] order(User user, Map<String, String> p) {
        JsonObject product = products.get(p.get("productId"));
        if (empty(p.get("orderId")) || empty(p.get("transactionId")) || product == null) {
            return reply(INVALID, null);
        }
        if (orders.contains(p.get("orderId"))) {
            return reply(ORDER_HANDLED, null);
        }
        Map<String, Object> result = deliver(user, product, intOf(p.get("action")), p, 100);
        if (result == null) {
            return reply(INVALID, null);
        }
        orders.add(p.get("orderId"));
        return reply(OK, result);
    }

    /** Gives what a product buys, with bonus in percent of its coins or count; null if its target is unknown. */
    Map<String, Object> deliver(User user, JsonObject product, int action, Map<String, String> p, int bonus) {
        int delta = 0;
        int shares = 0;
        if (action == 1 || action == 2) {
            Promotion promotion = promotion(user.id, action, p.get("username"), p.get("itemId"), num(product, "count") * bonus / 100);
            if (promotion == null) {
                return null;
            }
            add(promotion);
        } else {
            delta = num(product, "credits") * bonus / 100;
            user.credits += delta;
            user.onceBought |= num(product, "tag") == 3;
            if (action == 3) {
                shares = buyShares(user, num(product, "count"));
            }
        }
        return map("processed", 1, "status", 1, "credits", user.credits, "delta", delta, "luckyShares", shares);
    }

    /** Adds shares to the round; a full round draws its winner (chance by shares) and the next round starts. */
    int buyShares(User user, int count) {
        Round current = round;
        int shares = current.shares.merge(user.id, count, Integer::sum);
        current.sold += count;
        if (current.sold >= ROUND_SHARES) {
            int ticket = random.nextInt(current.sold);
            for (Map.Entry<Long, Integer> entry : current.shares.entrySet()) {
                ticket -= entry.getValue();
                if (ticket < 0) {
                    User winner = users.get(entry.getKey());
                    int prize = current.activityId == 2 ? 100000 : current.activityId == 3 ? 200000 : 500000;
                    winner.credits += prize;
                    winnerUserName = winner.username != null ? winner.username : "user" + winner.id;
                    winnerShares = entry.getValue();
                    winnerPrize = prize + " Coins";
                    break;
                }
            }
            round = newRound(current.activityId == 4 ? 2 : current.activityId + 1);
        }
        return shares;
    }

    static Round newRound(int activityId) {
        Round round = new Round();
        round.activityId = activityId;
        return round;
    }

    /** A subscription receipt, once per orderId: the user is vip for the product's days more. */
    Object[] subscribe(User user, Map<String, String> p) {
        JsonObject product = products.get(p.get("productId"));
        if (empty(p.get("orderId")) || empty(p.get("transactionId")) || product == null || num(product, "days") == 0) {
            return reply(INVALID, null);
        }
        if (!orders.add(p.get("orderId"))) {
            return reply(ORDER_HANDLED, null);
        }
        if (user.vipUntil < now()) {
            user.vipStart = now();
            user.vipUntil = now();
        }
        user.vipUntil += num(product, "days") * DAY_MS;
        user.subscribeProduct = product.get("productId").getAsString();
        user.subscribeTransaction = p.get("transactionId");
        return reply(OK, map("processed", 1, "status", 1, "credits", user.credits, "delta", 0, "luckyShares", 0));
    }

    /** GET /iap/paypal: the page PayActivity opens; makes the pre-order, which stays unpaid. */
    Object[] payPalPage(Map<String, String> p) {
        JsonObject product = products.get(p.get("productId"));
        String id = p.get("preOrderId");
        String text;
        int status = 200;
        if (product == null || empty(id)) {
            status = 400;
            text = "Invalid order.";
        } else {
            PreOrder order = preOrders.get(id);
            if (order == null) {
                order = new PreOrder();
                order.user = caller(p);
                order.product = product;
                order.params = p;
                preOrders.put(id, order);
            }
            text = "Order " + id + ": " + product.get("productId").getAsString() + ", $ " + product.get("price").getAsString()
                    + (order.result == null ? " - waiting for payment." : " - paid.");
        }
        String html = "<!DOCTYPE html><html><head><title>PayPal</title></head><body><h1>PayPal</h1><p>" + text
                + "</p></body></html>\n";
        return new Object[]{status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)};
    }

    Object[] payPalQuery(User user, Map<String, String> p) {
        PreOrder order = preOrders.get(p.get("orderId"));
        if (order == null) {
            return reply(INVALID, null);
        }
        if (order.result == null) {
            return reply(OK, map("processed", 0, "status", 0, "credits", user.credits, "delta", 0, "luckyShares", 0));
        }
        Map<String, Object> result = new LinkedHashMap<>(order.result);
        result.put("credits", order.user.credits);
        return reply(OK, result);
    }

    static Object[] reply(int code, Object data) {
        String msg = code == OK ? "OK" : code == ORDER_HANDLED ? "order already handled" : code == INVALID ? "invalid"
                : code == NO_ENOUGH_CREDITS ? "not enough credits" : code == BAD_SIGN ? "bad sign" : "new version";
        String json = new Gson().toJson(map("code", code, "msg", msg, "data", data));
        return new Object[]{200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8)};
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static int intOf(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
