// Stand-in for the news servers the app calls (EETWebService, NTDApi, AiTestWebService, YouMakerUser, YouMakerComment, YoutubeApi, YouMakerAssets): one small HTTP server on 127.0.0.1 with real state seeded from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Paths: eet/ (login, signup, reset-password, live-stream, hot-topics), user/ (login,
 * change-password), ntd/ (menu/news, menu/vod, posts/{id}, posts/{id}/recommended, search?page=, channels,
 * schedules/{id}, top, terms/{id}/posts?page=), ai/ (like, unlike, share, read, counts,
 * notifications, fcm-token), comment/ (count, counts), assets/ (player/{id}). Stats are kept per user:
 * a request's token names the signed-in user, no token is the guest.
 */
public class NewsServer {
    private static final String GUEST = "guest";

    private final HttpServer http;
    private final JsonObject seed;
    private final long startSeconds = System.currentTimeMillis() / 1000;
    private final int pageSize;
    private final Random random = new Random();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Long, PostState> posts = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> categories = new HashMap<>();
    private final Map<Long, JsonObject> authors = new HashMap<>();
    private final Map<Long, Long> notificationDates = new LinkedHashMap<>();
    private final List<String> fcmTokens = new ArrayList<>();

    private static class User {
        String ref, email, password, firstName, lastName, resetCode;
    }

    private static class PostState {
        JsonObject data;
        long publishDate;
        int likeBase, shareCount, readCount, commentCount;
        Set<String> likers = new HashSet<>(), sharers = new HashSet<>(), readers = new HashSet<>();
    }

