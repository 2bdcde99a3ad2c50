/*
 * Stand-in for the video platform's web side, which the app reads through ApiService (getUserByWebApi,
 * getUserByPrivateApi, getVideo), opens for the user (Media.tid) and downloads videos from. Accounts and
 * videos come from platform.json (next to this file); FansServer serves them under <url>/www.tiktok.com, the
 * setting fans.web. URL forms (web = <url>/www.tiktok.com, so pasted links hold "tiktok.com" as the app checks):
 *
 *   GET  web/@<username>                     profile page (text/html) holding, on one line,
 *        <script id="__NEXT_DATA__" type="application/json" crossorigin="anonymous">USER</script>
 *        which Config.webUserReg matches, group 1 = USER
 *   GET  web/api/user?username=<username>    USER (application/json), the user-info endpoint
 *   GET  web/@<username>/video/<itemId>      video page (text/html) holding the same script tag with MEDIA
 *   GET  web/video/<itemId>.mp4              the video file (video/mp4)
 *   GET  web/img/<name>.png                  avatar (name = username) or cover (name = itemId), image/png
 *   GET  web/api/img/?itemId=<itemId>        the same cover, as the download screen asks for it
 *   POST web/act?username=<actor>&action=1&itemId=<itemId>   the actor likes the video: its likesCount,
 *        the owner's heart and the actor's diggCount rise by one (once per actor and video); answers MEDIA
 *   POST web/act?username=<actor>&action=2&target=<username> the actor follows the account: its fans and the
 *        actor's following rise by one (once per pair); answers USER
 * Unknown account or video (and the video page of a private account): 404.
 *
 * USER  = {"username","avatar","uid","secUid","secret","following","fans","heart","diggCount","video",
 *          "videoList":[MEDIA...]}   (fields of domain/User; videoList is empty for a private account)
 * MEDIA = {"itemId","username","uid","secUid","avatar","cover","displayImage","videoURL","tid","likesCount",
 *          "playCount","commentCount","shareCount","fansCount"(String),"followingCount"}   (fields of
 *          domain/Media; tid = the video page URL)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Platform {

    static final Pattern PROFILE = Pattern.compile("/www.tiktok.com/@([^/]+)");
    static final Pattern VIDEO_PAGE = Pattern.compile("/www.tiktok.com/@([^/]+)/video/(\\d+)");
    static final Pattern VIDEO_FILE = Pattern.compile("/www.tiktok.com/video/(\\d+)\\.mp4");
    static final Pattern IMAGE = Pattern.compile("/www.tiktok.com/img/([^/]+)\\.png");
    static final Pattern ITEM_ID = Pattern.compile("(?:/video/|^)(\\d+)");

    public static class Account {
        String username;
        String uid;
        String secUid;
        int following;
        int fans;
        int heart;
        int diggCount;
        boolean secret;
        List<Video> videos = new ArrayList<>();
        transient Set<String> followers = new HashSet<>();
    }

    public static class Video {
        String itemId;
        int likesCount;
        int playCount;
        int commentCount;
        int shareCount;
        transient Account owner;
        transient Set<String> likers = new HashSet<>();
    }

    /** The data file as read: accounts, and the promotions FansServer seeds its queue with. */
    static class Data {
        List<Account> accounts;
        List<Map<String, Object>> promotions;
    }

    final String web;
    final Data data;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();

    Platform(String web) throws IOException {
        this.web = web;
        try (InputStreamReader reader = new InputStreamReader(
                Platform.class.getResourceAsStream("platform.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        for (Account account : data.accounts) {
            accounts.put(account.username, account);
            for (Video video : account.videos) {
                video.owner = account;
                videos.put(video.itemId, video);
            }
        }
    }

    Account account(String username) {
        return username == null ? null : accounts.get(username);
    }

    /** A video by its item id, or by a URL holding /video/<itemId>. */
    Video video(String urlOrItemId) {
        if (urlOrItemId == null) {
            return null;
        }
        Matcher m = ITEM_ID.matcher(urlOrItemId);
        return m.find() ? videos.get(m.group(1)) : null;
    }

    String profileUrl(String username) {
        return web + "/@" + username;
    }

    String videoPageUrl(Video video) {
        return web + "/@" + video.owner.username + "/video/" + video.itemId;
    }

    String avatar(Account account) {
        return web + "/img/" + account.username + ".png";
    }

    String cover(Video video) {
        return web + "/img/" + video.itemId + ".png";
    }

    String videoUrl(Video video) {
        return web + "/video/" + video.itemId + ".mp4";
    }

    JsonObject userJson(Account account) {
        JsonObject o = new JsonObject();
        o.addProperty("username", account.username);
        o.addProperty("avatar", avatar(account));
        o.addProperty("uid", account.uid);
        o.addProperty("secUid", account.secUid);
        o.addProperty("secret", account.secret);
        o.addProperty("following", account.following);
        o.addProperty("fans", account.fans);
        o.addProperty("heart", account.heart);
        o.addProperty("diggCount", account.diggCount);
        o.addProperty("video", account.videos.size());
        JsonArray list = new JsonArray();
        if (!account.secret) {
            for (Video video : account.videos) {
                list.add(mediaJson(video));
            }
        }
        o.add("videoList", list);
        return o;
    }

    JsonObject mediaJson(Video video) {
        Account owner = video.owner;
        JsonObject o = new JsonObject();
        o.addProperty("itemId", video.itemId);
        o.addProperty("username", owner.username);
        o.addProperty("uid", owner.uid);
        o.addProperty("secUid", owner.secUid);
        o.addProperty("avatar", avatar(owner));
        o.addProperty("cover", cover(video));
        o.addProperty("displayImage", cover(video));
        o.addProperty("videoURL", videoUrl(video));
        o.addProperty("tid", videoPageUrl(video));
        o.addProperty("likesCount", video.likesCount);
        o.addProperty("playCount", video.playCount);
        o.addProperty("commentCount", video.commentCount);
        o.addProperty("shareCount", video.shareCount);
        o.addProperty("fansCount", String.valueOf(owner.fans));
        o.addProperty("followingCount", owner.following);
        return o;
    }

    /** Answers a request under /www.tiktok.com: {status, content type, body}, or null for an unknown path. */
    Object[] handle(String method, String path, Map<String, String> params) throws IOException {
        Matcher m;
        if ((m = VIDEO_PAGE.matcher(path)).matches()) {
            Video video = videos.get(m.group(2));
            if (video == null || !video.owner.username.equals(m.group(1)) || video.owner.secret) {
                return notFound();
            }
            return page(mediaJson(video));
        }
        if ((m = PROFILE.matcher(path)).matches()) {
            Account account = account(m.group(1));
            return account == null ? notFound() : page(userJson(account));
        }
        if (path.equals("/www.tiktok.com/api/user")) {
            Account account = account(params.get("username"));
            return account == null ? notFound() : json(userJson(account));
        }
        if ((m = VIDEO_FILE.matcher(path)).matches()) {
            return videos.containsKey(m.group(1)) ? new Object[]{200, "video/mp4", videoFile(m.group(1))} : notFound();
        }
        if ((m = IMAGE.matcher(path)).matches()) {
            return new Object[]{200, "image/png", image(m.group(1))};
        }
        if (path.equals("/www.tiktok.com/api/img/") && videos.containsKey(params.get("itemId"))) {
            return new Object[]{200, "image/png", image(params.get("itemId"))};
        }
        if (path.equals("/www.tiktok.com/act") && method.equals("POST")) {
            return act(params);
        }
        return null;
    }

    /** The user's action in the platform app: a like (action 1) or a follow (action 2). */
    Object[] act(Map<String, String> params) {
        Account actor = account(params.get("username"));
        if (actor == null) {
            return notFound();
        }
        if ("1".equals(params.get("action"))) {
            Video video = videos.get(params.get("itemId"));
            if (video == null) {
                return notFound();
            }
            if (video.likers.add(actor.username)) {
                video.likesCount++;
                video.owner.heart++;
                actor.diggCount++;
            }
            return json(mediaJson(video));
        }
        Account target = account(params.get("target"));
        if (target == null || !"2".equals(params.get("action"))) {
            return notFound();
        }
        if (target.followers.add(actor.username)) {
            target.fans++;
            actor.following++;
        }
        return json(userJson(target));
    }

    static Object[] page(JsonObject json) {
        String html = "<!DOCTYPE html><html><head><title>" + json.get("username").getAsString() + "</title></head><body>\n"
                + "<script id=\"__NEXT_DATA__\" type=\"application/json\" crossorigin=\"anonymous\">" + new Gson().toJson(json)
                + "</script>\n</body></html>\n";
        return new Object[]{200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)};
    }

    static Object[] json(JsonObject json) {
        return new Object[]{200, "application/json; charset=utf-8", new Gson().toJson(json).getBytes(StandardCharsets.UTF_8)};
    }

    static Object[] notFound() {
        return new Object[]{404, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8)};
    }

    /** A small MP4 file: an ftyp box, then a free box naming the video. */
    static byte[] videoFile(String itemId) {
        // The file holds only an ftyp box and a free box with a note, and no movie box or media
        // data, so a player cannot play it, unlike a real video from the platform. Only its type
        // and its bytes reaching the download are tested here.
        byte[] note = ("stand-in video " + itemId).getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", "isom\0\0\2\0isommp41".getBytes(StandardCharsets.US_ASCII));
        box(out, "free", note);
        return out.toByteArray();
    }

    static void box(ByteArrayOutputStream out, String type, byte[] body) {
        int size = 8 + body.length;
        out.write(size >>> 24);
        out.write(size >>> 16);
        out.write(size >>> 8);
        out.write(size);
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(body);
    }

    /** A 64x64 image of one colour, chosen by the name so that pictures tell apart. */
    static byte[] image(String name) throws IOException {
        // Every avatar and cover is one flat colour chosen from the name's hash, not a real
        // picture, and any name gets an image, even one matching no account or video.
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
