/*
 * Stand-in for the app's server and for the ad-config server, which can't be reached here.
 * It serves, on port 80 of 127.0.0.1, what the app asks of
 *   http://www.newsapi.example/api/...                        (Retrofit, form-encoded POST, reply {code, message, data})
 *   http://www.newsapi.example/lopmatrix-api/common/up_pic    (multipart upload; uploads served back by URL)
 *   http://www.adconfig.example/config-api/common/sdk_ad_config (GET, the ad strategy)
 * and the images and pages its data names. The host names reach it through -Djdk.net.hosts.file=stubs/hosts.
 * Answers are computed from the request and the data files in stubs/data (or -Dstandin.data=DIR).
 * The changing state (devices, accounts, sessions, feedback, uploads, referrers) is kept in plain JDK
 * collections under a System property, so every Robolectric sandbox (each loads this class afresh) sees
 * the one server and the same state.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * One instance holds the read-only data loaded from the data directory and answers every request
 * through handle. The changing state lives in the map that state() keeps in the system properties,
 * and each code path that reads or writes that map locks it first.
 */
public class StandInServer {
    /**
     * The app's URLs carry no port, so the server must listen on HTTP's default port.
     */
    public static final int PORT = 80;
    /**
     * Every URL the server hands out (thumbnails, article pages, uploads) starts with this host,
     * so the app's follow-up requests come back here.
     */
    public static final String BASE = "http://www.newsapi.example";
    /**
     * Rows per page for channel lists and For You; search uses its size parameter and falls back
     * to this value.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Keys in the JVM-wide system properties: the first holds the running HttpServer, the second
     * the shared state map. Both outlive any one sandbox's copy of this class.
     */
    private static final String STARTED_KEY = "standin.server.started";
    private static final String STATE_KEY = "standin.server.state";
    /**
     * disableHtmlEscaping keeps characters such as <, > and = as they are in the JSON instead of
     * turning them into unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Used only to make login tokens.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Loaded once in the constructor; handlers deep-copy the objects they alter (strategy, ad
     * config) so these stay as read.
     */
    private final File dir;
    private final JsonArray channels;
    private final JsonArray articles;
    private final JsonObject lists;
    private final JsonObject strategy;
    private final JsonObject adConfig;
    private final JsonObject colours;

    /**
     * A missing or malformed data file makes the constructor throw before any port is bound.
     */
    private StandInServer(File dir) throws IOException {
        this.dir = dir;
        channels = read(dir, "channels.json").getAsJsonArray();
        articles = read(dir, "articles.json").getAsJsonArray();
        lists = read(dir, "lists.json").getAsJsonObject();
        strategy = read(dir, "strategy.json").getAsJsonObject();
        adConfig = read(dir, "ad_config.json").getAsJsonObject();
        colours = read(dir, "images.json").getAsJsonObject();
    }

    // ---------------------------------------------------------------- start

    /** Starts the server once per JVM; later calls, from any sandbox, return at once. */
    public static void ensureStarted() {
        // Locks the Properties object itself, the one monitor that every sandbox's copy of this
        // class shares, so two sandboxes cannot both start a server.
        Properties props = System.getProperties();
        synchronized (props) {
            if (props.get(STARTED_KEY) != null) return;
            try {
                props.put(STARTED_KEY, new StandInServer(dataDir()).start());
            } catch (IOException e) {
                // Both a missing data file and a port already in use end up here.
                throw new UncheckedIOException("stand-in server could not start on 127.0.0.1:" + PORT, e);
            }
        }
    }

    /** Stops answering: connections are refused until the next ensureStarted. The state is kept. */
    public static void stop() {
        Properties props = System.getProperties();
        synchronized (props) {
            // Removing the key lets the next ensureStarted build a new server that rereads the
            // data files; the state map is left untouched.
            HttpServer server = (HttpServer) props.remove(STARTED_KEY);
            // A delay of 0 closes open exchanges at once.
            if (server != null) server.stop(0);
        }
    }

    private HttpServer start() throws IOException {
        // Binds the loopback address only; a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        // One context for / sends every path into handle.
        server.createContext("/", this::handle);
        // A cached pool gives each concurrent request its own daemon thread, so one slow request
        // does not hold up the others and no worker keeps the JVM alive.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts it: start from a
        // daemon thread so the server never keeps the JVM alive.
        Thread starter = new Thread(server::start, "standin-start");
        starter.setDaemon(true);
        starter.start();
        try {
            // join returns after start() has returned, so the server is accepting connections when
            // this method returns.
            starter.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the server is still returned.
            Thread.currentThread().interrupt();
        }
        return server;
    }

