/*
 * Stand-in for the app's backend at http://server.example/api/mobile/..., which can't be had.
 * An in-memory HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 at the port of the
 * system property http.proxyPort: the app reaches it as its HTTP proxy, so each request line holds
 * the full URL. It answers every path the models in com.ralrevex.kxqd.model.impl call, in the
 * envelope KxBaseData reads, computing each answer from the request and its state; its state
 * starts from stubs/backend/seed.json. As no SMS gateway can be had, vcode/sms writes the code it
 * made to the log (log(), also printed to stdout). It also stands in for the file servers: GET
 * http://<any host>/static/<name> answers a file v2/upload stored or a picture seed.json names
 * (shipped in stubs/backend/static/). Requests for other hosts get 404.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in. start() runs it once per JVM, reset() brings its state back to the seed,
 * log() returns the lines it wrote (the SMS codes among them), signIn(mobile) signs a number in as
 * customer/login does. Robolectric loads this class once per sandbox, so the running instance is
 * kept in the system properties and the static methods of every copy reach that one.
 */
public final class KxBackend implements Function<String, Object> {

    private static final String HOOK = "backend.KxBackend.instance";
    private static final String SEED = "stubs/backend/seed.json";
    private static final String PICTURES = "stubs/backend/static/";
    private static final String HOST = "server.example";
    private static final String API = "/api/mobile/";
    private static final long CODE_TTL = 5 * 60 * 1000L;
    private static final long HOUR = 3600 * 1000L;
    private static final long DAY = 24 * HOUR;

    /** Path -> HTTP method, as the models call them. */
    private static final Map<String, String> ROUTES = new HashMap<>();
    /** The keys of KxHomeLoan (goods/list) and the extra keys of KxOrderDetail (goods/detail). */
    private static final String[] LOAN_KEYS = {"id", "good_type", "good_sn", "good_price", "good_origin_price",
            "good_status", "is_rush", "nickname", "amount", "loan_length", "loan_use", "province", "city",
            "occupation", "income_type", "income", "car", "house", "weilidai", "social_insurance", "housing_fund",
            "insurance_information", "apply_time", "credit_situation", "gender", "zhima"};
    private static final String[] DETAIL_KEYS = {"mobile", "age", "weilidai_amount"};
    /** The KxUserinfo keys kept on the account itself. */
    private static final String[] USER_KEYS = {"status", "advanced_kyc_status", "fullname", "mobile", "avatar",
            "balance", "credit_score", "card_num", "card_photo1", "card_photo2", "card_photo3", "card_photo4",
            "card_photo5", "card_photo6", "card_photo7", "kyc_city", "kyc_organization", "kyc_address"};
    /** What customer/auth/add takes: the verification fields of KxUserinfo; the first five are required. */
    private static final String[] AUTH_KEYS = {"fullname", "card_num", "card_photo1", "card_photo2", "card_photo3",
            "card_photo4", "card_photo5", "card_photo6", "card_photo7", "kyc_city", "kyc_organization", "kyc_address"};