    private NewsServer(File seedFile, int port) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        pageSize = seed.get("page_size").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            addUser(o.get("ref").getAsString(), o.get("email").getAsString(), o.get("password").getAsString(),
                    o.get("first_name").getAsString(), o.get("last_name").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            categories.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("authors")) {
            authors.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            PostState state = new PostState();
            state.data = o;
            state.publishDate = startSeconds - o.get("age_minutes").getAsLong() * 60;
            state.likeBase = o.get("like_count").getAsInt();
            state.shareCount = o.get("share_count").getAsInt();
            state.readCount = o.get("read_count").getAsInt();
            state.commentCount = o.get("comment_count").getAsInt();
            posts.put(o.get("id").getAsLong(), state);
        }
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject o = e.getAsJsonObject();
            notificationDates.put(o.get("id").getAsLong(), startSeconds - o.get("age_minutes").getAsLong() * 60);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "news-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server with the seed state from stubs/server/seed.json (or -Dnews.seed); port 0 picks a free one. */
    public static NewsServer start(int port) throws IOException {
        return new NewsServer(new File(System.getProperty("news.seed", "stubs/server/seed.json")), port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The code the last password reset for email "sent", null when none is pending. */
    public synchronized String resetCode(String email) {
        User user = findUser(email);
        return user == null ? null : user.resetCode;
    }

    /** Publishes a notification again with the current time, as a new push of the same item would. */
    public synchronized void publishNotification(long id) {
        notificationDates.put(id, System.currentTimeMillis() / 1000);
    }

    /** The push tokens devices registered, oldest first. */
    public synchronized List<String> fcmTokens() {
        return new ArrayList<>(fcmTokens);
    }

    public static void main(String[] args) throws Exception {
        NewsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("News server stand-in on " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            String body = read(exchange.getRequestBody());
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            }
            synchronized (this) {
                answer = route(exchange.getRequestURI().getPath().substring(1).split("/"), params, body);
            }
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] bytes;
        if (answer == null) {
            bytes = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(404, bytes.length);
        } else {
            boolean text = answer instanceof String;
            bytes = (text ? (String) answer : new Gson().toJson((JsonElement) answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", text ? "application/javascript; charset=utf-8" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String[] p, Map<String, String> q, String body) {
        String path = String.join("/", p);
        switch (path) {
            case "eet/login": return login(JsonParser.parseString(body).getAsJsonObject());
            case "eet/signup": return signUp(JsonParser.parseString(body).getAsJsonObject());
            case "eet/reset-password": return resetPassword(q.get("email"));
            case "eet/live-stream": return liveStream();
            case "eet/hot-topics": return seed.get("hot_topics");
            case "user/login": return sessionLogin(JsonParser.parseString(body).getAsJsonObject());
            case "user/change-password": return changePassword(q.get("password"), q.get("confirm_password"), q.get("code"));
            case "ntd/menu/news": return seed.get("news_menu");
            case "ntd/menu/vod": return seed.get("vod_menu");
            case "ntd/search": return search(q.get("keyword"), page(q));
            case "ntd/channels": return channels();
            case "ntd/top": return top();
            case "ai/like": return like(q, true);
            case "ai/unlike": return like(q, false);
            case "ai/share": return share(q);
            case "ai/read": return read(q);
            case "ai/counts": return counts(q);
            case "ai/notifications": return notifications();
            case "ai/fcm-token": return registerToken(q.get("fcm_token"));
            case "comment/count": return commentCount(q.get("url"));
            case "comment/counts": return commentCounts(JsonParser.parseString(body).getAsJsonArray());
            default: break;
        }
        if (p.length == 3 && path.startsWith("ntd/posts/")) return singlePost(Long.parseLong(p[2]));
        if (p.length == 4 && path.startsWith("ntd/posts/") && p[3].equals("recommended")) return recommended(Long.parseLong(p[2]));
        if (p.length == 3 && path.startsWith("ntd/schedules/")) return schedule(p[2]);
        if (p.length == 4 && path.startsWith("ntd/terms/") && p[3].equals("posts")) {
            return termPosts(Integer.parseInt(p[2]), page(q));
        }
        if (p.length == 3 && path.startsWith("assets/player/")) return playerFile(p[2]);
        return null;
    }

    // --- accounts

    private User addUser(String ref, String email, String password, String firstName, String lastName) {
        User user = new User();
        user.ref = ref;
        user.email = email;
        user.password = password;
        user.firstName = firstName;
        user.lastName = lastName;
        users.add(user);
        return user;
    }

    private User findUser(String email) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private JsonObject session(User user) {
        String sessionId = "s" + UUID.randomUUID();
        String token = "t" + UUID.randomUUID();
        sessions.put(sessionId, user);
        tokens.put(token, user);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("userref", user.ref);
        o.addProperty("sessionid", sessionId);
        o.addProperty("username", user.email);
        o.addProperty("firstname", user.firstName);
        o.addProperty("lastname", user.lastName);
        o.addProperty("email", user.email);
        o.addProperty("token", token);
        return o;
    }

    private static JsonObject failure(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", error);
        return o;
    }

    private JsonObject login(JsonObject request) {
        User user = findUser(String.valueOf(string(request, "email")));
        if (user == null || !user.password.equals(string(request, "password"))) {
            return failure("Wrong email or password.");
        }
        return session(user);
    }

    private JsonObject signUp(JsonObject request) {
        String email = string(request, "email");
        String password = string(request, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return failure("Email and password are required.");
        }
        if (findUser(email) != null) {
            return failure("An account with this email exists already.");
        }
        return session(addUser("u" + (1001 + users.size()), email, password, string(request, "firstname"), string(request, "lastname")));
    }

    private JsonObject resetPassword(String email) {
        User user = findUser(String.valueOf(email));
        if (user == null) {
            return failure("No account uses this email.");
        }
        user.resetCode = String.format("%06d", random.nextInt(1000000));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private JsonObject sessionLogin(JsonObject request) {
        User user = sessions.get(String.valueOf(string(request, "sessionid")));
        JsonObject o = new JsonObject();
        if (user == null) {
            o.addProperty("status", "error");
            return o;
        }
        String token = null;
        for (Map.Entry<String, User> entry : tokens.entrySet()) {
            if (entry.getValue() == user) token = entry.getKey();
        }
        JsonObject data = new JsonObject();
        data.addProperty("userID", user.ref);
        data.addProperty("userEmail", user.email);
        data.addProperty("userFirstName", user.firstName);
        data.addProperty("userLastName", user.lastName);
        data.addProperty("sessionid", string(request, "sessionid"));
        data.addProperty("token", token);
        o.addProperty("status", "ok");
        o.add("data", data);
        return o;
    }

    /** The code is the one a reset sent, or the account's own ref when a signed-in user changes it. */
    private JsonObject changePassword(String password, String confirmation, String code) {
        JsonObject o = new JsonObject();
        User user = null;
        for (User candidate : users) {
            if (code != null && (code.equals(candidate.resetCode) || code.equals(candidate.ref))) user = candidate;
        }
        if (user == null) {
            o.addProperty("status", "error");
            o.addProperty("error", "The code is not valid.");
        } else if (password == null || password.isEmpty() || !password.equals(confirmation)) {
            o.addProperty("status", "error");
            o.addProperty("error", "The passwords do not match.");
        } else {
            user.password = password;
            user.resetCode = null;
            o.addProperty("status", "ok");
        }
        return o;
    }

    // --- content

    private static JsonArray blocks(String html) {
        JsonArray list = new JsonArray();
        for (Element el : Jsoup.parseBodyFragment(html).body().children()) {
            list.add(block(el));
        }
        return list;
    }

    /**
     * One element as a content block: its tag as type, its link attributes, text and children. An
     * embed (iframe) goes out as a "webview" block carrying the embed's markup as its text.
     */
    private static JsonObject block(Element el) {
        JsonObject o = new JsonObject();
        if (el.tagName().equals("iframe")) {
            o.addProperty("type", "webview");
            o.addProperty("text", el.outerHtml());
            return o;
        }
        o.addProperty("type", el.tagName());
        for (String attr : new String[]{"href", "src", "width", "height"}) {
            if (el.hasAttr(attr)) o.addProperty(attr, el.attr(attr));
        }
        o.addProperty("text", el.text());
        JsonArray children = new JsonArray();
        for (Node node : el.childNodes()) {
            if (node instanceof TextNode && !((TextNode) node).isBlank()) {
                JsonObject text = new JsonObject();
                text.addProperty("type", "text");
                text.addProperty("text", ((TextNode) node).text());
                children.add(text);
            } else if (node instanceof Element) {
                children.add(block((Element) node));
            }
        }
        if (children.size() > 0) o.add("children", children);
        return o;
    }

    private JsonArray authorsOf(JsonObject item) {
        JsonArray list = new JsonArray();
        if (item.has("author")) {
            for (JsonElement id : item.getAsJsonArray("author")) list.add(authors.get(id.getAsLong()));
        }
        return list;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) to.add(key, from.get(key));
        }
    }

    private JsonObject listItem(PostState state) {
        JsonObject o = new JsonObject();
        copy(state.data, o, "id", "link", "title", "thumbnail", "thumbnail_small", "featured_video_url", "description",
                "desc", "app_top_id", "primary_cat_id", "recommend_to_app", "publisher", "publisher_icon_url");
        o.addProperty("publish_date", state.publishDate);
        o.addProperty("updated_date", state.publishDate);
        o.add("author", authorsOf(state.data));
        return o;
    }

    private JsonArray listItems(List<PostState> states) {
        JsonArray list = new JsonArray();
        for (PostState state : states) list.add(listItem(state));
        return list;
    }

    private List<PostState> newestFirst(java.util.function.Predicate<PostState> filter) {
        List<PostState> list = new ArrayList<>();
        for (PostState state : posts.values()) {
            if (filter.test(state)) list.add(state);
        }
        list.sort((a, b) -> Long.compare(b.publishDate, a.publishDate));
        return list;
    }

    private static boolean inTerm(PostState state, int termId) {
        for (JsonElement term : state.data.getAsJsonArray("terms")) {
            if (term.getAsInt() == termId) return true;
        }
        return false;
    }

    private JsonObject articles(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("articles", list);
        return o;
    }

    private static int page(Map<String, String> q) {
        return q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
    }

    /** The posts of one page (from 1) of list. */
    private List<PostState> pageOf(List<PostState> list, int page) {
        int from = Math.max(0, (page - 1) * pageSize);
        return list.subList(Math.min(from, list.size()), Math.min(from + pageSize, list.size()));
    }

    private JsonObject termPosts(int termId, int page) {
        return articles(listItems(pageOf(newestFirst(state -> inTerm(state, termId)), page)));
    }

    private JsonObject top() {
        List<PostState> list = newestFirst(state -> state.data.get("app_top_id").getAsInt() > 0);
        list.sort((a, b) -> a.data.get("app_top_id").getAsInt() - b.data.get("app_top_id").getAsInt());
        return articles(listItems(list));
    }

    private JsonArray search(String keyword, int page) {
        String word = String.valueOf(keyword).toLowerCase();
        return listItems(pageOf(newestFirst(state -> state.data.get("title").getAsString().toLowerCase().contains(word)
                || Jsoup.parse(state.data.get("content").getAsString()).text().toLowerCase().contains(word)), page));
    }

    /** Other posts of the same terms, newest first, one page of them. */
    private JsonArray recommended(long id) {
        PostState post = posts.get(id);
        if (post == null) return new JsonArray();
        List<PostState> list = newestFirst(state -> {
            if (state == post) return false;
            for (JsonElement term : post.data.getAsJsonArray("terms")) {
                if (inTerm(state, term.getAsInt())) return true;
            }
            return false;
        });
        return listItems(pageOf(list, 1));
    }

    private JsonObject singlePost(long id) {
        PostState state = posts.get(id);
        if (state == null) return null;
        JsonObject o = new JsonObject();
        copy(state.data, o, "id", "link", "title", "thumbnail", "thumbnail_small", "featured_video_url", "featured_image_caption");
        o.addProperty("publish_date", state.publishDate);
        o.addProperty("updated_date", state.publishDate);
        o.add("content", blocks(state.data.get("content").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonElement term : state.data.getAsJsonArray("terms")) list.add(categories.get(term.getAsInt()));
        o.add("categories", list);
        return o;
    }

    private JsonObject liveStream() {
        JsonObject o = seed.getAsJsonObject("live_stream").deepCopy();
        o.add("content", blocks(o.get("content").getAsString()));
        return o;
    }

    private JsonObject channels() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            JsonObject channel = e.getAsJsonObject().deepCopy();
            channel.remove("schedule");
            list.add(channel);
        }
        JsonObject o = new JsonObject();
        o.add("channels", list);
        return o;
    }

    private JsonObject schedule(String channelId) {
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("channelId").getAsString().equals(channelId)) {
                JsonObject o = new JsonObject();
                o.add("streams", e.getAsJsonObject().get("schedule"));
                return o;
            }
        }
        return null;
    }