    static File dataDir() {
        // A relative path, resolved against the working directory, so runs must start from the
        // folder that holds stubs/ unless standin.data is set.
        return new File(System.getProperty("standin.data", "stubs/data"));
    }

    private static JsonElement read(File dir, String name) throws IOException {
        try (Reader r = Files.newBufferedReader(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            // Parses any JSON value; callers choose array or object, and the wrong shape throws
            // IllegalStateException.
            return GSON.fromJson(r, JsonElement.class);
        }
    }

    // ---------------------------------------------------------------- shared state (JDK types only)

    @SuppressWarnings("unchecked")
    private static Map<String, Object> state() {
        // Creates and seeds the map on first use, under the same Properties lock as ensureStarted,
        // so every sandbox gets the same map. Only JDK types go into it, because each sandbox
        // loads its own copy of Gson and of this class, and their objects would not cast across
        // sandboxes.
        Properties props = System.getProperties();
        synchronized (props) {
            Map<String, Object> s = (Map<String, Object>) props.get(STATE_KEY);
            if (s == null) {
                s = new HashMap<>();
                seed(s);
                props.put(STATE_KEY, s);
            }
            return s;
        }
    }

    /**
     * Builds the starting state: accounts from users.json keyed by user_id, and every other
     * collection empty. Each field is stored as a string, so numbers in the file come back as
     * text.
     */
    private static void seed(Map<String, Object> s) {
        Map<String, Map<String, String>> users = new LinkedHashMap<>();
        try {
            for (JsonElement e : read(dataDir(), "users.json").getAsJsonArray()) {
                Map<String, String> u = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) u.put(f.getKey(), f.getValue().getAsString());
                // A later record with the same user_id replaces an earlier one.
                users.put(u.get("user_id"), u);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.put("users", users);                          // user_id -> fields (user_name, pass_word, ...)
        s.put("sessions", new HashMap<String, String>()); // token -> user_id
        // devices maps android_id to its headers, and uploads maps stored name to bytes in upload
        // order, which also numbers new names. The three lists keep their records in arrival
        // order.
        s.put("devices", new LinkedHashMap<String, Map<String, String>>());
        s.put("uploads", new LinkedHashMap<String, byte[]>());
        s.put("feedbacks", new ArrayList<Map<String, String>>());
        s.put("referrers", new ArrayList<Map<String, String>>());
        s.put("jumps", new ArrayList<Map<String, String>>());
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Map<String, Object> s, String key) {
        // Unchecked: the key decides the type, and a mismatch only shows up as a
        // ClassCastException where the value is used.
        return (T) s.get(key);
    }

    // ---------------------------------------------------------------- API for tests

    /** Forgets everything received so far: back to the seed accounts, no devices, no feedback. */
    public static void reset() {
        // Clears in place rather than replacing the map, so every holder sees the reset. Sessions
        // are dropped, and accounts are reread from users.json.
        Map<String, Object> s = state();
        synchronized (s) {
            s.clear();
            seed(s);
        }
    }

    /** Every registered device: its android_id and the headers it registered with. */
    public static Map<String, Map<String, String>> devices() {
        Map<String, Object> s = state();
        synchronized (s) {
            // Copies the outer map only; the inner header maps are the stored ones.
            return new LinkedHashMap<>(StandInServer.<Map<String, Map<String, String>>>get(s, "devices"));
        }
    }

    /** The account whose user_name is given (all its fields, password included), or null. */
    public static Map<String, String> user(String userName) {
        Map<String, Object> s = state();
        synchronized (s) {
            Map<String, String> u = findUser(s, userName);
            // Returns a copy, so the caller's changes do not reach the stored account.
            return u == null ? null : new LinkedHashMap<>(u);
        }
    }

    /** Each feedback received: token, content, contact_type, fb_type, images, contact_acount, device. */
    public static List<Map<String, String>> feedbacks() {
        return copyList("feedbacks");
    }

    /** The referrers uploaded through task/gp_dl: device, token, rf, ps. */
    public static List<Map<String, String>> referrers() {
        return copyList("referrers");
    }

    /** The URL of every stored upload, in order. */
    public static List<String> uploadUrls() {
        Map<String, Object> s = state();
        synchronized (s) {
            List<String> urls = new ArrayList<>();
            // Names are turned into full URLs here, so they match what upload() replied.
            for (String name : StandInServer.<Map<String, byte[]>>get(s, "uploads").keySet()) urls.add(uploadUrl(name));
            return urls;
        }
    }

    private static List<Map<String, String>> copyList(String key) {
        Map<String, Object> s = state();
        synchronized (s) {
            List<Map<String, String>> out = new ArrayList<>();
            // Each record is copied, so the caller cannot change the stored ones.
            for (Map<String, String> m : StandInServer.<List<Map<String, String>>>get(s, key)) out.add(new LinkedHashMap<>(m));
            return out;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim();
            // The body is read in full before routing so that every branch can use it. Query
            // parameters go in first, and form fields with the same name then override them.
            byte[] body = ex.getRequestBody().readAllBytes();
            // valueOf turns a missing header into the text "null", so the prefix checks below fail
            // instead of throwing.
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> in = form(ex.getRequestURI().getRawQuery());
            if (type.startsWith("application/x-www-form-urlencoded")) in.putAll(form(new String(body, StandardCharsets.UTF_8)));

            // Routes by path in this order: /api/ endpoints, the upload, stored uploads, ad
            // config, generated images, article pages, and last the files in the pages folder.
            if (path.startsWith("/api/")) {
                // substring(5) drops "/api/", so /api/content/search becomes content/search.
                JsonObject reply = api(path.substring(5), in, ex.getRequestHeaders());
                if (reply == null) send(ex, 404, "text/plain", "no such endpoint");
                else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
            } else if (path.equals("/lopmatrix-api/common/up_pic")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(upload(type, body)));
            } else if (path.startsWith("/lopmatrix-api/upload/")) {
                // Only the last segment names the upload: /lopmatrix-api/upload/u1.png looks up
                // u1.png.
                byte[] data = storedUpload(path.substring(path.lastIndexOf('/') + 1));
                if (data == null) send(ex, 404, "text/plain", "no such upload");
                else send(ex, 200, imageType(data), data);
            } else if (path.equals("/config-api/common/sdk_ad_config")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(adStrategy(ex.getRequestHeaders())));
            } else if (path.startsWith("/images/")) {
                image(ex, path);
            } else if (path.startsWith("/news/")) {
                // /news/42.html asks for the article with id 42.
                article(ex, path.substring(6).replace(".html", ""));
            } else {
                // The root serves portal.html. Any other path is looked up by its last segment
                // alone, so /a/b/x.html and /x.html serve the same file. article.html is the
                // article template and is never served raw.
                String name = path.equals("/") ? "portal.html" : path.substring(path.lastIndexOf('/') + 1);
                File page = new File(new File(dir, "pages"), name);
                if (!name.equals("article.html") && page.isFile()) send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
                else send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            // Any exception, including a missing field in the data files, becomes a 500 carrying
            // the exception's text, and its stack trace is printed.
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer that the response has no body; 0 would mean a chunked
        // body of unknown length.
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
        // Closing the exchange completes the response, and each branch of handle ends here.
        ex.close();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        // A null or empty text gives an empty map, as for a request without a query.
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without = becomes a key with an empty value; for a repeated key, the last
            // value wins.
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // URLDecoder turns + into a space and decodes %XX sequences as UTF-8.
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    // ---------------------------------------------------------------- /api/ endpoints

    private JsonObject api(String endpoint, Map<String, String> in, Headers headers) {
        Map<String, Object> s = state();
        // A missing android_id becomes the empty string. deviceregister rejects it, while the
        // other endpoints store or compare it like any other id.
        String device = val(headers.getFirst("android_id"));
        // Every endpoint runs under the state lock, so each request reads and changes the state as
        // one step.
        synchronized (s) {
            switch (endpoint) {
                case "common/deviceregister": {
                    if (device.isEmpty()) return reply("400", "android_id header missing", null);
                    Map<String, Map<String, String>> devices = get(s, "devices");
                    // Registering the same id again keeps the first headers and answers 282.
                    if (devices.containsKey(device)) return reply("282", "device already registered", null);
                    Map<String, String> d = new LinkedHashMap<>();
                    for (String h : new String[]{"android_id", "device_id", "channel", "phone_model", "version_name"}) d.put(h, val(headers.getFirst(h)));
                    devices.put(device, d);
                    return reply("200", "device registered", null);
                }
                case "common/gp_buy_quantity": {  // deep-link check: answers for a registered device, with its referrer
                    if (!StandInServer.<Map<String, Object>>get(s, "devices").containsKey(device)) return reply("201", "device not registered", null);
                    String rf = "";
                    // An unregistered device gets 201 before referrers are checked. Otherwise the
                    // last matching rf is kept, and task/gp_dl allows only one per device.
                    for (Map<String, String> r : StandInServer.<List<Map<String, String>>>get(s, "referrers")) if (r.get("device").equals(device)) rf = r.get("rf");
                    return reply("200", rf, null);
                }
                case "task/gp_dl": {  // install-referrer upload, once per device
                    if (val(in.get("rf")).isEmpty()) return reply("201", "referrer missing", null);
                    List<Map<String, String>> referrers = get(s, "referrers");
                    // A device that already has a referrer is refused, even with a different rf.
                    for (Map<String, String> r : referrers) if (r.get("device").equals(device)) return reply("282", "referrer already recorded", null);
                    referrers.add(record("device", device, "token", val(in.get("token")), "rf", in.get("rf"), "ps", val(in.get("ps"))));
                    return reply("200", "referrer recorded", null);
                }
                case "statisticsApi/statisticsJumpType": {
                    if (val(in.get("type")).isEmpty()) return reply("201", "type missing", null);
                    List<Map<String, String>> jumps = get(s, "jumps");
                    jumps.add(record("device", device, "type", in.get("type")));
                    int count = 0;
                    // The count includes the jump just added, so a device's first jump of a type
                    // reports 1.
                    for (Map<String, String> j : jumps) if (j.get("device").equals(device) && j.get("type").equals(in.get("type"))) count++;
                    return reply("200", "recorded", obj("type", in.get("type"), "count", count));
                }
                case "common/strategy_config_new": {
                    JsonObject data = strategy.deepCopy();
                    // A valid token gets the members' status, any other request the guests'. Both
                    // source fields are dropped from the copy, so the app always sees a single
                    // openStatus.
                    JsonElement status = sessionUser(s, in) != null ? data.get("memberOpenStatus") : data.get("guestOpenStatus");
                    data.remove("memberOpenStatus");
                    data.remove("guestOpenStatus");
                    data.add("openStatus", status);
                    return reply("200", "ok", data);
                }
                case "user/registered": return register(s, in);
                case "user/userloginssss": return login(s, in);
                case "user/tokenlogin": {
                    Map<String, String> user = sessionUser(s, in);
                    return user == null ? reply("401", "invalid token", null) : reply("200", "ok", userBean(user));
                }
                case "user/perfect_user_info": return updateProfile(s, in);
                case "common/usr_ing": {
                    Map<String, String> user = sessionUser(s, in);
                    // With no session, or no saved interests, split gives [""], so every interest
                    // is reported with status 0.
                    List<String> mine = Arrays.asList(val(user == null ? null : user.get("interests")).split(","));
                    JsonArray items = new JsonArray();
                    for (JsonElement name : lists.getAsJsonArray("interests")) items.add(obj("name", name.getAsString(), "status", mine.contains(name.getAsString()) ? 1 : 0));
                    return reply("200", "ok", obj("ing_list", items));
                }
                case "common/state_list": {
                    JsonArray items = new JsonArray();
                    for (JsonElement name : lists.getAsJsonArray("states")) items.add(obj("name", name.getAsString()));
                    return reply("200", "ok", obj("state_list", items));
                }
                case "common/edu_list": return reply("200", "ok", obj("ing_list", lists.getAsJsonArray("education")));
                case "content/mychanel": return myChannels(in);
                case "content/contentlist": {
                    String id = val(in.get("chanel_id"));
                    // An unknown channel id answers 201 rather than an empty list.
                    if (channel(id) == null) return reply("201", "no such channel", null);
                    return page(a -> a.get("channel").getAsString().equals(id), in, PAGE_SIZE);
                }
                case "content/foryou": {
                    // An empty categorys matches every article. Otherwise an article matches when
                    // its channel id equals one of the comma-separated ids exactly, so a space
                    // after a comma prevents a match.
                    List<String> ids = Arrays.asList(val(in.get("categorys")).split(","));
                    boolean all = val(in.get("categorys")).isEmpty();
                    return page(a -> all || ids.contains(a.get("channel").getAsString()), in, PAGE_SIZE);
                }
                case "content/search": {
                    String text = val(in.get("text")).toLowerCase(Locale.ROOT);
                    if (text.isEmpty()) return reply("201", "search text missing", null);
                    // Every word must occur in the lowercased title, in any order and also inside
                    // longer words: "cric ser" matches "India win the cricket series in Chennai".
                    // size falls back to PAGE_SIZE when it is absent or not a number.
                    List<String> words = Arrays.asList(text.split("\\s+"));
                    return page(a -> words.stream().allMatch(a.get("title").getAsString().toLowerCase(Locale.ROOT)::contains), in, number(in.get("size"), PAGE_SIZE));
                }
                case "common/v2/feedback": return feedback(s, in, device);
                // null makes handle answer 404.
                default: return null;
            }
        }
    }

    private static JsonObject register(Map<String, Object> s, Map<String, String> in) {
        String name = val(in.get("user_name"));
        String password = val(in.get("pass_word"));
        // The check runs on the raw values, so a name made only of spaces is accepted.
        if (name.isEmpty() || password.isEmpty()) return reply("405", "user name and password are required", null);
        if (findUser(s, name) != null) return reply("282", "this user name is already registered", null);
        Map<String, Map<String, String>> users = get(s, "users");
        // Ids follow the number of accounts: with three accounts, the next id is 5001 + 3 = 5004.
        String id = String.valueOf(5001 + users.size());
        // A new account takes its user name as its nick name and starts with empty profile fields
        // and 0 golds; it gets no token until it logs in.
        Map<String, String> u = record("user_id", id, "user_name", name, "pass_word", password, "nick_name", name,
                "gender", "", "mobile", "", "location", "", "education", "", "birthday", "", "interests", "", "golds", "0");
        users.put(id, u);
        return reply("200", "registered, please log in", null);
    }

    private static JsonObject login(Map<String, Object> s, Map<String, String> in) {
        Map<String, String> user = findUser(s, val(in.get("user_name")));
        if (user == null) return reply("201", "no account with this user name", null);
        // Compares against the raw parameter, so a missing pass_word counts as a wrong password
        // (202), not an error.
        if (!user.get("pass_word").equals(in.get("pass_word"))) return reply("202", "wrong password", null);
        // 16 random bytes as hex give a 32-character token. Each login adds a session, and tokens
        // from earlier logins still resolve.
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        StandInServer.<Map<String, String>>get(s, "sessions").put(token.toString(), user.get("user_id"));
        // The newest token is also kept on the account so that userBean can return it.
        user.put("token", token.toString());
        return reply("200", "welcome back, " + user.get("nick_name"), userBean(user));
    }

    private JsonObject updateProfile(Map<String, Object> s, Map<String, String> in) {
        Map<String, String> user = sessionUser(s, in);
        if (user == null) return reply("401", "invalid token", null);
        String name = val(in.get("userName"));
        // A name held by another account is refused with 282 before any field changes. The
        // caller's own name passes, and a blank name leaves the name as it is.
        Map<String, String> other = findUser(s, name);
        if (other != null && other != user) return reply("282", "this user name is already taken", null);
        if (!name.isEmpty()) user.put("user_name", name);
        String[][] fields = {{"nickName", "nick_name"}, {"phoneNum", "mobile"}, {"gender", "gender"}, {"birthday", "birthday"},
                {"state", "location"}, {"interests", "interests"}, {"education", "education"}};
        // Only the parameters present are written, so one save can change a single field; a
        // present but empty parameter clears its field.
        for (String[] f : fields) if (in.containsKey(f[0])) user.put(f[1], val(in.get(f[0])));
        int golds = Integer.parseInt(user.get("golds"));
        // The reward is paid once per account, and rewarded marks it paid. With 10 golds and a
        // profileReward of 50, the save that completes the profile gives 60, and later saves stay
        // at 60.
        if (profileComplete(user) && !"1".equals(user.get("rewarded"))) {
            golds += lists.get("profileReward").getAsInt();
            user.put("golds", String.valueOf(golds));
            user.put("rewarded", "1");
        }
        return reply("200", "profile saved", obj("golds", golds, "user_name", user.get("user_name")));
    }

    private static boolean profileComplete(Map<String, String> user) {
        // nick_name and mobile are not needed for the reward.
        for (String f : new String[]{"user_name", "gender", "birthday", "location", "interests", "education"}) if (val(user.get(f)).isEmpty()) return false;
        return true;
    }

    /** The app adds "For You" itself; the token field carries the app's subscribed channel ids (or nothing). */
    private JsonObject myChannels(Map<String, String> in) {
        List<String> asked = new ArrayList<>();
        // Unknown ids and blanks are dropped, so a token that names no channel counts as no
        // subscription.
        for (String id : val(in.get("token")).split(",")) if (channel(id.trim()) != null) asked.add(id.trim());
        JsonArray sub = new JsonArray();
        JsonArray nosub = new JsonArray();
        for (String id : asked) sub.add(chanelBean(channel(id)));
        for (JsonElement e : channels) {
            JsonObject c = e.getAsJsonObject();
            // With no ids asked for, each channel's subscribed flag decides. Otherwise the asked
            // ids, already added in the order asked, form the subscribed list, and this loop only
            // adds the remaining channels to nosub.
            boolean subscribed = asked.isEmpty() ? c.get("subscribed").getAsBoolean() : asked.contains(c.get("id").getAsString());
            if (!asked.isEmpty() && subscribed) continue;
            (subscribed ? sub : nosub).add(chanelBean(c));
        }
        return reply("200", "ok", obj("sub_list", sub, "nosub_list", nosub));
    }

    private static JsonObject feedback(Map<String, Object> s, Map<String, String> in, String device) {
        if (val(in.get("content")).trim().isEmpty()) return reply("201", "please describe the problem", null);
        List<String> images = new ArrayList<>();
        Map<String, byte[]> uploads = get(s, "uploads");
        for (String url : val(in.get("images")).split(",")) {
            if (url.trim().isEmpty()) continue;
            // Each image must be a URL this server handed out for a stored upload; one unknown
            // image rejects the whole feedback, and nothing is stored. Blank entries from extra
            // commas are skipped.
            if (!url.trim().startsWith(uploadUrl("")) || !uploads.containsKey(url.trim().substring(uploadUrl("").length()))) return reply("202", "unknown image " + url, null);
            images.add(url.trim());
        }
        StandInServer.<List<Map<String, String>>>get(s, "feedbacks").add(record("token", val(in.get("token")), "content", in.get("content"),
                "contact_type", val(in.get("contact_type")), "fb_type", val(in.get("fb_type")), "images", String.join(",", images),
                "contact_acount", val(in.get("contact_acount")), "device", device));
        return reply("200", "thank you for your feedback", null);
    }

    // ---------------------------------------------------------------- articles and channels

    private JsonObject page(java.util.function.Predicate<JsonObject> filter, Map<String, String> in, int size) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : articles) if (filter.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        // Sorted by sortNum, highest first.
        found.sort((a, b) -> b.get("sortNum").getAsInt() - a.get("sortNum").getAsInt());
        // page counts from 0, and a negative page is treated as 0: page 2 with size 10 starts at
        // index 20.
        int from = Math.max(0, number(in.get("page"), 0)) * size;
        // A refresh sends the newest sort number the app holds: only newer articles are new to it.
        int since = number(in.get("sort_num"), -1);
        // With sort numbers 30, 20 and 10, a sort_num of 30 or more removes every article and
        // serves an empty page. A sort_num of 25 fails this test, so the normal page is served
        // unfiltered.
        if (!found.isEmpty() && since >= found.get(0).get("sortNum").getAsInt()) {
            found.removeIf(a -> a.get("sortNum").getAsInt() <= since);
            from = 0;
        }
        JsonArray list = new JsonArray();
        // A page past the end gives an empty content_list, not an error.
        for (int i = from; i < Math.min(found.size(), from + size); i++) list.add(contentBean(found.get(i)));
        return reply("200", "ok", obj("content_list", list));
    }

    private JsonObject contentBean(JsonObject a) {
        // The article's channel must exist in channels.json, or c is null and the request ends in
        // a 500.
        JsonObject c = channel(a.get("channel").getAsString());
        // Image URLs point back at /images/ with the article's image key; the thumbnail variant is
        // served at 120 by 90.
        String image = BASE + "/images/" + a.get("image").getAsString() + "/";
        return obj("id", a.get("id").getAsString(), "title", a.get("title").getAsString(), "thumbnail", image + "thumbnail.png",
                "clickNum", a.get("clickNum").getAsInt(), "categoryName", c.get("name").getAsString(),
                "contentUrl", BASE + "/news/" + a.get("id").getAsString() + ".html", "showType", "3", "sortNum", a.get("sortNum").getAsInt());
    }

    private JsonObject channel(String id) {
        // A linear search by id that returns null when the id is absent, which callers use to
        // reject unknown channels.
        for (JsonElement e : channels) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A blank url: the app opens a list tab only for a channel without one. */
    private static JsonObject chanelBean(JsonObject c) {
        return obj("id", c.get("id").getAsString(), "code", c.get("code").getAsString(), "name", c.get("name").getAsString(), "url", "");
    }

    private void article(HttpExchange ex, String id) throws IOException {
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("id").getAsString().equals(id)) continue;
            // Fills the template by plain text replacement. Text values are escaped for &, < and >
            // only, and the image URL is inserted as it is. An unknown id falls through to 404.
            String html = new String(Files.readAllBytes(new File(new File(dir, "pages"), "article.html").toPath()), StandardCharsets.UTF_8)
                    .replace("{{title}}", escape(a.get("title").getAsString()))
                    .replace("{{category}}", escape(channel(a.get("channel").getAsString()).get("name").getAsString()))
                    .replace("{{time}}", escape(a.get("onlineTime").getAsString()))
                    .replace("{{image}}", BASE + "/images/" + a.get("image").getAsString() + "/bigLopThum.png")
                    .replace("{{summary}}", escape(a.get("summary").getAsString()));
            send(ex, 200, "text/html; charset=utf-8", html);
            return;
        }
        send(ex, 404, "text/plain", "no such article");
    }

    // ---------------------------------------------------------------- ad config, images, uploads

    /** The strategy for the channel the ad module names in its header, else the default one. */
    private JsonObject adStrategy(Headers headers) {
        JsonObject byChannel = adConfig.getAsJsonObject("channels");
        String channel = val(headers.getFirst("channel"));
        // A missing or unknown channel header falls back to the channel that the config's default
        // names; the deep copy leaves the loaded config unchanged.
        if (!byChannel.has(channel)) channel = adConfig.get("default").getAsString();
        return reply("200", "ok", byChannel.getAsJsonObject(channel).deepCopy());
    }

    /** /images/KEY/VARIANT.png: one solid colour per key (images.json); the article page's bigLopThum is larger. */
    private void image(HttpExchange ex, String path) throws IOException {
        // "/images/k/thumbnail.png" splits into "", images, k and thumbnail.png: four parts, with
        // the key at index 2. Deeper or shallower paths get 404.
        String[] parts = path.split("/");
        if (parts.length != 4 || !colours.has(parts[2])) {
            send(ex, 404, "text/plain", "no such image");
            return;
        }
        // Colours are written as #RRGGBB, and substring(1) drops the #, so #336699 parses to
        // 0x336699.
        int rgb = Integer.parseInt(colours.get(parts[2]).getAsString().substring(1), 16);
        String variant = parts[3].replace(".png", "");
        // Any variant other than bigLopThum, unknown names included, gets the 120 by 90 size.
        int w = variant.equals("bigLopThum") ? 320 : 120;
        int h = variant.equals("bigLopThum") ? 180 : 90;
        send(ex, 200, "image/png", png(w, h, rgb));
    }

    /**
     * Builds an 8-bit RGB PNG by hand. Each scanline is a 0 filter byte followed by w RGB triples,
     * and all rows are zlib-deflated into one IDAT. At 120 by 90 that is 90 × (1 + 360) = 32490
     * raw bytes before deflating.
     */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            rows.write(0);
            for (int x = 0; x < w; x++) rows.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        // Closing the stream writes the end of the deflate data, so packed is only complete after
        // this block.
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
            rows.writeTo(z);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // IHDR's 13 bytes are the width and height, then bit depth 8, colour type 2 (RGB), and
        // zeros for compression, filter and interlace.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        // The CRC covers the chunk type and data but not the length.
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        // The CRC's low 32 bits, written big-endian.
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Stores the first file part of a multipart body and answers with the URL it is served at. */
    private static JsonObject upload(String contentType, byte[] body) {
        // multipart/form-data; boundary=abc gives the delimiter --abc; quotes and any parameters
        // after it are stripped.
        int at = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/") || at < 0) return reply("201", "multipart body expected", null);
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").split(";")[0]).getBytes(StandardCharsets.ISO_8859_1);
        // Walks part by part, each running from one delimiter to the next, and stores the first
        // part whose header names a filename. The walk stops when no later delimiter is found.
        for (int start = indexOf(body, boundary, 0); start >= 0; ) {
            int next = indexOf(body, boundary, start + boundary.length);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, Math.max(0, headEnd - start), StandardCharsets.ISO_8859_1);
            // headEnd must fall before next, so that the blank line found belongs to this part and
            // not a later one.
            if (headEnd > 0 && headEnd < next && head.contains("filename=")) {
                // The file runs from after the blank line to just before the CRLF that precedes
                // the next delimiter.
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);  // part ends with CRLF before the boundary
                if (data.length == 0) return reply("201", "empty file", null);
                Map<String, Object> s = state();
                synchronized (s) {
                    Map<String, byte[]> uploads = get(s, "uploads");
                    // Names count up with the store (u1.png, u2.jpg, and so on), and the extension
                    // comes from the first bytes. After reset the store is empty, so numbering
                    // starts again at u1.
                    String name = "u" + (uploads.size() + 1) + (imageType(data).equals("image/png") ? ".png" : imageType(data).equals("image/jpeg") ? ".jpg" : ".bin");
                    uploads.put(name, data);
                    return reply("200", "uploaded", obj("url", uploadUrl(name)));
                }
            }
            start = next;
        }
        // Parts without a filename, such as plain form fields, are skipped.
        return reply("201", "no file in the upload", null);
    }

    private static byte[] storedUpload(String name) {
        Map<String, Object> s = state();
        synchronized (s) {
            // null when nothing is stored under that name, which handle turns into a 404.
            return StandInServer.<Map<String, byte[]>>get(s, "uploads").get(name);
        }
    }

    private static String uploadUrl(String name) {
        return BASE + "/lopmatrix-api/upload/" + name;
    }

    private static String imageType(byte[] d) {
        // Only the first two signature bytes are checked: 0x89 'P' for PNG and 0xFF 0xD8 for JPEG.
        // Anything else is served as octet-stream.
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') return "image/png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        return "application/octet-stream";
    }

    /**
     * A plain byte-by-byte search starting at from; it returns -1 when the needle is absent.
     */
    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> findUser(Map<String, Object> s, String userName) {
        // An exact, case-sensitive match on user_name; the first account in insertion order wins.
        for (Map<String, String> u : StandInServer.<Map<String, Map<String, String>>>get(s, "users").values()) if (u.get("user_name").equals(userName)) return u;
        return null;
    }

    private static Map<String, String> sessionUser(Map<String, Object> s, Map<String, String> in) {
        // A missing token is looked up as the empty string, which no session ever has, so the
        // result is null.
        String id = StandInServer.<Map<String, String>>get(s, "sessions").get(val(in.get("token")));
        return id == null ? null : StandInServer.<Map<String, Map<String, String>>>get(s, "users").get(id);
    }

    private static JsonObject userBean(Map<String, String> u) {
        // user_key is the user id prefixed with uk, and every account gets the same avatar URL.
        return obj("token", val(u.get("token")), "user_key", "uk" + u.get("user_id"), "nick_name", u.get("nick_name"), "gender", u.get("gender"),
                "user_id", u.get("user_id"), "user_name", u.get("user_name"), "mobile", u.get("mobile"), "avatar", BASE + "/images/avatar/thumbnail.png",
                "location", u.get("location"), "education", u.get("education"), "birthday", u.get("birthday"));
    }

    private static JsonObject reply(String code, String message, JsonElement data) {
        JsonObject o = obj("code", code, "message", message);
        // data is left out when there is none, rather than set to JSON null.
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        // Arguments alternate key and value, and an odd count throws
        // ArrayIndexOutOfBoundsException. JsonElements are nested, Numbers stay numeric, null
        // becomes an empty string, and anything else becomes its toString.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object v = keysAndValues[i + 1];
            if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else o.addProperty(key, v == null ? "" : v.toString());
        }
        return o;
    }

    private static Map<String, String> record(String... keysAndValues) {
        Map<String, String> m = new LinkedHashMap<>();
        // Uses the same alternating layout as obj; the strings keep insertion order.
        for (int i = 0; i < keysAndValues.length; i += 2) m.put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static String val(String s) {
        return s == null ? "" : s;
    }

    private static int number(String s, int fallback) {
        try {
            // Surrounding spaces are allowed; blank or non-numeric text, or a value outside int
            // range, gives the fallback.
            return Integer.parseInt(val(s).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String escape(String s) {
        // & must be replaced first, or the & in &lt; would be escaped a second time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