    static {
        for (String p : new String[]{"check/version", "province/list", "city/list", "customer/goods/list",
                "v1/banner/list", "goods/list", "index/info", "customer/invite/list", "v2/customer/message/list",
                "customer/message/info", "customer/distribute/info", "v2/deposit/info", "customer/trade/list"}) {
            ROUTES.put(p, "GET");
        }
        for (String p : new String[]{"vcode/sms", "customer/login", "customer/info", "v2/upload", "customer/auth/add",
                "goods/detail", "customer/goods/buy", "customer/goods/detail", "customer/goods/cancel",
                "v3/customer/coupon/list", "v2/deposit/add", "customer/message/read", "customer/distribute/save",
                "customer/distribute/update", "v1/cacnel/account"}) {
            ROUTES.put(p, "POST");
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final List<String> log = new ArrayList<>();
    private JsonObject seed;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    private final List<JsonObject> trades = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<Integer, JsonObject> distribute = new HashMap<>();
    /** The files the file servers hold by name: the seed's pictures and what v2/upload stored. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq;
    private int lastUid;

    // ================================ API for tests and the start ================================

    /** Starts the server once per JVM, on http.proxyPort (or a free port, which it then sets as the proxy). */
    public static void start() {
        hook();
    }

    /** Brings the state back to the seed and empties the log. */
    public static void reset() {
        hook().apply("reset");
    }

    /** The lines written so far, e.g. "vcode/sms 13800000000 code 123456". */
    @SuppressWarnings("unchecked")
    public static List<String> log() {
        return (List<String>) hook().apply("log");
    }

    /** Signs a number in as customer/login does (the account made if new): KxLoginInfo's JSON. */
    public static String signIn(String mobile) {
        return (String) hook().apply("signIn " + mobile);
    }

    /** Runs the stand-in for a person: java backend.KxBackend [port]. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) {
            System.setProperty("http.proxyPort", args[0]);
        }
        start();
        System.out.println("KxBackend: backend stand-in on 127.0.0.1:" + System.getProperty("http.proxyPort")
                + "; use it as the HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=...)");
        new CountDownLatch(1).await();
    }

    @SuppressWarnings("unchecked")
    private static Function<String, Object> hook() {
        synchronized (System.getProperties()) {
            Object instance = System.getProperties().get(HOOK);
            if (instance == null) {
                KxBackend backend = new KxBackend();
                backend.apply("reset");
                backend.listen();
                instance = backend;
                System.getProperties().put(HOOK, instance);
            }
            return (Function<String, Object>) instance;
        }
    }

    @Override
    public synchronized Object apply(String command) {
        if (command.equals("reset")) {
            load();
            return null;
        } else if (command.equals("log")) {
            return new ArrayList<>(log);
        } else if (command.startsWith("signIn ")) {
            String mobile = command.substring(7);
            JsonObject user = userByMobile(mobile);
            if (user == null) {
                user = createAccount(mobile, 0, System.currentTimeMillis());
            }
            return loginInfo(user).toString();
        }
        throw new IllegalArgumentException(command);
    }

    private void listen() {
        Integer port = Integer.getInteger("http.proxyPort");
        final HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    port == null ? 0 : port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on 127.0.0.1:" + port, e);
        }
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "KxBackend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        // Threads inherit daemon status: started from a daemon thread, the dispatcher lets the JVM end.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (port == null) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
    }

    // ======================================= HTTP =======================================

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                String h = ex.getRequestHeaders().getFirst("Host");
                host = h == null ? "" : h.replaceAll(":\\d+$", "");
            }
            String path = uri.getPath() == null ? "" : uri.getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/static/") && ex.getRequestMethod().equals("GET")) {
                sendFile(ex, path.substring("/static/".length()));
                return;
            }
            String route = path.startsWith(API) ? path.substring(API.length()) : "";
            if (!HOST.equalsIgnoreCase(host) || !ROUTES.containsKey(route)) {
                send(ex, 404, "text/plain; charset=utf-8", "Not found: " + host + path);
                return;
            }
            if (!ROUTES.get(route).equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", route + " takes " + ROUTES.get(route));
                return;
            }
            JsonObject reply;
            synchronized (this) {
                reply = answer(route, ex.getRequestHeaders(), uri.getRawQuery(), body);
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET /static/<name> on any host: the stored file's bytes, or 404. */
    private void sendFile(HttpExchange ex, String name) throws IOException {
        byte[] file;
        synchronized (this) {
            file = uploads.get(name);
            if (file != null) {
                log("static " + name + " " + file.length);
            }
        }
        if (file == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found: /static/" + name);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, file);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A refusal: the envelope's error_code and error_message. */
    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private JsonObject answer(String route, Headers headers, String query, byte[] body) {
        JsonObject reply = new JsonObject();
        try {
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            params(query, headers.getFirst("Content-Type"), body, p, files);
            JsonObject user = null;
            if (!route.equals("vcode/sms") && !route.equals("customer/login")) {
                Integer uid = tokens.get(headers.getFirst("Json-Web-Token"));
                user = uid == null ? null : users.get(uid);
                if (user == null) {
                    throw new Refusal(1002, "登录已失效，请重新登录");
                }
            }
            JsonElement data = route(route, user, headers, p, files);
            reply.addProperty("status", true);
            reply.addProperty("error_code", 0);
            reply.addProperty("error_message", "");
            reply.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Refusal r) {
            reply.addProperty("status", false);
            reply.addProperty("error_code", r.code);
            reply.addProperty("error_message", r.getMessage());
        }
        return reply;
    }

    /** Query string, then the body: JSON (upJson), a form, or multipart (files go to files). */
    private static void params(String query, String type, byte[] body, Map<String, String> p,
                               Map<String, byte[]> files) {
        form(query, p);
        String t = type == null ? "" : type.toLowerCase();
        if (t.contains("json") && body.length > 0) {
            JsonElement json;
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                throw new Refusal(1004, "请求数据格式有误");
            }
            if (!json.isJsonObject()) {
                throw new Refusal(1004, "请求数据格式有误");
            }
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (t.contains("x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), p);
        } else if (t.startsWith("multipart/")) {
            multipart(body, type, p, files);
        }
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new Refusal(1004, "请求参数格式有误");
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            throw new Refusal(1004, "请求数据格式有误");
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (name != null && filename != null) {
                files.put(name, content);
                p.put(name, filename);
            } else if (name != null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?i)\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ======================================= Paths =======================================

    private JsonElement route(String route, JsonObject user, Headers h, Map<String, String> p,
                              Map<String, byte[]> files) {
        switch (route) {
            case "vcode/sms":
                return sendCode(p);
            case "customer/login":
                return login(p);
            case "customer/info":
                return userinfo(user, p);
            case "check/version":
                return version(h);
            case "index/info":
                return mainAdvert(user);
            case "v1/banner/list":
                return banners(user);
            case "goods/list":
                return goodsList(p);
            case "goods/detail":
                return goodsDetail(p);
            case "customer/goods/buy":
                return buy(user, p);
            case "customer/goods/list":
                return customerList(user, p);
            case "customer/goods/detail":
                return customerDetail(user, p);
            case "customer/goods/cancel":
                return cancel(user, p);
            case "v3/customer/coupon/list":
                return couponList(user, p);
            case "v2/deposit/info":
                return depositInfo();
            case "v2/deposit/add":
                return depositAdd(user, p);
            case "customer/trade/list":
                return tradeList(user, p);
            case "v2/customer/message/list":
                return messageList(user, p);
            case "customer/message/read":
                return readMessage(user, p);
            case "customer/message/info":
                return unreadCount(user);
            case "customer/invite/list":
                return inviteList(user, p);
            case "province/list":
                return provinces();
            case "city/list":
                return cities(p);
            case "v2/upload":
                return upload(user, p, files);
            case "customer/auth/add":
                return submitVerify(user, p);
            case "customer/distribute/info":
                return distributeInfo(user);
            case "customer/distribute/save":
                return distributeSave(user, p);
            case "customer/distribute/update":
                return distributeSwitch(user, p);
            default: // v1/cacnel/account
                return deleteAccount(user);
        }
    }

    /** vcode/sms {mobile, type}: a fresh code for the number, written to the log. */
    private JsonElement sendCode(Map<String, String> p) {
        String mobile = required(p, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal(1001, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
        log("vcode/sms " + mobile + " code " + code);
        return null;
    }

    /** customer/login {account, vcode, device_token, type}: checks the code, makes the account on first login. */
    private JsonElement login(Map<String, String> p) {
        String mobile = required(p, "account");
        String vcode = required(p, "vcode");
        String[] code = codes.get(mobile);
        if (code == null || Long.parseLong(code[1]) < System.currentTimeMillis()) {
            throw new Refusal(1001, "验证码未发送或已过期");
        } else if (!code[0].equals(vcode)) {
            throw new Refusal(1004, "验证码错误");
        }
        codes.remove(mobile);
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            user = createAccount(mobile, 0, System.currentTimeMillis());
        }
        return loginInfo(user);
    }

    private JsonObject loginInfo(JsonObject user) {
        String token;
        do {
            token = "kx." + user.get("user_id").getAsInt() + "." + Long.toHexString(random.nextLong());
        } while (tokens.containsKey(token));
        tokens.put(token, user.get("user_id").getAsInt());
        JsonObject info = new JsonObject();
        info.addProperty("result", true);
        info.addProperty("jwt", token);
        info.addProperty("invite_code", user.get("invite_code").getAsString());
        info.addProperty("user_id", user.get("user_id").getAsInt());
        info.addProperty("mobile", user.get("mobile").getAsString());
        return info;
    }

    /** customer/info {user_id}: the signed-in user; a locked one has status 0, which the app refuses. */
    private JsonElement userinfo(JsonObject user, Map<String, String> p) {
        required(p, "user_id");
        JsonObject info = pick(user, USER_KEYS);
        int uid = user.get("user_id").getAsInt();
        int count = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            if (o.get("customer_id").getAsInt() == uid && o.get("status").getAsInt() != 21) {
                count++;
                total = total.add(money(o.get("payment").getAsString()));
            }
        }
        info.addProperty("order_num", count);
        info.addProperty("order_total_money", text(total));
        int[] byStatus = new int[4];
        for (JsonObject c : coupons) {
            if (c.get("_uid").getAsInt() == uid) {
                byStatus[couponStatus(c)]++;
            }
        }
        info.addProperty("coupon_nouse_num", byStatus[1]);
        info.addProperty("coupon_use_num", byStatus[2]);
        info.addProperty("coupon_expired_num", byStatus[3]);
        info.addProperty("coupon_tatal_num", byStatus[1] + byStatus[2] + byStatus[3]);
        return info;
    }

    /** check/version (header k-number): an update when the seed's newest version is above it. */
    private JsonElement version(Headers h) {
        String number = h.getFirst("k-number");
        if (number == null || number.isEmpty()) {
            throw new Refusal(1003, "缺少请求头 k-number");
        }
        log("check/version " + h.getFirst("k-client") + " " + h.getFirst("umeng-channel") + " " + number + " "
                + h.getFirst("k-version"));
        JsonObject newest = seed.getAsJsonObject("version");
        boolean newer = newest.get("number").getAsInt() > integer(number, "k-number");
        JsonObject info = new JsonObject();
        info.addProperty("is_update", newer ? 1 : 0);
        info.addProperty("force_update", newer ? newest.get("force_update").getAsInt() : 0);
        info.addProperty("update_description", newer ? newest.get("update_description").getAsString() : "");
        info.addProperty("apk_url", newer ? newest.get("apk_url").getAsString() : "");
        return info;
    }

    /** index/info: the main advert for the user's verify status (verified: invite, else: verify). */
    private JsonElement mainAdvert(JsonObject user) {
        boolean verified = user.get("advanced_kyc_status").getAsInt() == 1;
        JsonObject data = new JsonObject();
        for (JsonElement e : seed.getAsJsonArray("adverts")) {
            if (e.getAsJsonObject().get("verified").getAsBoolean() == verified) {
                data.add("info", pick(e.getAsJsonObject(), "pic", "status"));
            }
        }
        return data;
    }

    /** v1/banner/list: the banners, and the home pop-up (adinfo) the first time a user asks. */
    private JsonElement banners(JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("list", seed.getAsJsonArray("banners").deepCopy());
        if (!user.has("_popup_seen")) {
            user.addProperty("_popup_seen", true);
            data.add("adinfo", seed.getAsJsonObject("popup").deepCopy());
        }
        return data;
    }

    /**
     * goods/list {page, size, type, city, amount "min_max" (万), age "min_max", rush, resource "1,2,..",
     * local_account}: the orders of that type (newest first), filtered and paged; the request is logged.
     */
    private JsonElement goodsList(Map<String, String> p) {
        log("goods/list " + new TreeMap<>(p));
        int type = integer(required(p, "type"), "type");
        String city = p.get("city");
        int[] amount = range(p.get("amount"), "amount");
        int[] age = range(p.get("age"), "age");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (g.get("good_type").getAsInt() != type
                    || (city != null && !city.isEmpty() && !city.equals(g.get("city").getAsString()))
                    || (amount != null && !within(g.get("amount").getAsInt(), amount))
                    || (age != null && !within(g.get("age").getAsInt(), age))
                    || ("1".equals(p.get("rush")) && g.get("is_rush").getAsInt() != 0)
                    || ("0".equals(p.get("local_account")) && g.get("household").getAsInt() != 1)
                    || !qualified(g, p.get("resource"))) {
                continue;
            }
            hits.add(g);
        }
        hits.sort((a, b) -> b.get("apply_time").getAsString().compareTo(a.get("apply_time").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject g : page(hits, p)) {
            list.add(pick(g, LOAN_KEYS));
        }
        return listOf(list);
    }

    /** The quality codes of KxHomeFragment's filter; every one given must hold. */
    private static boolean qualified(JsonObject g, String resource) {
        if (resource == null || resource.isEmpty()) {
            return true;
        }
        for (String code : resource.split(",")) {
            boolean has;
            switch (code.trim()) {
                case "1": // credit card
                    has = g.get("credit_situation").getAsInt() != 3;
                    break;
                case "2":
                    has = g.get("weilidai").getAsInt() == 1;
                    break;
                case "3":
                    has = g.get("social_insurance").getAsInt() > 1;
                    break;
                case "4":
                    has = g.get("house").getAsInt() > 1;
                    break;
                case "5":
                    has = g.get("insurance_information").getAsInt() == 1;
                    break;
                case "6":
                    has = g.get("housing_fund").getAsInt() > 1;
                    break;
                case "7":
                    has = g.get("car").getAsInt() > 1;
                    break;
                case "9":
                    has = g.get("zhima").getAsInt() >= 1 && g.get("zhima").getAsInt() <= 3;
                    break;
                default:
                    throw new Refusal(1004, "筛选条件有误");
            }
            if (!has) {
                return false;
            }
        }
        return true;
    }

    /** goods/detail {goods_id}: one order, its phone number hidden. */
    private JsonElement goodsDetail(Map<String, String> p) {
        JsonObject g = goodsOf(required(p, "goods_id"));
        JsonObject detail = pick(g, LOAN_KEYS);
        for (String key : DETAIL_KEYS) {
            detail.add(key, g.get(key));
        }
        String mobile = g.get("mobile").getAsString();
        detail.addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
        return detail;
    }

    /**
     * customer/goods/buy {goods_id, good_price, coupon_id, coupon_money, payment}: for a verified
     * user and an open order; the price less a usable coupon comes off the balance.
     */
    private JsonElement buy(JsonObject user, Map<String, String> p) {
        JsonObject g = goodsOf(required(p, "goods_id"));
        int uid = user.get("user_id").getAsInt();
        if (user.get("status").getAsInt() == 0) {
            throw new Refusal(2000, "账户被禁用，请联系客服");
        }
        if (user.get("advanced_kyc_status").getAsInt() != 1) {
            throw new Refusal(2003, "请先完成信贷经理认证");
        }
        switch (g.get("is_rush").getAsInt()) {
            case 0:
                break;
            case 1:
                throw new Refusal(2001, "订单已被抢");
            case 2:
                throw new Refusal(2005, "订单已锁定");
            default:
                throw new Refusal(2005, "订单已下架");
        }
        BigDecimal price = money(g.get("good_price").getAsString());
        JsonObject coupon = null;
        String couponId = p.get("coupon_id");
        if (couponId != null && !couponId.isEmpty()) {
            for (JsonObject c : coupons) {
                if (c.get("coupon_id").getAsString().equals(couponId) && c.get("_uid").getAsInt() == uid) {
                    coupon = c;
                }
            }
            if (coupon == null || couponStatus(coupon) != 1 || !fits(coupon, g) || price.signum() == 0) {
                throw new Refusal(2004, "优惠券不可用");
            }
        }
        BigDecimal pay = coupon == null ? price : price.subtract(money(coupon.get("coupon_money").getAsString()));
        pay = pay.max(BigDecimal.ZERO);
        BigDecimal balance = money(user.get("balance").getAsString());
        if (balance.compareTo(pay) < 0) {
            throw new Refusal(2002, "余额不足");
        }
        user.addProperty("balance", text(balance.subtract(pay)));
        if (coupon != null) {
            coupon.addProperty("status", "2");
        }
        trade(uid, "0", pay, "抢单 " + g.get("good_sn").getAsString(), System.currentTimeMillis());
        JsonObject order = order(user, g, coupon, pay, System.currentTimeMillis());
        log("customer/goods/buy user " + uid + " goods " + g.get("id").getAsString() + " order "
                + order.get("id").getAsInt() + " paid " + text(pay));
        return null;
    }

    /** Gives a goods to the user as a new customer order (status 11, not lent). */
    private JsonObject order(JsonObject user, JsonObject g, JsonObject coupon, BigDecimal pay, long at) {
        g.addProperty("is_rush", 1);
        JsonObject o = g.deepCopy();
        int id = ++seq;
        o.addProperty("id", id);
        o.addProperty("order_sn", "KX" + new SimpleDateFormat("yyyyMMdd").format(new Date(at)) + id);
        o.addProperty("customer_id", user.get("user_id").getAsInt());
        o.addProperty("good_id", Integer.parseInt(g.get("id").getAsString()));
        o.addProperty("coupon_receive_id", coupon == null ? 0 : Integer.parseInt(coupon.get("coupon_id").getAsString()));
        o.addProperty("coupon_money", coupon == null ? 0 : money(coupon.get("coupon_money").getAsString()).intValue());
        o.addProperty("payment", pay.floatValue());
        o.addProperty("status", 11);
        o.addProperty("is_lend", 0);
        o.addProperty("payment_time", time(at));
        o.addProperty("created_at", time(at));
        orders.add(o);
        return o;
    }

    /** customer/goods/list {page, size, order_status 1 lent / 2 not lent}: the user's orders, returned ones left out. */
    private JsonElement customerList(JsonObject user, Map<String, String> p) {
        int state = integer(required(p, "order_status"), "order_status");
        if (state != 1 && state != 2) {
            throw new Refusal(1004, "订单状态有误");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders) {
            if (o.get("customer_id").getAsInt() == user.get("user_id").getAsInt() && o.get("status").getAsInt() != 21
                    && o.get("is_lend").getAsInt() == (state == 1 ? 1 : 0)) {
                mine.add(0, o);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : page(mine, p)) {
            list.add(customer(o));
        }
        return listOf(list);
    }

    private JsonObject customer(JsonObject o) {
        JsonObject c = strip(o);
        c.addProperty("cancel_flag", String.valueOf(returnable(o) == null));
        return c;
    }

    /** Why an order can't be returned now, or null when it can. */
    private String returnable(JsonObject o) {
        JsonObject rules = seed.getAsJsonObject("customer_rules");
        long age = System.currentTimeMillis() - parse(o.get("created_at").getAsString());
        if (o.get("is_lend").getAsInt() == 1) {
            return "已放款不能退单";
        } else if (o.get("status").getAsInt() != 11) {
            return "订单当前状态不能退单";
        } else if (age < rules.get("cancel_gt_time").getAsLong() * 1000) {
            return "抢单后" + rules.get("cancel_gt_time").getAsLong() / 3600 + "个小时内不能退单";
        } else if (age > rules.get("cancel_lt_time").getAsLong() * 1000) {
            return "抢单超过" + rules.get("cancel_lt_time").getAsLong() / 3600 + "个小时后不能退单";
        }
        return null;
    }

    /** customer/goods/detail {order_id}: the user's own order with the customer's contact. */
    private JsonElement customerDetail(JsonObject user, Map<String, String> p) {
        JsonObject o = orderOf(user, required(p, "order_id"));
        JsonObject rules = seed.getAsJsonObject("customer_rules");
        JsonObject data = new JsonObject();
        data.add("data", customer(o));
        data.addProperty("cancel_gt_time", rules.get("cancel_gt_time").getAsString());
        data.addProperty("cancel_lt_time", rules.get("cancel_lt_time").getAsString());
        data.addProperty("cancal_coupon_valid_time", rules.get("cancal_coupon_valid_time").getAsString());
        return data;
    }

    /**
     * customer/goods/cancel {order_id, reason_id}: returns the order: the payment goes back to the
     * balance, a used coupon comes back as a new one, and the goods is open again.
     */
    private JsonElement cancel(JsonObject user, Map<String, String> p) {
        JsonObject o = orderOf(user, required(p, "order_id"));
        String reason = required(p, "reason_id");
        String refused = returnable(o);
        if (refused != null) {
            throw new Refusal(2006, refused);
        }
        long now = System.currentTimeMillis();
        int uid = user.get("user_id").getAsInt();
        BigDecimal pay = money(o.get("payment").getAsString());
        o.addProperty("status", 21);
        o.addProperty("cancel_apply_time", time(now));
        o.addProperty("cancel_time", time(now));
        o.addProperty("_reason_id", reason);
        user.addProperty("balance", text(money(user.get("balance").getAsString()).add(pay)));
        trade(uid, "1", pay, "退单退款 " + o.get("good_sn").getAsString(), now);
        if (o.get("coupon_receive_id").getAsInt() != 0) {
            for (JsonObject c : new ArrayList<>(coupons)) {
                if (c.get("coupon_id").getAsString().equals(o.get("coupon_receive_id").getAsString())) {
                    JsonObject back = new JsonObject();
                    back.addProperty("type", c.get("_type").getAsInt());
                    back.addProperty("money", c.get("coupon_money").getAsInt());
                    back.add("name", c.get("name"));
                    back.addProperty("remarks", "退单返还");
                    back.addProperty("valid_days", seed.getAsJsonObject("customer_rules")
                            .get("cancal_coupon_valid_time").getAsInt());
                    coupon(uid, back, now);
                }
            }
        }
        JsonObject g = goods.get(String.valueOf(o.get("good_id").getAsInt()));
        if (g != null) {
            g.addProperty("is_rush", 0);
        }
        log("customer/goods/cancel user " + uid + " order " + o.get("id").getAsInt() + " refunded " + text(pay)
                + " reason " + reason);
        return null;
    }

    /**
     * v3/customer/coupon/list {status 1 unused / 2 used / 3 expired, type 0 all / 1 / 2 / 3, page,
     * size, value_id}: the user's coupons; with a goods as value_id only those that fit it.
     */
    private JsonElement couponList(JsonObject user, Map<String, String> p) {
        int status = integer(required(p, "status"), "status");
        int type = p.containsKey("type") ? integer(p.get("type"), "type") : 0;
        JsonObject g = null;
        if (p.containsKey("value_id") && type != 3) {
            g = goods.get(p.get("value_id"));
            if (g == null) {
                throw new Refusal(1001, "订单不存在");
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : coupons) {
            if (c.get("_uid").getAsInt() == user.get("user_id").getAsInt() && couponStatus(c) == status
                    && (type == 0 || c.get("_type").getAsInt() == type) && (g == null || fits(c, g))) {
                hits.add(0, c);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : page(hits, p)) {
            JsonObject out = strip(c);
            out.addProperty("status", String.valueOf(couponStatus(c)));
            list.add(out);
        }
        return listOf(list);
    }

    /** 1 unused, 2 used, 3 expired. */
    private static int couponStatus(JsonObject c) {
        int status = c.get("status").getAsInt();
        return status == 1 && parse(c.get("end_time").getAsString()) < System.currentTimeMillis() ? 3 : status;
    }

    /** Coupon type 1 is for 优贷 (good_type 0), type 2 for 惠贷 (good_type 1); type 3 is for recharges. */
    private static boolean fits(JsonObject c, JsonObject g) {
        int type = c.get("_type").getAsInt();
        int goodType = g.get("good_type").getAsInt();
        return (type == 1 && goodType == 0) || (type == 2 && goodType == 1);
    }

    /** v2/deposit/info: recharge prices and pay methods. */
    private JsonElement depositInfo() {
        JsonObject deposit = seed.getAsJsonObject("deposit");
        JsonObject data = new JsonObject();
        JsonArray pays = new JsonArray();
        for (JsonElement e : deposit.getAsJsonArray("pays")) {
            pays.add(pick(e.getAsJsonObject(), "name"));
        }
        data.add("pays", pays);
        data.add("prices", deposit.getAsJsonArray("prices").deepCopy());
        return data;
    }

    /**
     * v2/deposit/add {deposit_info_id, pay_config_id 1 alipay / 2 wxpay, payment}: a pending deposit
     * order and the pay parameters of the method; the balance only changes when paid (never here).
     */
    private JsonElement depositAdd(JsonObject user, Map<String, String> p) {
        JsonObject deposit = seed.getAsJsonObject("deposit");
        String priceId = required(p, "deposit_info_id");
        String payId = required(p, "pay_config_id");
        String payment = required(p, "payment");
        JsonObject price = null;
        for (JsonElement e : deposit.getAsJsonArray("prices")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(priceId)) {
                price = e.getAsJsonObject();
            }
        }
        String method = null;
        for (JsonElement e : deposit.getAsJsonArray("pays")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(payId)) {
                method = e.getAsJsonObject().get("name").getAsString();
            }
        }
        if (price == null) {
            throw new Refusal(3001, "充值金额不存在");
        }
        if (method == null) {
            throw new Refusal(3002, "不支持的支付方式");
        }
        BigDecimal amount = money(price.get("final_amount").getAsString());
        BigDecimal paid;
        try {
            paid = money(payment);
        } catch (NumberFormatException e) {
            throw new Refusal(1004, "支付金额有误");
        }
        if (amount.compareTo(paid) != 0) {
            throw new Refusal(3003, "支付金额有误");
        }
        long now = System.currentTimeMillis();
        String tradeNo = "D" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + (++seq);
        log("v2/deposit/add user " + user.get("user_id").getAsInt() + " " + method + " " + tradeNo + " "
                + text(amount) + " pending");
        JsonObject data = new JsonObject();
        if (method.equals("alipay")) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", tradeNo);
            biz.addProperty("total_amount", text(amount));
            biz.addProperty("subject", deposit.get("subject").getAsString());
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("app_id", deposit.get("alipay_app_id").getAsString());
            fields.put("biz_content", biz.toString());
            fields.put("charset", "utf-8");
            fields.put("method", "alipay.trade.app.pay");
            fields.put("sign_type", "RSA2");
            fields.put("timestamp", time(now));
            fields.put("version", "1.0");
            StringBuilder plain = new StringBuilder();
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode(e.getValue()));
            }
            // Alipay's RSA2 sign type means an RSA signature over SHA-256, made with the
            // merchant's private key. This stub sends only the Base64 of a plain SHA-256 digest of
            // the joined fields, so it matches no Alipay key.
            String sign = Base64.getEncoder().encodeToString(digest("SHA-256", plain.toString()));
            data.addProperty("payParam", query + "&sign=" + encode(sign));
        } else {
            String nonce = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            String stamp = String.valueOf(now / 1000);
            // WeChat Pay issues the prepay id from its own order call. This stub makes one up from
            // the trade number.
            String prepayId = "wx" + tradeNo.substring(1);
            String signed = "appid=" + deposit.get("wx_app_id").getAsString() + "&noncestr=" + nonce
                    + "&package=Sign=WXPay&partnerid=" + deposit.get("wx_partner_id").getAsString()
                    + "&prepayid=" + prepayId + "&timestamp=" + stamp;
            StringBuilder sign = new StringBuilder();
            // WeChat Pay's v2 signature hashes the parameters with "&key=" and the merchant's API
            // key appended. This stub hashes the parameters alone.
            for (byte b : digest("MD5", signed)) {
                sign.append(String.format("%02X", b));
            }
            data.addProperty("partnerid", deposit.get("wx_partner_id").getAsString());
            data.addProperty("prepayId", prepayId);
            data.addProperty("nonceStr", nonce);
            data.addProperty("timeStamp", stamp);
            data.addProperty("paySign", sign.toString());
        }
        return data;
    }

    /** customer/trade/list {page, size, type "1" income / "0" spending}: the user's trades, newest first. */
    private JsonElement tradeList(JsonObject user, Map<String, String> p) {
        String type = required(p, "type");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject t : trades) {
            if (t.get("_uid").getAsInt() == user.get("user_id").getAsInt() && t.get("type").getAsString().equals(type)) {
                hits.add(0, t);
            }
        }
        hits.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject t : page(hits, p)) {
            list.add(strip(t));
        }
        return listOf(list);
    }

    /** v2/customer/message/list {page, size}: the user's messages, newest first. */
    private JsonElement messageList(JsonObject user, Map<String, String> p) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : messages) {
            if (m.get("_uid").getAsInt() == user.get("user_id").getAsInt()) {
                mine.add(0, m);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : page(mine, p)) {
            list.add(strip(m));
        }
        return listOf(list);
    }

    /** customer/message/read {message_id}: marks one of the user's messages read. */
    private JsonElement readMessage(JsonObject user, Map<String, String> p) {
        String id = required(p, "message_id");
        for (JsonObject m : messages) {
            if (m.get("id").getAsString().equals(id) && m.get("_uid").getAsInt() == user.get("user_id").getAsInt()) {
                m.addProperty("status", 1);
                return null;
            }
        }
        throw new Refusal(1001, "消息不存在");
    }

    /** customer/message/info: the user's unread count. */
    private JsonElement unreadCount(JsonObject user) {
        int count = 0;
        for (JsonObject m : messages) {
            if (m.get("_uid").getAsInt() == user.get("user_id").getAsInt() && m.get("status").getAsInt() != 1) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return data;
    }

    /** customer/invite/list {page, size, type 1 this month / 2 earlier}: who signed up with the user's code. */
    private JsonElement inviteList(JsonObject user, Map<String, String> p) {
        int type = integer(required(p, "type"), "type");
        Calendar month = Calendar.getInstance();
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        month.set(Calendar.MILLISECOND, 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (u.get("_inviter").getAsInt() == user.get("user_id").getAsInt()
                    && (parse(u.get("_created_at").getAsString()) >= month.getTimeInMillis()) == (type == 1)) {
                hits.add(0, u);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : page(hits, p)) {
            JsonObject item = new JsonObject();
            String mobile = u.get("mobile").getAsString();
            item.addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
            item.add("created_at", u.get("_created_at"));
            item.addProperty("status", u.get("advanced_kyc_status").getAsInt() == 1 ? "已认证" : "已注册");
            list.add(item);
        }
        return listOf(list);
    }

    /** province/list: [{province_id, name}]. */
    private JsonElement provinces() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("provinces")) {
            list.add(pick(e.getAsJsonObject(), "province_id", "name"));
        }
        return list;
    }

    /** city/list {province_id}: [{name}]. */
    private JsonElement cities(Map<String, String> p) {
        String id = required(p, "province_id");
        for (JsonElement e : seed.getAsJsonArray("provinces")) {
            if (e.getAsJsonObject().get("province_id").getAsString().equals(id)) {
                JsonArray list = new JsonArray();
                for (JsonElement name : e.getAsJsonObject().getAsJsonArray("cities")) {
                    JsonObject city = new JsonObject();
                    city.add("name", name);
                    list.add(city);
                }
                return list;
            }
        }
        throw new Refusal(1001, "省份不存在");
    }

    /** v2/upload (multipart file, type 1-7 verification photos, 8 avatar): stores the file, returns its name. */
    private JsonElement upload(JsonObject user, Map<String, String> p, Map<String, byte[]> files) {
        int type = integer(required(p, "type"), "type");
        byte[] file = files.get("file");
        if (file == null) {
            throw new Refusal(1003, "缺少参数 file");
        }
        if (type < 1 || type > 8) {
            throw new Refusal(1004, "上传类型有误");
        }
        if (file.length == 0) {
            throw new Refusal(4001, "文件为空");
        }
        String original = p.get("file");
        String ext = original != null && original.lastIndexOf('.') > 0
                ? original.substring(original.lastIndexOf('.')).toLowerCase() : "";
        String name = "u" + user.get("user_id").getAsInt() + "/" + type + "_" + (++seq) + ext;
        uploads.put(name, file);
        if (type == 8) {
            user.addProperty("avatar", name);
        }
        log("v2/upload user " + user.get("user_id").getAsInt() + " type " + type + " " + name + " ("
                + file.length + " bytes)");
        JsonObject data = new JsonObject();
        data.addProperty("filename", name);
        return data;
    }

    /**
     * customer/auth/add {fullname, card_num, card_photo1..7, kyc_city, kyc_organization,
     * kyc_address}: records the verification and sets the status to under review (2).
     */
    private JsonElement submitVerify(JsonObject user, Map<String, String> p) {
        for (int i = 0; i < 5; i++) {
            required(p, AUTH_KEYS[i]);
        }
        int status = user.get("advanced_kyc_status").getAsInt();
        if (status == 2) {
            throw new Refusal(4002, "认证审核中，请耐心等待");
        }
        String mine = "u" + user.get("user_id").getAsInt() + "/";
        for (String key : AUTH_KEYS) {
            String value = p.get(key);
            if (key.startsWith("card_photo") && value != null && !value.isEmpty()
                    && !(value.startsWith(mine) && uploads.containsKey(value))
                    && !(user.has(key) && user.get(key).getAsString().equals(value))) {
                throw new Refusal(4003, "图片未上传: " + key);
            }
        }
        for (String key : AUTH_KEYS) {
            if (p.containsKey(key)) {
                user.addProperty(key, p.get(key));
            }
        }
        user.addProperty("advanced_kyc_status", 2);
        log("customer/auth/add user " + user.get("user_id").getAsInt() + " under review");
        return null;
    }

    /** customer/distribute/info: the user's order push settings (the defaults, id 0, until saved). */
    private JsonElement distributeInfo(JsonObject user) {
        JsonObject config = distribute.get(user.get("user_id").getAsInt());
        JsonObject data = new JsonObject();
        data.add("config", config != null ? config.deepCopy() : seed.getAsJsonObject("distribute_default").deepCopy());
        return data;
    }

    /** customer/distribute/save {id, status, city, max_count, min_amount, max_amount, min_age, max_age, label}. */
    private JsonElement distributeSave(JsonObject user, Map<String, String> p) {
        int uid = user.get("user_id").getAsInt();
        int id = integer(required(p, "id"), "id");
        JsonObject config = distribute.get(uid);
        if (id != 0 && (config == null || config.get("id").getAsInt() != id)) {
            throw new Refusal(1001, "派单设置不存在");
        }
        String city = required(p, "city");
        int status = integer(required(p, "status"), "status");
        int count = integer(required(p, "max_count"), "max_count");
        int[] amount = {integer(required(p, "min_amount"), "min_amount"), integer(required(p, "max_amount"), "max_amount")};
        int[] age = {integer(required(p, "min_age"), "min_age"), integer(required(p, "max_age"), "max_age")};
        String label = p.containsKey("label") ? p.get("label") : "";
        if (amount[0] > amount[1] || amount[0] < 1 || amount[1] > 50) {
            throw new Refusal(4004, "金额范围有误");
        }
        if (age[0] > age[1] || age[0] < 18 || age[1] > 60) {
            throw new Refusal(4004, "年龄范围有误");
        }
        if (count < 1) {
            throw new Refusal(4004, "接单数量有误");
        }
        if (!label.matches("([1-7](,[1-7])*)?")) {
            throw new Refusal(4004, "客户标签有误");
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("id", config != null ? config.get("id").getAsInt() : ++seq);
        saved.addProperty("status", status == 1 ? 1 : 0);
        saved.addProperty("city", city);
        saved.addProperty("max_count", count);
        saved.addProperty("min_amount", amount[0]);
        saved.addProperty("max_amount", amount[1]);
        saved.addProperty("min_age", age[0]);
        saved.addProperty("max_age", age[1]);
        saved.addProperty("label", label);
        distribute.put(uid, saved);
        return null;
    }

    /** customer/distribute/update {status 1 on / 0 off}: the push switch. */
    private JsonElement distributeSwitch(JsonObject user, Map<String, String> p) {
        int status = integer(required(p, "status"), "status");
        if (status != 0 && status != 1) {
            throw new Refusal(1004, "开关状态有误");
        }
        int uid = user.get("user_id").getAsInt();
        JsonObject config = distribute.get(uid);
        if (config == null) {
            config = seed.getAsJsonObject("distribute_default").deepCopy();
            config.addProperty("id", ++seq);
            distribute.put(uid, config);
        }
        config.addProperty("status", status);
        return null;
    }

    /** v1/cacnel/account: deletes the account; its tokens stop working. */
    private JsonElement deleteAccount(JsonObject user) {
        int uid = user.get("user_id").getAsInt();
        users.remove(uid);
        distribute.remove(uid);
        tokens.values().removeIf(id -> id == uid);
        log("v1/cacnel/account user " + uid + " " + user.get("mobile").getAsString() + " deleted");
        return null;
    }

    // ======================================= State =======================================

    /** Reads the seed into a fresh state. */
    private void load() {
        try (Reader in = new InputStreamReader(new FileInputStream(SEED), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read " + SEED
                    + " (relative to the working directory " + System.getProperty("user.dir") + ")", e);
        }
        log.clear();
        users.clear();
        tokens.clear();
        codes.clear();
        goods.clear();
        orders.clear();
        coupons.clear();
        trades.clear();
        messages.clear();
        distribute.clear();
        uploads.clear();
        seq = 0;
        lastUid = 10000;
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = seed.getAsJsonObject("goods_defaults").deepCopy();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                g.add(field.getKey(), field.getValue().deepCopy());
            }
            g.addProperty("apply_time", time(now - g.remove("apply_hours_ago").getAsLong() * HOUR));
            goods.put(g.get("id").getAsString(), g);
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject inviter = a.has("invited_by") ? userByMobile(a.get("invited_by").getAsString()) : null;
            JsonObject user = createAccount(a.get("mobile").getAsString(),
                    inviter == null ? 0 : inviter.get("user_id").getAsInt(), now - a.get("days_ago").getAsLong() * DAY);
            for (String key : USER_KEYS) {
                if (a.has(key)) {
                    user.add(key, a.get(key).deepCopy());
                }
            }
            int uid = user.get("user_id").getAsInt();
            for (JsonElement c : array(a, "coupons")) {
                coupon(uid, c.getAsJsonObject(), now - 5 * DAY);
            }
            for (JsonElement t : array(a, "trades")) {
                JsonObject trade = t.getAsJsonObject();
                trade(uid, trade.get("type").getAsString(), money(trade.get("amount").getAsString()),
                        trade.get("remark").getAsString(), now - trade.get("days_ago").getAsLong() * DAY);
            }
            for (JsonElement o : array(a, "orders")) {
                JsonObject seeded = o.getAsJsonObject();
                JsonObject g = goods.get(seeded.get("goods_id").getAsString());
                JsonObject order = order(user, g, null, money(g.get("good_price").getAsString()),
                        now - seeded.get("days_ago").getAsLong() * DAY);
                order.addProperty("is_lend", seeded.get("is_lend").getAsInt());
            }
        }
        pictures(seed);
    }