    private String playerFile(String videoId) {
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject video = e.getAsJsonObject();
            if (video.get("id").getAsString().equals(videoId)) {
                return "var ymk_m3u8 = '" + video.get("m3u8").getAsString() + "';\nvar ymk_tn_path = '"
                        + video.get("thumbnail").getAsString() + "';\n";
            }
        }
        return null;
    }

    // --- stats, notifications, comments

    private String userOf(Map<String, String> q) {
        User user = tokens.get(q.get("token"));
        return user == null ? GUEST : user.ref;
    }

    private JsonObject statsAnswer(Map<String, String> q, PostState state, String... pairs) {
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(state.data.get("id").getAsLong()));
        data.addProperty("site", q.get("site"));
        for (int i = 0; i < pairs.length; i += 2) data.addProperty(pairs[i], Integer.parseInt(pairs[i + 1]));
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add("data", data);
        return o;
    }

    private JsonObject like(Map<String, String> q, boolean liked) {
        PostState state = posts.get(Long.parseLong(q.get("id")));
        if (state == null) return null;
        if (liked) state.likers.add(userOf(q)); else state.likers.remove(userOf(q));
        return statsAnswer(q, state, "likeCount", String.valueOf(state.likeBase + state.likers.size()));
    }

    private JsonObject share(Map<String, String> q) {
        PostState state = posts.get(Long.parseLong(q.get("id")));
        if (state == null) return null;
        state.shareCount++;
        state.sharers.add(userOf(q));
        return statsAnswer(q, state, "shareCount", String.valueOf(state.shareCount));
    }

    private JsonObject read(Map<String, String> q) {
        PostState state = posts.get(Long.parseLong(q.get("id")));
        if (state == null) return null;
        state.readCount++;
        state.readers.add(userOf(q));
        return statsAnswer(q, state, "readCount", String.valueOf(state.readCount), "myRead", "1");
    }

    /** Counts for the comma-joined ids, in the order asked; unknown ids are left out. */
    private JsonObject counts(Map<String, String> q) {
        String user = userOf(q);
        JsonArray list = new JsonArray();
        for (String id : String.valueOf(q.get("ids")).split(",")) {
            PostState state = id.isEmpty() ? null : posts.get(Long.parseLong(id));
            if (state == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("site", q.get("site"));
            o.addProperty("likeCount", state.likeBase + state.likers.size());
            o.addProperty("shareCount", state.shareCount);
            o.addProperty("readCount", state.readCount);
            o.addProperty("mylike", state.likers.contains(user) ? 1 : 0);
            o.addProperty("myshare", state.sharers.contains(user) ? 1 : 0);
            o.addProperty("myread", state.readers.contains(user) ? 1 : 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add("data", list);
        return o;
    }

    private JsonObject notifications() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            copy(item, o, "id", "link", "title", "thumbnail");
            long date = notificationDates.get(item.get("id").getAsLong());
            o.addProperty("publish_date", date);
            o.addProperty("updated_date", date);
            o.add("author", authorsOf(item));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add("data", list);
        return o;
    }

    private JsonObject registerToken(String fcmToken) {
        if (fcmToken == null || fcmToken.isEmpty()) return null;
        fcmTokens.add(fcmToken);
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        return o;
    }

    private PostState postOfUrl(String url) {
        if (url == null || url.isEmpty()) return null;
        for (PostState state : posts.values()) {
            if (state.data.get("link").getAsString().endsWith(url)) return state;
        }
        return null;
    }

    private JsonObject commentCount(String url) {
        PostState state = postOfUrl(url);
        JsonObject o = new JsonObject();
        o.addProperty("count", state == null ? 0 : state.commentCount);
        return o;
    }

    private JsonArray commentCounts(JsonArray urls) {
        JsonArray list = new JsonArray();
        for (JsonElement url : urls) {
            JsonObject o = commentCount(url.getAsString());
            o.addProperty("url", url.getAsString());
            list.add(o);
        }
        return list;
    }

    // --- request parsing

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