    /** Puts every picture the seed names (pic, avatar, card_photoN) among the files, from stubs/backend/static/. */
    private void pictures(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::pictures);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                if (field.getKey().matches("pic|avatar|card_photo\\d")) {
                    String name = field.getValue().getAsString();
                    try {
                        uploads.put(name, Files.readAllBytes(Paths.get(PICTURES, name)));
                    } catch (IOException ex) {
                        throw new IllegalStateException("backend stand-in: cannot read " + PICTURES + name, ex);
                    }
                } else {
                    pictures(field.getValue());
                }
            }
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A new account: uid, invite code, verify status 0, balance 0, the new users' coupons and messages. */
    private JsonObject createAccount(String mobile, int inviter, long at) {
        int uid = ++lastUid;
        JsonObject newUser = seed.getAsJsonObject("new_user");
        JsonObject user = new JsonObject();
        user.addProperty("user_id", uid);
        user.addProperty("mobile", mobile);
        user.addProperty("invite_code", Integer.toString(uid * 7919 + 104729, 36).toUpperCase());
        user.addProperty("status", 1);
        user.addProperty("advanced_kyc_status", 0);
        user.addProperty("balance", "0.00");
        user.add("credit_score", newUser.get("credit_score"));
        user.addProperty("_inviter", inviter);
        user.addProperty("_created_at", time(at));
        users.put(uid, user);
        for (JsonElement c : newUser.getAsJsonArray("coupons")) {
            coupon(uid, c.getAsJsonObject(), at);
        }
        JsonArray templates = newUser.getAsJsonArray("messages");
        for (int i = templates.size() - 1; i >= 0; i--) { // the first template is listed first (newest)
            JsonObject message = templates.get(i).getAsJsonObject().deepCopy();
            message.addProperty("id", ++seq);
            message.addProperty("created_at", time(at));
            message.addProperty("status", 0);
            message.addProperty("_uid", uid);
            messages.add(message);
        }
        log("account " + uid + " created for " + mobile);
        return user;
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (u.get("mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** A coupon for the user from a template {type, money, name, remarks, valid_days, status}. */
    private void coupon(int uid, JsonObject tpl, long at) {
        JsonObject c = new JsonObject();
        c.addProperty("coupon_id", String.valueOf(++seq));
        c.addProperty("coupon_money", tpl.get("money").getAsString());
        c.add("name", tpl.get("name"));
        c.add("remarks", tpl.get("remarks"));
        c.addProperty("create_time", time(at));
        c.addProperty("end_time", time(System.currentTimeMillis() + tpl.get("valid_days").getAsLong() * DAY));
        c.addProperty("status", tpl.has("status") ? tpl.get("status").getAsString() : "1");
        c.addProperty("_uid", uid);
        c.addProperty("_type", tpl.get("type").getAsInt());
        coupons.add(c);
    }

    private void trade(int uid, String type, BigDecimal amount, String remark, long at) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("amount", text(amount));
        t.addProperty("remark", remark);
        t.addProperty("created_at", time(at));
        t.addProperty("_uid", uid);
        trades.add(t);
    }

    private JsonObject goodsOf(String id) {
        JsonObject g = goods.get(id);
        if (g == null) {
            throw new Refusal(1001, "订单不存在");
        }
        return g;
    }

    private JsonObject orderOf(JsonObject user, String id) {
        for (JsonObject o : orders) {
            if (o.get("id").getAsString().equals(id) && o.get("customer_id").getAsInt() == user.get("user_id").getAsInt()) {
                return o;
            }
        }
        throw new Refusal(1001, "订单不存在");
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[KxBackend] " + line);
    }

    // ======================================= Helpers =======================================

    private static String required(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(1003, "缺少参数 " + key);
        }
        return value.trim();
    }

    private static int integer(String value, String key) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(1004, "参数有误: " + key);
        }
    }

    /** "min_max" to {min, max}, or null when absent. */
    private static int[] range(String value, String key) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        String[] parts = value.split("_");
        if (parts.length != 2) {
            throw new Refusal(1004, "参数有误: " + key);
        }
        return new int[]{integer(parts[0], key), integer(parts[1], key)};
    }

    private static boolean within(int value, int[] range) {
        return value >= range[0] && value <= range[1];
    }

    /** One page of a list: page (from 1) and size, defaults 1 and 10. */
    private static List<JsonObject> page(List<JsonObject> list, Map<String, String> p) {
        int page = p.containsKey("page") ? integer(p.get("page"), "page") : 1;
        int size = p.containsKey("size") ? integer(p.get("size"), "size") : 10;
        if (page < 1 || size < 1) {
            throw new Refusal(1004, "分页参数有误");
        }
        long from = (long) (page - 1) * size;
        return from >= list.size() ? new ArrayList<>()
                : list.subList((int) from, (int) Math.min(list.size(), from + size));
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                out.add(key, from.get(key).deepCopy());
            }
        }
        return out;
    }

    /** A copy without the server's own fields (those whose name starts with '_'). */
    private static JsonObject strip(JsonObject from) {
        JsonObject out = from.deepCopy();
        for (Iterator<String> keys = out.keySet().iterator(); keys.hasNext(); ) {
            if (keys.next().startsWith("_")) {
                keys.remove();
            }
        }
        return out;
    }

    private static BigDecimal money(String value) {
        return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP);
    }

    private static String text(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The app's time format: local time with a literal 'Z', as its screens parse it. */
    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(millis));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
