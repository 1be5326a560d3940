package com.ixletro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixletro.app.HexXorCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend (the HTTP API that UserService, ConnectApi and GeneralApi
 * declare, plus the host list and the reachability check), which can't be had here. A small
 * working server on 127.0.0.1 (the JDK's HttpServer, fastjson for JSON) that keeps its data in
 * memory and computes every answer from the request and that data.
 *
 * <p>Start: {@code new BackendStandIn().start(0)} binds a free port, {@link #baseUrl()} is
 * {@code http://127.0.0.1:<port>/}; point the app at it with the JVM system property
 * {@code app.api.host=<baseUrl>}. Alone: {@code java ... com.ixletro.backend.BackendStandIn [port]}.
 *
 * <p>Wire rules (shared with the app's Interceptors): paths come without the {@code __need_token}
 * suffix; every request carries the header {@code deviceId}; the paths the app declares with the
 * suffix need the header {@code token} (missing or unknown: HTTP 400 {"code":2011,...}). Fields are
 * form fields (POST) or query parameters (GET) under the annotations' names. Success is 200 with
 * the entity JSON under the app's entity keys, or for action calls {"code":0,"message":...,
 * "result":...} (0 as ResponseEntity.success()); a refusal is a non-2xx status with
 * {"code","message"}; pages are {"currentPage","pageNumber","total","end","items"}.
 *
 * <p>Orders are created unpaid; no HTTP route marks one paid: only a test's own call to
 * {@link #markPaid(String)} does (it stands for the payment service's confirmation).
 */
public class BackendStandIn {

    /** Code of a successful action reply, as ResponseEntity.success(). */
    public static final int SUCCESS = 0;
    /** Token missing or unknown: the app signs out (RequestPresenter) or retries once. */
    public static final int CODE_TOKEN = 2011;
    /** Platform account not bound to any account (SignInPresenter2). */
    public static final int CODE_PLATFORM_NOT_BOUND = 2001;
    /** Platform account bound to another account (BindingPlatformPresenter). */
    public static final int CODE_PLATFORM_TAKEN = 2002;
    /** Line refused for this account (UserUpdateLinePresenter). */
    public static final int CODE_LINE_REFUSED = 4001;

    /**
     * What the main screen asks for while its first guest sign-in is still on the way: a request
     * with no token gets what every visitor sees (the first line, the notices for all users).
     */
    private static final Set<String> READABLE_BEFORE_SIGN_IN = new HashSet<>(Arrays.asList(
            "GET /connect/line", "GET /notification/top", "GET /notification/count"));

    static final int ORDER_UNPAID = 1;
    static final int ORDER_PAID = 2;
    static final int ORDER_CANCELLED = 3;
    static final int VIP_NORMAL = 1;
    static final String NOT_APPLICABLE = "-999";
    static final long DAY = 86400L;
    static final String[] VIP_NAMES = {"", "Normal", "VIP", "SVIP", "Gold"};

    /** One request as it arrived: method, path, fields and the two wire headers. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String token;
        public final String deviceId;

        Recorded(String method, String path, Map<String, String> params, String token, String deviceId) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
            this.deviceId = deviceId;
        }

        @Override
        public String toString() {
            return method + " " + path;
        }
    }

    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;

        Refusal(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A reply that is not JSON (the host list, pages). */
    private static final class Raw {
        final String contentType;
        final byte[] body;

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private interface Handler {
        Object handle(Recorded r, Account a);
    }

    private static final class Route {
        final boolean needsToken;
        final Handler handler;

        Route(boolean needsToken, Handler handler) {
            this.needsToken = needsToken;
            this.handler = handler;
        }
    }

    static final class Account {
        String id;
        int type;
        String username;
        String password;
        String nickname;
        String avatar = "";
        String email;
        String deviceId;
        String inviteCode;
        String invitedBy;
        int vipId = VIP_NORMAL;
        long vipEffectTime;
        long vipOverTime;
        boolean trialUsed;
        int coins;
        long coinsUpdateTime;
        final List<JSONObject> coinLogs = new ArrayList<>();
        int signDays;
        long lastSignTime;
        final Set<String> signDates = new LinkedHashSet<>();
        final List<JSONObject> luckyLogs = new ArrayList<>();
        final List<JSONObject> platforms = new ArrayList<>();
        final Set<String> fcmTokens = new LinkedHashSet<>();
        long trafficFlow;
        long trafficDuration;
        long trafficFlowLimitedBegin;
        final List<JSONObject> trafficItems = new ArrayList<>();
        final Map<String, Long> lineFlow = new HashMap<>();
        int lineId;
        final List<JSONObject> gifts = new ArrayList<>();
    }

    static final class Order {
        int id;
        String no;
        String accountId;
        boolean traffic;
        int planId;
        String planName;
        String price;
        int type;
        String payType;
        int status = ORDER_UNPAID;
        long created;
        String purchaseNo;
        String purchasePrice;
        boolean applied;
    }

    static final class Ticket {
        int id;
        String accountId;
        String userId;
        String deviceId;
        String type;
        String typeValue;
        String position;
        String nickname;
        String title;
        String content;
        int status = 1;
        long created;
        long updated;
        final List<JSONObject> replies = new ArrayList<>();
    }

    private final Object lock = new Object();
    private final Random random = new SecureRandom();
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private int nextId = 1000;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Map<String, Long> verifiedEmails = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<JSONObject> notifications = new ArrayList<>();

    // catalogs
    private final List<JSONObject> lines = new ArrayList<>();
    private final List<JSONObject> testTargets = new ArrayList<>();
    private final Map<Integer, JSONObject> lineSecrets = new HashMap<>();
    private final List<JSONObject> vipPlans = new ArrayList<>();
    private final List<JSONObject> coinsPlans = new ArrayList<>();
    private final List<JSONObject> trafficPlans = new ArrayList<>();
    private final List<JSONObject> tasks = new ArrayList<>();
    private final List<JSONObject> ticketTypes = new ArrayList<>();
    private final List<JSONObject> recommends = new ArrayList<>();
    private final List<JSONObject> banners = new ArrayList<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private final JSONObject version = new JSONObject(new LinkedHashMap<>());

    public BackendStandIn() {
        seed();
        registerRoutes();
    }

    // ---------------------------------------------------------------- lifecycle and test calls

    /** Binds 127.0.0.1 on the given port (0: a free one) and starts answering. */
    public BackendStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + port() + "/";
    }

    /** "METHOD /path" of every request so far, in arrival order. */
    public List<String> log() {
        synchronized (requests) {
            List<String> out = new ArrayList<>();
            for (Recorded r : requests) {
                out.add(r.toString());
            }
            return out;
        }
    }

    /** Every request so far, with its fields and headers. */
    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The latest request to "METHOD /path", or null. */
    public Recorded lastRequest(String methodAndPath) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).toString().equals(methodAndPath)) {
                    return requests.get(i);
                }
            }
            return null;
        }
    }

    public void clearLog() {
        requests.clear();
    }

    /**
     * The payment service's confirmation, which only a test gives: marks the order paid and
     * applies its plan once. False when no such unpaid order exists.
     */
    public boolean markPaid(String orderNo) {
        synchronized (lock) {
            Order o = orderByNo(orderNo);
            if (o == null || o.status == ORDER_PAID) {
                return false;
            }
            o.status = ORDER_PAID;
            if (o.purchaseNo == null) {
                o.purchaseNo = "P" + o.no;
                o.purchasePrice = o.price;
            }
            applyOrder(o);
            return true;
        }
    }

    /**
     * Puts a traffic plan on sale (GET /traffic/plans); flow in KiB, expire in seconds (negative:
     * none), payType the pay channel codes and payMerchant the matching merchants, comma-separated.
     * Returns its id.
     */
    public int addTrafficPlan(String name, String price, String desc, long flow, long expire, String payType,
                              String payMerchant) {
        synchronized (lock) {
            int id = ++nextId;
            trafficPlans.add(obj("id", id, "name", name, "desc", desc, "type", 1, "flow", flow, "duration", expire,
                    "price", price, "payType", payType, "payMerchant", payMerchant));
            return id;
        }
    }

    /** Gives the account a traffic plan it holds: flow and used in KiB, overDate yyyy-MM-dd. */
    public void holdTrafficPlan(String accountId, String name, long flow, long used, String overDate) throws Exception {
        synchronized (lock) {
            long over = new SimpleDateFormat("yyyy-MM-dd").parse(overDate).getTime();
            accounts.get(accountId).trafficItems.add(obj("plan_id", ++nextId, "name", name, "used", used, "flow", flow,
                    "create_time", now() / 1000, "over_time", over / 1000, "over_date", overDate));
        }
    }

    /** Adds a target to the connection test list (GET /connect/test), after the two built-in ones. */
    public void addTestTarget(String name, String url) {
        synchronized (lock) {
            testTargets.add(obj("name", name, "url", url, "iconUrl", ""));
        }
    }

    /** Sets the version the server offers (its default code 1 is not above the app's). */
    public void setVersion(int code, String name, boolean force) {
        synchronized (lock) {
            version.put("code", code);
            version.put("name", name);
            version.put("forceUpload", force);
        }
    }

    /** Drops every token issued to the account, so its next signed-in call gets code 2011. */
    public void revokeTokens(String accountId) {
        synchronized (lock) {
            tokens.values().removeIf(accountId::equals);
        }
    }

    /** The latest email code issued for the address (what the mail would carry), or null. */
    public String lastEmailCode(String email) {
        synchronized (lock) {
            String found = null;
            for (Map.Entry<String, String> e : emailCodes.entrySet()) {
                if (e.getKey().startsWith(email + "|")) {
                    found = e.getValue();
                }
            }
            return found;
        }
    }

    /** The account id a token belongs to, or null. */
    public String accountOfToken(String token) {
        synchronized (lock) {
            return tokens.get(token);
        }
    }

    public int accountCount() {
        synchronized (lock) {
            return accounts.size();
        }
    }

    public void putConfig(String key, String value) {
        synchronized (lock) {
            config.put(key, value);
        }
    }

    /** Publishes a banner on the discover tab; returns its id. */
    public int addBanner(String title, String content, String link) {
        synchronized (lock) {
            int id = ++nextId;
            banners.add(obj("id", id, "title", title, "content", content, "link", link, "createDate", date(now())));
            return id;
        }
    }

    /** Publishes a notification to every account; returns its id. */
    public int addNotification(String title, String content) {
        synchronized (lock) {
            int id = ++nextId;
            notifications.add(obj("id", id, "userId", "0", "title", title, "content", content,
                    "level", 1, "createDate", date(now())));
            return id;
        }
    }

    /** Credits coins to an account (as an earlier income would), logged under the name. */
    public void grantCoins(String accountId, int coins, String name) {
        synchronized (lock) {
            addCoins(accounts.get(accountId), coins, name);
        }
    }

    public int coinsOf(String accountId) {
        synchronized (lock) {
            return accounts.get(accountId).coins;
        }
    }

    public List<JSONObject> feedback() {
        synchronized (lock) {
            return new ArrayList<>(feedback);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendStandIn s = new BackendStandIn().start(port);
        System.out.println("backend stand-in at " + s.baseUrl()
                + "  (run the app with -Dapp.api.host=" + s.baseUrl() + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;
        try {
            Recorded r = read(ex);
            requests.add(r);
            Object out;
            synchronized (lock) {
                out = dispatch(r);
            }
            if (out instanceof Raw) {
                contentType = ((Raw) out).contentType;
                body = ((Raw) out).body;
            } else {
                body = JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refusal f) {
            status = f.status;
            body = obj("code", f.code, "message", f.getMessage()).toJSONString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            body = obj("code", 500, "message", String.valueOf(e)).toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Recorded read(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        if ("POST".equals(ex.getRequestMethod())) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buf.write(chunk, 0, n);
                }
            }
            parseForm(buf.toString("UTF-8"), params);
        }
        return new Recorded(ex.getRequestMethod(), ex.getRequestURI().getPath(), params,
                ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("deviceId"));
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern TICKET_PATH = Pattern.compile("/ticket/([^/]+)/(info|replies)");

    private Object dispatch(Recorded r) {
        String key = r.method + " " + r.path;
        Route route = routes.get(key);
        Matcher m = TICKET_PATH.matcher(r.path);
        if (route == null && "GET".equals(r.method) && m.matches()) {
            route = routes.get("GET /ticket/{id}/" + m.group(2));
        }
        if (route == null) {
            if (r.path.startsWith("/static/")) {
                return new Raw("image/png", PNG);
            }
            boolean known = routes.containsKey("GET " + r.path) || routes.containsKey("POST " + r.path);
            throw new Refusal(known ? 405 : 404, known ? 405 : 404, "no such endpoint: " + key);
        }
        Account a = null;
        if (route.needsToken) {
            String id = r.token == null ? null : tokens.get(r.token);
            a = id == null ? null : accounts.get(id);
            if (a == null && !(r.token == null && READABLE_BEFORE_SIGN_IN.contains(key))) {
                throw new Refusal(400, CODE_TOKEN, "please sign in again");
            }
        }
        return route.handler.handle(r, a);
    }

    private void get(String path, boolean token, Handler h) {
        routes.put("GET " + path, new Route(token, h));
    }

    private void post(String path, boolean token, Handler h) {
        routes.put("POST " + path, new Route(token, h));
    }

    // ---------------------------------------------------------------- routes

    private void registerRoutes() {
        // reachability and the host list (RemoteConfigManager, ConnectionTester)
        get("/", false, (r, a) -> new Raw("text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8)));
        get("/config/host", false, (r, a) -> {
            JSONObject hosts = obj("hosts", arr(obj("url", baseUrl())));
            return new Raw("text/plain; charset=utf-8",
                    HexXorCodec.encodeHexString(hosts.toJSONString()).getBytes(StandardCharsets.UTF_8));
        });
        get("/cs", false, (r, a) -> customerServicePage(r));
        get("/pay/page", false, (r, a) -> payPage(r));

        // ---- accounts (UserService)
        post("/users/signUp", false, (r, a) -> signUp(r));
        post("/users/signIn", false, (r, a) -> signIn(r));
        get("/users/info", true, (r, a) -> userJson(a, r.token));
        post("/users/updatePassword", true, (r, a) -> {
            if (a.password == null || !a.password.equals(r.params.get("passwordOld"))) {
                throw new Refusal(400, 2006, "wrong old password");
            }
            a.password = required(r, "password");
            return done("password changed", null);
        });
        post("/users/forgetPassword", false, (r, a) -> {
            String email = required(r, "email");
            Account owner = accountByEmail(email);
            Long at = verifiedEmails.get(email);
            if (owner == null || at == null || now() - at > 600_000L) {
                throw new Refusal(400, 2005, "verify the email first");
            }
            verifiedEmails.remove(email);
            owner.password = required(r, "password");
            return done("password reset", null);
        });
        get("/users/verify/email", true, (r, a) -> {
            String email = required(r, "email");
            String code = String.valueOf(10000 + random.nextInt(90000));
            emailCodes.put(email + "|" + r.params.get("type"), code);
            return done("code sent to " + email, null);
        });
        post("/users/verify/email", true, (r, a) -> verifyEmail(r, a));
        post("/users/platform", true, (r, a) -> bindPlatform(r, a));
        get("/users/platforms", true, (r, a) -> new JSONArray(new ArrayList<>(a.platforms)));
        post("/users/firebase/binding", true, (r, a) -> {
            a.fcmTokens.add(required(r, "token"));
            return done("bound", null);
        });
        post("/users/firebase/unbinding", false, (r, a) -> {
            String fcm = required(r, "token");
            int dropped = 0;
            for (Account each : accounts.values()) {
                dropped += each.fcmTokens.remove(fcm) ? 1 : 0;
            }
            return done("unbound", String.valueOf(dropped));
        });

        // ---- VIP, plans, orders
        get("/users/vip", true, (r, a) -> vipJson(a));
        get("/users/vip/force", true, (r, a) -> vipJson(a));
        post("/users/vip/trial", true, (r, a) -> {
            if (a.trialUsed) {
                throw new Refusal(400, 3002, "the trial has been used");
            }
            a.trialUsed = true;
            grantVip(a, 2, 1);
            return done("trial started", String.valueOf(a.vipOverTime));
        });
        get("/users/vip/plans", false, (r, a) -> new JSONArray(new ArrayList<>(vipPlans)));
        get("/users/vip/recommend", true, (r, a) -> {
            int vip = intParam(r, "vip", VIP_NORMAL);
            JSONArray out = new JSONArray();
            for (JSONObject rec : recommends) {
                if (rec.getIntValue("id") >= vip) {
                    out.add(rec);
                }
            }
            return out;
        });
        get("/users/vip/update", true, (r, a) -> vipUpgradePlan(a));
        get("/users/vip/update/info", true, (r, a) -> vipConversion(a));
        post("/users/vip/update/exec", true, (r, a) -> {
            JSONObject c = vipConversion(a);
            if (c.getLongValue("newDay") < 1) {
                throw new Refusal(400, 3009, "too few days left to convert");
            }
            a.vipId = a.vipId + 1;
            a.vipEffectTime = now() / 1000;
            a.vipOverTime = now() / 1000 + c.getLongValue("newDay") * DAY;
            return done("converted", String.valueOf(a.vipOverTime));
        });
        post("/users/vip/update", true, (r, a) -> {
            Order o = paidOrder(a, intParam(r, "orderId", -1));
            applyOrder(o);
            return done("upgraded", String.valueOf(a.vipOverTime));
        });
        post("/users/vip", true, (r, a) -> {
            Order o = paidOrder(a, intParam(r, "orderId", -1));
            if (o.traffic || o.planId != intParam(r, "planId", -1)) {
                throw new Refusal(400, 3003, "the order is for another plan");
            }
            applyOrder(o);
            return done("vip enabled", String.valueOf(a.vipOverTime));
        });
        post("/users/order", true, (r, a) -> createOrder(r, a, false));
        get("/users/orders", true, (r, a) -> {
            List<JSONObject> own = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (orders.get(i).accountId.equals(a.id)) {
                    own.add(orderJson(orders.get(i)));
                }
            }
            return page(own, r);
        });
        get("/pay/query", true, (r, a) -> orderJson(ownOrderByNo(a, required(r, "orderNo"))));
        get("/pay/query/force", true, (r, a) -> orderJson(ownOrderByNo(a, required(r, "orderNo"))));
        post("/users/order/update", true, (r, a) -> updateOrder(r, a));

        // ---- coins, sign, lucky, gifts, tasks, invite, traffic report
        get("/users/coins", true, (r, a) -> obj("coins", a.coins, "updateTime", a.coinsUpdateTime));
        get("/users/coins/logs", true, (r, a) -> {
            String payment = r.params.get("payment");
            List<JSONObject> out = new ArrayList<>();
            for (int i = a.coinLogs.size() - 1; i >= 0; i--) {
                JSONObject log = a.coinLogs.get(i);
                if (payment == null || payment.isEmpty() || payment.equals(log.getString("payment"))) {
                    out.add(log);
                }
            }
            return page(out, r);
        });
        get("/users/coins/plans", false, (r, a) -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : coinsPlans) {
                JSONObject shown = new JSONObject(new LinkedHashMap<>(p));
                shown.remove("vipId");
                shown.remove("days");
                out.add(shown);
            }
            return out;
        });
        post("/users/coins/reward", true, (r, a) -> {
            int coins = intParam(r, "coins", 0);
            if (coins <= 0) {
                throw new Refusal(400, 3010, "no coins to add");
            }
            addCoins(a, coins, "reward " + r.params.get("type"));
            return done("coins added", String.valueOf(a.coins));
        });
        post("/users/coins/plan", true, (r, a) -> {
            JSONObject plan = byId(coinsPlans, intParam(r, "id", -1));
            int count = Math.max(1, intParam(r, "count", 1));
            if (plan == null) {
                throw new Refusal(404, 3011, "no such plan");
            }
            int cost = plan.getIntValue("coins") * count;
            if (a.coins < cost) {
                throw new Refusal(400, 3012, "not enough coins");
            }
            addCoins(a, -cost, plan.getString("name"));
            grantVip(a, plan.getIntValue("vipId"), plan.getIntValue("days") * count);
            plan.put("exchanged", plan.getIntValue("exchanged") + count);
            return done("exchanged", String.valueOf(a.coins));
        });
        get("/users/sign", true, (r, a) -> signInfo(a));
        post("/users/sign", true, (r, a) -> {
            String today = day(now());
            if (a.signDates.contains(today)) {
                throw new Refusal(400, 3020, "already signed today");
            }
            boolean streak = a.signDates.contains(day(now() - DAY * 1000));
            a.signDays = streak ? a.signDays + 1 : 1;
            a.signDates.add(today);
            a.lastSignTime = now() / 1000;
            int reward = 10 + 5 * Math.min(a.signDays - 1, 6);
            addCoins(a, reward, "daily sign");
            return done("signed", String.valueOf(reward));
        });
        get("/users/lucky", true, (r, a) -> {
            boolean won = random.nextInt(2) == 0;
            int value = won ? 5 + random.nextInt(46) : 0;
            if (won) {
                addCoins(a, value, "daily lucky");
            }
            a.luckyLogs.add(obj("id", ++nextId, "userId", a.id, "type", won ? 1 : 0,
                    "typeValue", won ? "coins" : "none", "value", value,
                    "remark", won ? value + " coins" : "no prize", "createDate", date(now())));
            return obj("type", won ? 1 : 0, "lucky", value, "message", won ? "you won " + value + " coins" : "no prize this time");
        });
        get("/users/lucky/logs", true, (r, a) -> {
            List<JSONObject> out = new ArrayList<>(a.luckyLogs);
            Collections.reverse(out);
            return page(out, r);
        });
        get("/users/inviteCode", true, (r, a) -> done("invite code", a.inviteCode));
        get("/users/gift/list", true, (r, a) -> {
            String type = r.params.get("type");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : a.gifts) {
                boolean used = g.get("cash_time") != null;
                if (type == null || type.isEmpty() || ("1".equals(type) && !used) || ("2".equals(type) && used)
                        || !("1".equals(type) || "2".equals(type))) {
                    out.add(g);
                }
            }
            return page(out, r);
        });
        post("/users/gift/consume", true, (r, a) -> {
            String cdkey = required(r, "cdkey");
            for (JSONObject g : a.gifts) {
                if (cdkey.equals(g.getString("cdkey"))) {
                    if (g.get("cash_time") != null) {
                        throw new Refusal(400, 3031, "this gift has been used");
                    }
                    JSONObject plan = byId(coinsPlans, g.getIntValue("plan_id"));
                    grantVip(a, plan.getIntValue("vipId"), plan.getIntValue("days"));
                    g.put("cash_time", now() / 1000);
                    g.put("cash_date", date(now()));
                    return done("gift used", String.valueOf(a.vipOverTime));
                }
            }
            throw new Refusal(400, 3030, "no such gift code");
        });
        get("/users/tasks", true, (r, a) -> new JSONArray(new ArrayList<>(tasks)));
        post("/users/traffic", true, (r, a) -> {
            a.trafficFlow += longParam(r, "f");
            a.trafficDuration += longParam(r, "d");
            return done("traffic saved", String.valueOf(a.trafficFlow));
        });

        // ---- tickets
        get("/ticket/types", true, (r, a) -> new JSONArray(new ArrayList<>(ticketTypes)));
        post("/ticket/", true, (r, a) -> createTicket(r, a));
        post("/ticket/list", true, (r, a) -> {
            String userId = r.params.get("userId");
            String deviceId = r.params.get("deviceId");
            boolean byUser = userId != null && !NOT_APPLICABLE.equals(userId);
            boolean byDevice = deviceId != null && !NOT_APPLICABLE.equals(deviceId);
            if ((byUser && !userId.equals(a.id)) || (byDevice && !deviceId.equals(r.deviceId))) {
                throw new Refusal(403, 4003, "not your tickets");
            }
            JSONArray out = new JSONArray();
            for (int i = tickets.size() - 1; i >= 0; i--) {
                Ticket t = tickets.get(i);
                if ((byUser && userId.equals(t.userId)) || (byDevice && deviceId.equals(t.deviceId))) {
                    out.add(ticketJson(t));
                }
            }
            return out;
        });
        get("/ticket/{id}/info", true, (r, a) -> ticketJson(ownTicket(r, a, pathId(r))));
        get("/ticket/{id}/replies", true, (r, a) -> new JSONArray(new ArrayList<>(ownTicket(r, a, pathId(r)).replies)));
        post("/ticket/reply", true, (r, a) -> {
            Ticket t = ownTicket(r, a, required(r, "id"));
            if (t.status == 3) {
                throw new Refusal(400, 4010, "the ticket is closed");
            }
            String content = required(r, "content");
            t.updated = now();
            t.replies.add(obj("id", ++nextId, "userId", t.userId, "deviceId", t.deviceId, "type", t.type,
                    "typeValue", t.typeValue, "position", r.params.get("position"), "nickname", a.nickname,
                    "title", t.title, "content", content, "status", t.status, "statusValue", ticketStatus(t.status),
                    "createDate", date(now()), "updateTime", now() / 1000));
            return done("replied", String.valueOf(t.replies.size()));
        });
        post("/ticket/close", true, (r, a) -> {
            Ticket t = ownTicket(r, a, required(r, "id"));
            t.status = 3;
            t.updated = now();
            return done("closed", String.valueOf(t.id));
        });
        post("/ticket/del", true, (r, a) -> {
            Ticket t = ownTicket(r, a, required(r, "id"));
            tickets.remove(t);
            return done("deleted", String.valueOf(t.id));
        });

        // ---- lines, secret, traffic (ConnectApi)
        get("/connect/lines", false, (r, a) -> {
            JSONArray out = new JSONArray();
            for (JSONObject line : lines) {
                out.add(lineJson(line));
            }
            return out;
        });
        get("/connect/line", true, (r, a) -> lineJson(currentLine(a)));
        post("/connect/line", true, (r, a) -> {
            JSONObject line = byId(lines, intParam(r, "lineId", -1));
            if (line == null) {
                throw new Refusal(404, 4004, "no such line");
            }
            if (line.getIntValue("vipId") > vipLevel(a)) {
                throw new Refusal(403, CODE_LINE_REFUSED, "this line needs " + VIP_NAMES[line.getIntValue("vipId")]);
            }
            a.lineId = line.getIntValue("id");
            return done("line selected", String.valueOf(a.lineId));
        });
        get("/connect/line/secret", true, (r, a) -> {
            JSONObject secret = secretJson(currentLine(a));
            // the password in its wire form, which the app decodes (Base64, then its hex codec)
            secret.put("password", Base64.getEncoder().encodeToString(
                    HexXorCodec.encodeHexString(secret.getString("password")).getBytes(StandardCharsets.UTF_8)));
            return obj("v", encodeSecret(secret.toJSONString()));
        });
        get("/connect/code/ss", true, (r, a) -> {
            JSONObject line = currentLine(a);
            JSONObject secret = secretJson(line);
            String userInfo = Base64.getEncoder().withoutPadding().encodeToString(
                    (secret.getString("encrypt") + ":" + secret.getString("password")).getBytes(StandardCharsets.UTF_8));
            String uri = "ss://" + userInfo + "@" + secret.getString("host") + ":" + secret.getIntValue("port")
                    + "#" + URLEncoder.encode(line.getString("name"), StandardCharsets.UTF_8).replace("+", "%20");
            // the app decodes data as Base64 without padding
            return obj("name", line.getString("name"), "url", uri, "data",
                    Base64.getEncoder().withoutPadding().encodeToString(uri.getBytes(StandardCharsets.UTF_8)));
        });
        get("/connect/test", true, (r, a) -> {
            JSONArray out = arr(
                obj("name", "backend", "url", baseUrl(), "iconUrl", baseUrl() + "static/backend.png"),
                obj("name", "host list", "url", baseUrl() + "config/host", "iconUrl", baseUrl() + "static/hosts.png"));
            out.addAll(testTargets);
            return out;
        });
        get("/traffic/plans", false, (r, a) -> new JSONArray(new ArrayList<>(trafficPlans)));
        get("/traffic/current", true, (r, a) -> trafficJson(a));
        post("/traffic/current", true, (r, a) -> {
            addTraffic(a, null, longParam(r, "f"), longParam(r, "d"), longParam(r, "pf"));
            return trafficJson(a);
        });
        post("/traffic/update", true, (r, a) -> {
            addTraffic(a, r.params.get("l"), longParam(r, "f"), longParam(r, "d"), longParam(r, "pf"));
            return done("traffic saved", String.valueOf(a.trafficFlow));
        });
        post("/traffic/order", true, (r, a) -> createOrder(r, a, true));
        post("/traffic/plan", true, (r, a) -> {
            Order o = paidOrder(a, intParam(r, "orderId", -1));
            if (!o.traffic || o.planId != intParam(r, "planId", -1)) {
                throw new Refusal(400, 3003, "the order is for another plan");
            }
            applyOrder(o);
            return done("plan added", String.valueOf(o.id));
        });
        post("/traffic/order/update", true, (r, a) -> updateOrder(r, a));

        // ---- general data (GeneralApi)
        get("/version", false, (r, a) -> new JSONObject(new LinkedHashMap<>(version)));
        get("/config", false, (r, a) -> {
            JSONArray out = new JSONArray();
            for (Map.Entry<String, String> e : config.entrySet()) {
                out.add(obj("key", e.getKey(), "value", e.getValue()));
            }
            return out;
        });
        get("/banners", false, (r, a) -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : banners) {
                JSONObject shown = new JSONObject(new LinkedHashMap<>(b));
                shown.put("imageUrl", baseUrl() + "static/banner-" + b.get("id") + ".png");
                out.add(shown);
            }
            return out;
        });
        get("/animation", false, (r, a) -> obj("type", 1, "value", "connect", "background", "#1E88E5",
                "remark", "connect animation", "createDate", date(now()),
                "items", arr(obj("type", 1, "url", baseUrl() + "static/anim-1.png", "x", 0, "y", 0,
                        "width", 64, "height", 64, "min", 1, "max", 3, "speed", 1000))));
        get("/notification", true, (r, a) -> {
            List<JSONObject> out = visibleNotifications(a);
            return page(out, r);
        });
        get("/notification/top", true, (r, a) -> {
            List<JSONObject> out = visibleNotifications(a);
            if (out.isEmpty()) {
                throw new Refusal(404, 5001, "no notification");
            }
            return out.get(0);
        });
        get("/notification/count", true, (r, a) -> {
            int lastId = intParam(r, "lastId", 0);
            int newer = 0;
            for (JSONObject n : visibleNotifications(a)) {
                newer += n.getIntValue("id") > lastId ? 1 : 0;
            }
            return done("count", String.valueOf(newer));
        });
        post("/feedback", true, (r, a) -> {
            String content = required(r, "content");
            feedback.add(obj("id", ++nextId, "userId", a.id, "deviceId", r.deviceId, "content", content,
                    "email", r.params.get("email"), "createDate", date(now())));
            return done("thanks for the feedback", null);
        });
    }

    // ---------------------------------------------------------------- accounts

    private Object signUp(Recorded r) {
        String username = required(r, "username");
        String password = required(r, "password");
        if (accountByUsername(username) != null) {
            throw new Refusal(400, 2007, "this user name is taken");
        }
        Account a = newAccount(2, r.deviceId);
        a.username = username;
        a.password = password;
        a.nickname = username;
        String invite = r.params.get("inviteCode");
        if (invite != null && !invite.isEmpty()) {
            for (Account inviter : accounts.values()) {
                if (invite.equalsIgnoreCase(inviter.inviteCode) && inviter != a) {
                    a.invitedBy = inviter.id;
                    addCoins(inviter, 100, "invited " + username);
                }
            }
        }
        return done("signed up", a.id);
    }

    private Object signIn(Recorded r) {
        int type = intParam(r, "type", 0);
        Account a;
        if (type == 1) {
            if (r.deviceId == null || r.deviceId.isEmpty()) {
                throw new Refusal(400, 2009, "no device id");
            }
            a = null;
            for (Account each : accounts.values()) {
                if (each.type == 1 && r.deviceId.equals(each.deviceId)) {
                    a = each;
                }
            }
            if (a == null) {
                a = newAccount(1, r.deviceId);
                a.nickname = "Guest " + a.id;
            }
        } else if (type == 11) {
            String platformId = required(r, "platformId");
            a = accountByPlatform(platformId);
            if (a == null) {
                // platformBinding 1 (the app's first try) asks for the bound account: 2001 lets the app
                // offer sign up / sign in to bind; 0 (its Cancel) makes a new account of the platform's own
                if (intParam(r, "platformBinding", 0) == 1) {
                    throw new Refusal(400, CODE_PLATFORM_NOT_BOUND, "this account is not bound yet");
                }
                a = newAccount(11, r.deviceId);
                a.nickname = r.params.get("nickname");
                a.avatar = r.params.get("avatar");
                a.platforms.add(obj("id", ++nextId, "type", "11", "platformId", platformId,
                        "platformAccount", r.params.get("platformAccount")));
            }
        } else {
            a = accountByUsername(required(r, "username"));
            if (a == null) {
                throw new Refusal(400, 2003, "no such user");
            }
            if (!a.password.equals(r.params.get("password"))) {
                throw new Refusal(400, 2003, "wrong password");
            }
        }
        String token = newToken();
        tokens.put(token, a.id);
        return userJson(a, token);
    }

    private Object verifyEmail(Recorded r, Account a) {
        String email = required(r, "email");
        String key = email + "|" + r.params.get("type");
        String code = emailCodes.get(key);
        if (code == null || !code.equals(r.params.get("code"))) {
            throw new Refusal(400, 2004, "wrong code");
        }
        emailCodes.remove(key);
        Account owner = accountByEmail(email);
        if (owner == null) {
            a.email = email;
        }
        verifiedEmails.put(email, now());
        return done("email verified", email);
    }

    private Object bindPlatform(Recorded r, Account a) {
        String platformId = required(r, "platformId");
        Account holder = accountByPlatform(platformId);
        if (holder == a) {
            return done("already bound", platformId);
        }
        if (holder != null) {
            if (intParam(r, "force", 0) != 1) {
                throw new Refusal(400, CODE_PLATFORM_TAKEN, "bound to another account");
            }
            holder.platforms.removeIf(p -> platformId.equals(p.getString("platformId")));
        }
        a.platforms.add(obj("id", ++nextId, "type", r.params.get("type"), "platformId", platformId,
                "platformAccount", r.params.get("platformAccount")));
        return done("bound", platformId);
    }

    private Account newAccount(int type, String deviceId) {
        Account a = new Account();
        a.id = String.valueOf(++nextId);
        a.type = type;
        a.deviceId = deviceId;
        a.inviteCode = Integer.toString(Integer.parseInt(a.id) * 7919 + 100000, 36).toUpperCase();
        a.trafficFlowLimitedBegin = now() / 1000;
        a.lineId = lines.get(0).getIntValue("id");
        JSONObject plan = coinsPlans.get(0);
        a.gifts.add(obj("id", String.valueOf(++nextId), "name", plan.getString("name"),
                "cdkey", "G" + a.inviteCode + nextId, "plan_id", plan.getString("id"), "user_id", a.id,
                "effect_time", now() / 1000, "gain_time", now() / 1000, "create_time", now() / 1000,
                "effect_date", date(now()), "gain_date", date(now()), "over_date", date(now() + 30 * DAY * 1000)));
        accounts.put(a.id, a);
        return a;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private Account accountByUsername(String username) {
        for (Account a : accounts.values()) {
            if (username.equals(a.username)) {
                return a;
            }
        }
        return null;
    }

    private Account accountByEmail(String email) {
        for (Account a : accounts.values()) {
            if (email.equalsIgnoreCase(a.email)) {
                return a;
            }
        }
        return null;
    }

    private Account accountByPlatform(String platformId) {
        for (Account a : accounts.values()) {
            for (JSONObject p : a.platforms) {
                if (platformId.equals(p.getString("platformId"))) {
                    return a;
                }
            }
        }
        return null;
    }

    private JSONObject userJson(Account a, String token) {
        int level = vipLevel(a);
        // absent text fields go out as "" (a guest has no username or platform account), as the app stores them
        String platformAccount = a.platforms.isEmpty() ? "" : a.platforms.get(0).getString("platformAccount");
        return obj("id", a.id, "type", a.type, "username", a.username == null ? "" : a.username, "nickname", a.nickname,
                "avatar", a.avatar, "email", a.email, "gender", 0, "token", token, "vip", level,
                "vipName", VIP_NAMES[level], "vipOverTime", a.vipOverTime, "lastSignTime", a.lastSignTime,
                "platformAccount", platformAccount, "trafficFlow", a.trafficFlow,
                "trafficDuration", a.trafficDuration, "trafficFlowLimitedBegin", a.trafficFlowLimitedBegin);
    }

    // ---------------------------------------------------------------- VIP and orders

    private int vipLevel(Account a) {
        return a.vipOverTime > now() / 1000 ? a.vipId : VIP_NORMAL;
    }

    private void grantVip(Account a, int vipId, int days) {
        long nowSec = now() / 1000;
        long base = Math.max(nowSec, a.vipOverTime);
        if (vipLevel(a) == VIP_NORMAL || vipId > a.vipId) {
            a.vipId = vipId;
            a.vipEffectTime = nowSec;
            base = nowSec;
        }
        a.vipOverTime = base + days * DAY;
    }

    private JSONObject vipJson(Account a) {
        int level = vipLevel(a);
        boolean active = level > VIP_NORMAL;
        return obj("id", String.valueOf(level), "name", VIP_NAMES[level],
                "duration", active ? (a.vipOverTime - now() / 1000) : 0,
                "effect_time", active ? a.vipEffectTime : 0, "effect_date", active ? date(a.vipEffectTime * 1000) : null,
                "over_time", a.vipOverTime, "over_date", a.vipOverTime > 0 ? date(a.vipOverTime * 1000) : null,
                "keep_time", String.valueOf(level == VIP_NORMAL ? 3600 : 0),
                "bandwidth", String.valueOf(level * 10), "netflow", String.valueOf(level == VIP_NORMAL ? 1024 : 0),
                "pay_type", 1);
    }

    /** The paid upgrade from the account's level to the next one, priced for the days left. */
    private JSONObject vipUpgradePlan(Account a) {
        int level = vipLevel(a);
        JSONObject to = null;
        for (JSONObject p : vipPlans) {
            if (p.getIntValue("vipId") == level + 1 && p.getIntValue("duration") == 30) {
                to = p;
            }
        }
        if (level == VIP_NORMAL || to == null) {
            throw new Refusal(400, 3006, "no upgrade for this account");
        }
        long daysLeft = Math.max(1, (a.vipOverTime - now() / 1000) / DAY);
        double perDay = Double.parseDouble(to.getString("price")) / 30.0;
        return obj("id", to.getString("id"), "fromPlanId", 0, "fromPlanName", VIP_NAMES[level],
                "toPlanId", to.getIntValue("id"), "toPlanName", to.getString("name"),
                "duration", String.valueOf(daysLeft), "price", String.format("%.2f", perDay * daysLeft / 2));
    }

    /** Converting the days left to the next level at half the days, without payment. */
    private JSONObject vipConversion(Account a) {
        int level = vipLevel(a);
        if (level == VIP_NORMAL || level + 1 >= VIP_NAMES.length) {
            throw new Refusal(400, 3006, "no upgrade for this account");
        }
        long overDay = Math.max(0, (a.vipOverTime - now() / 1000) / DAY);
        long newDay = overDay / 2;
        // the dates as epoch milliseconds: the app formats them with new Date(Long.valueOf(..)) (VipActivity)
        return obj("id", String.valueOf(level + 1), "overDate", String.valueOf(a.vipOverTime * 1000), "overDay", overDay,
                "newDate", String.valueOf(now() + newDay * DAY * 1000), "newDay", newDay);
    }

    private Object createOrder(Recorded r, Account a, boolean traffic) {
        JSONObject plan = byId(traffic ? trafficPlans : vipPlans, intParam(r, "planId", -1));
        if (plan == null) {
            throw new Refusal(404, 3011, "no such plan");
        }
        Order o = new Order();
        o.id = ++nextId;
        o.created = now();
        o.no = "O" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created)) + o.id;
        o.accountId = a.id;
        o.traffic = traffic;
        o.planId = plan.getIntValue("id");
        o.planName = plan.getString("name");
        o.price = plan.getString("price");
        o.type = intParam(r, "type", 1);
        o.payType = r.params.get("payType");
        orders.add(o);
        return orderJson(o);
    }

    private Object updateOrder(Recorded r, Account a) {
        Order o = ownOrder(a, intParam(r, "orderId", -1));
        int status = intParam(r, "status", -1);
        if (status == ORDER_PAID) {
            throw new Refusal(400, 3007, "payment is confirmed by the payment service only");
        }
        if (o.status == ORDER_PAID) {
            throw new Refusal(400, 3008, "the order is paid");
        }
        o.status = status;
        o.purchaseNo = r.params.get("purchaseNo");
        o.purchasePrice = r.params.get("purchasePrice");
        return done("order updated", String.valueOf(o.id));
    }

    private Order ownOrder(Account a, int id) {
        for (Order o : orders) {
            if (o.id == id && o.accountId.equals(a.id)) {
                return o;
            }
        }
        throw new Refusal(404, 3004, "no such order");
    }

    private Order ownOrderByNo(Account a, String no) {
        Order o = orderByNo(no);
        if (o == null || !o.accountId.equals(a.id)) {
            throw new Refusal(404, 3004, "no such order");
        }
        return o;
    }

    private Order orderByNo(String no) {
        for (Order o : orders) {
            if (o.no.equals(no)) {
                return o;
            }
        }
        return null;
    }

    private Order paidOrder(Account a, int id) {
        Order o = ownOrder(a, id);
        if (o.status != ORDER_PAID) {
            throw new Refusal(400, 3005, "the order is not paid");
        }
        return o;
    }

    /** Gives the account what the paid order bought, once. */
    private void applyOrder(Order o) {
        if (o.applied) {
            return;
        }
        o.applied = true;
        Account a = accounts.get(o.accountId);
        if (o.traffic) {
            JSONObject plan = byId(trafficPlans, o.planId);
            // A traffic plan's duration is its expiry time in seconds (the app shows it as a date;
            // negative: no expiry).
            long expire = plan.getLongValue("duration");
            long over = expire < 0 ? now() + 100L * 365 * DAY * 1000 : expire * 1000;
            a.trafficItems.add(obj("plan_id", o.planId, "used", 0L, "flow", plan.getLongValue("flow"),
                    "create_time", now() / 1000, "over_time", over / 1000, "over_date", date(over),
                    "name", plan.getString("name")));
        } else {
            JSONObject plan = byId(vipPlans, o.planId);
            grantVip(a, plan.getIntValue("vipId"), plan.getIntValue("duration"));
        }
    }

    private JSONObject orderJson(Order o) {
        return obj("id", o.id, "no", o.no, "date", date(o.created), "price", o.price, "type", o.type,
                "typeValue", o.traffic ? "traffic" : "vip", "payType", o.payType, "payTypeValue", o.payType,
                "status", o.status, "statusValue", o.status == ORDER_PAID ? "paid" : o.status == ORDER_UNPAID ? "unpaid" : "closed",
                "vipPlanId", o.planId, "vipPlanName", o.planName, "purchaseId", "201".equals(o.payType) ? "sku_" + o.planId : o.purchaseNo,
                "purchaseNo", o.purchaseNo, "purchasePrice", o.purchasePrice,
                "payUrl", baseUrl() + "pay/page?orderNo=" + o.no, "payPath", "pay/page?orderNo=" + o.no,
                "qrCode", baseUrl() + "pay/page?orderNo=" + o.no);
    }

    // ---------------------------------------------------------------- coins and sign

    private void addCoins(Account a, int coins, String name) {
        a.coins += coins;
        a.coinsUpdateTime = now() / 1000;
        a.coinLogs.add(obj("id", ++nextId, "name", name, "coins", coins,
                "payment", coins >= 0 ? "1" : "-1", "createDate", date(now())));
    }

    private JSONObject signInfo(Account a) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        String month = new SimpleDateFormat("yyyy-MM-").format(c.getTime());
        StringBuilder days = new StringBuilder();
        int inMonth = 0;
        for (String d : a.signDates) {
            if (d.startsWith(month)) {
                inMonth++;
                days.append(days.length() == 0 ? "" : ",").append(Integer.parseInt(d.substring(8)));
            }
        }
        return obj("id", a.id, "days", a.signDays, "days_in_month", inMonth,
                "total_days_in_month", c.getActualMaximum(Calendar.DAY_OF_MONTH),
                "last_sign_time", a.lastSignTime, "date_in_month", days.toString());
    }

    // ---------------------------------------------------------------- tickets

    private Object createTicket(Recorded r, Account a) {
        Ticket t = new Ticket();
        t.id = ++nextId;
        t.accountId = a.id;
        t.title = required(r, "title");
        t.content = required(r, "content");
        t.type = r.params.get("type");
        JSONObject type = byId(ticketTypes, intParam(r, "type", -1));
        t.typeValue = type == null ? t.type : type.getString("name");
        t.userId = r.params.getOrDefault("userId", NOT_APPLICABLE);
        t.deviceId = r.params.getOrDefault("deviceId", NOT_APPLICABLE);
        if (!NOT_APPLICABLE.equals(t.userId) && !t.userId.equals(a.id)) {
            throw new Refusal(403, 4003, "not your account");
        }
        // the ticket's number among this account's tickets ("#<position> - <title>" in the app)
        t.position = String.valueOf(tickets.stream().filter(o -> o.accountId.equals(a.id)).count() + 1);
        t.nickname = a.nickname;
        t.created = now();
        t.updated = t.created;
        tickets.add(t);
        return done("ticket created", String.valueOf(t.id));
    }

    private Ticket ownTicket(Recorded r, Account a, String id) {
        for (Ticket t : tickets) {
            if (String.valueOf(t.id).equals(id)) {
                if (t.accountId.equals(a.id) || (r.deviceId != null && r.deviceId.equals(t.deviceId))) {
                    return t;
                }
                throw new Refusal(403, 4003, "not your ticket");
            }
        }
        throw new Refusal(404, 4004, "no such ticket");
    }

    private static String pathId(Recorded r) {
        Matcher m = TICKET_PATH.matcher(r.path);
        return m.matches() ? m.group(1) : "";
    }

    private static String ticketStatus(int status) {
        return status == 3 ? "closed" : "open";
    }

    private JSONObject ticketJson(Ticket t) {
        return obj("id", t.id, "userId", t.userId, "deviceId", t.deviceId, "type", t.type, "typeValue", t.typeValue,
                "position", t.position, "nickname", t.nickname, "title", t.title, "content", t.content,
                "status", t.status, "statusValue", ticketStatus(t.status), "createDate", date(t.created),
                "updateTime", t.updated / 1000);
    }

    // ---------------------------------------------------------------- lines and traffic

    private JSONObject currentLine(Account a) {
        JSONObject line = a == null ? null : byId(lines, a.lineId);
        return line != null ? line : lines.get(0);
    }

    /** A line as the app reads it; its address is this server's own, so a probe reaches it. */
    private JSONObject lineJson(JSONObject line) {
        JSONObject out = new JSONObject(new LinkedHashMap<>(line));
        out.put("host", server.getAddress().getHostString());
        out.put("port", String.valueOf(port()));
        out.put("vipName", VIP_NAMES[line.getIntValue("vipId")]);
        // the speed test's profile, "password|method|||||protocol|protocol param|obfs|obfs param" in the
        // secret's format; the password in the hex form the app hands the tunnel for a connection
        JSONObject s = lineSecrets.get(line.getIntValue("id"));
        out.put("zip", encodeSecret(String.join("|", HexXorCodec.encodeHexString(s.getString("password")),
                s.getString("encrypt"), "", "", "", "", "", "", "")));
        return out;
    }

    private JSONObject secretJson(JSONObject line) {
        JSONObject s = lineSecrets.get(line.getIntValue("id"));
        return obj("id", s.getString("id"), "name", line.getString("name"),
                "host", server.getAddress().getHostString(), "port", port(), "encrypt", s.getString("encrypt"),
                "password", s.getString("password"), "remark", line.getString("location"),
                "line", lineJson(line), "line_id", line.getString("id"), "pc", 0);
    }

    /**
     * The line secret's format, built with the app's own encoder: HexXorCodec.encodeHexString of
     * the JSON, zlib deflate, Base64 without padding with '/' written as '-'.
     */
    static String encodeSecret(String json) {
        byte[] hex = HexXorCodec.encodeHexString(json).getBytes(StandardCharsets.UTF_8);
        Deflater deflater = new Deflater();
        deflater.setInput(hex);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return Base64.getEncoder().withoutPadding().encodeToString(out.toByteArray()).replace('/', '-');
    }

    private void addTraffic(Account a, String lineId, long flow, long duration, long planFlow) {
        a.trafficFlow += Math.max(0, flow);
        a.trafficDuration += Math.max(0, duration);
        if (lineId != null) {
            a.lineFlow.merge(lineId, Math.max(0, flow), Long::sum);
        }
        long left = Math.max(0, planFlow);
        for (JSONObject item : a.trafficItems) {
            if (left == 0) {
                break;
            }
            if (item.getLongValue("over_time") > now() / 1000) {
                long room = item.getLongValue("flow") - item.getLongValue("used");
                long take = Math.min(room, left);
                item.put("used", item.getLongValue("used") + take);
                left -= take;
            }
        }
    }

    private JSONObject trafficJson(Account a) {
        long planFlow = 0;
        long planUsed = 0;
        JSONArray items = new JSONArray();
        for (JSONObject item : a.trafficItems) {
            if (item.getLongValue("over_time") > now() / 1000) {
                planFlow += item.getLongValue("flow");
                planUsed += item.getLongValue("used");
                items.add(item);
            }
        }
        return obj("flow", a.trafficFlow, "duration", a.trafficDuration, "plan_flow", planFlow,
                "plan_used", planUsed, "items", items);
    }

    // ---------------------------------------------------------------- general

    private List<JSONObject> visibleNotifications(Account a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            JSONObject n = notifications.get(i);
            if ("0".equals(n.getString("userId")) || a != null && a.id.equals(n.getString("userId"))) {
                out.add(n);
            }
        }
        return out;
    }

    private Raw customerServicePage(Recorded r) {
        String userId = r.params.get("userId");
        String deviceId = r.params.get("deviceId");
        int open = 0;
        for (Ticket t : tickets) {
            boolean mine = (userId != null && userId.equals(t.userId)) || (deviceId != null && deviceId.equals(t.deviceId));
            open += mine && t.status != 3 ? 1 : 0;
        }
        String who = userId != null ? "user " + esc(userId) : "device " + esc(String.valueOf(deviceId));
        String html = "<html><body><h3>Support</h3><p>" + who + ": " + open + " open ticket(s)</p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Raw payPage(Recorded r) {
        Order o = orderByNo(String.valueOf(r.params.get("orderNo")));
        String text = o == null ? "no such order" : "order " + esc(o.no) + ": " + esc(o.planName) + ", " + esc(o.price)
                + " - " + (o.status == ORDER_PAID ? "paid" : "waiting for the payment service");
        String html = "<html><body><p>" + text + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- seeded catalogs

    private void seed() {
        String today = date(now());
        lines.add(obj("id", 1, "name", "Free 1", "type", 1, "vipId", 1, "flag", "us", "active", 1,
                "bandwidth", "10", "netflow", "0", "location", "Local A", "locationCode", 1224,
                "countryId", 1, "countryName", "United States", "continentId", 1, "continentName", "North America",
                "districtId", 1, "districtName", "East"));
        lines.add(obj("id", 2, "name", "VIP 1", "type", 1, "vipId", 2, "flag", "de", "active", 1,
                "bandwidth", "100", "netflow", "0", "location", "Local B", "locationCode", 1081,
                "countryId", 2, "countryName", "Germany", "continentId", 2, "continentName", "Europe",
                "districtId", 2, "districtName", "Central"));
        lines.add(obj("id", 3, "name", "SVIP 1", "type", 1, "vipId", 3, "flag", "jp", "active", 1,
                "bandwidth", "1000", "netflow", "0", "location", "Local C", "locationCode", 1109,
                "countryId", 3, "countryName", "Japan", "continentId", 3, "continentName", "Asia",
                "districtId", 3, "districtName", "Kanto"));
        for (JSONObject line : lines) {
            lineSecrets.put(line.getIntValue("id"), obj("id", "s" + line.get("id"),
                    "encrypt", "chacha20-ietf-poly1305", "password", newToken().substring(0, 16)));
        }
        // Pay types are the app's PayChannel codes (201 Google Play, 301 Alipay), merchants its view types
        // (2 Google, 3 Alipay); plan ids are level * 1000 + the app's period code (201 one month, 203 three, 301 a year).
        JSONArray payTypes = arr(obj("type", "201", "name", "Google Play", "merchant", "2"),
                obj("type", "301", "name", "Alipay", "merchant", "3"));
        Object[][] plans = {{2201, "VIP 1 month", 2, 30, "4.99"}, {2301, "VIP 12 months", 2, 365, "39.99"},
                {3201, "SVIP 1 month", 3, 30, "9.99"}, {3203, "SVIP 3 months", 3, 90, "24.99"}};
        for (Object[] p : plans) {
            vipPlans.add(obj("id", p[0], "name", p[1], "vipId", p[2], "vipName", VIP_NAMES[(Integer) p[2]],
                    "duration", p[3], "durationName", p[3] + " days", "price", p[4],
                    "prices", arr(obj("key", "USD", "value", p[4])), "payType", "201,301", "payTypes", payTypes,
                    "payMerchant", "2,3"));
        }
        coinsPlans.add(obj("id", 1, "name", "VIP 1 day", "img_path", "", "coins", 100, "exchanged", 0,
                "create_date", today, "exchange_rules", "100 coins for 1 day of VIP", "description", "1 day of VIP",
                "vipId", 2, "days", 1));
        coinsPlans.add(obj("id", 2, "name", "VIP 7 days", "img_path", "", "coins", 600, "exchanged", 0,
                "create_date", today, "exchange_rules", "600 coins for 7 days of VIP", "description", "7 days of VIP",
                "vipId", 2, "days", 7));
        // Traffic plans: flow in KiB, duration = expiry time in seconds, pay types as on the VIP plans.
        addTrafficPlan("10 GB", "2.99", "10 GB for 30 days", 10L * 1024 * 1024, now() / 1000 + 30 * DAY, "201,301", "2,3");
        addTrafficPlan("50 GB", "9.99", "50 GB for 90 days", 50L * 1024 * 1024, now() / 1000 + 90 * DAY, "201,301", "2,3");
        tasks.add(obj("id", 1, "type", 101, "title", "Daily sign", "desc", "Sign in every day", "icon", "",
                "btn", "Sign", "sort", 1, "dailyCount", 1));
        tasks.add(obj("id", 2, "type", 111, "title", "Watch an ad", "desc", "Coins for each ad", "icon", "",
                "btn", "Watch", "sort", 2, "dailyCount", 3));
        tasks.add(obj("id", 3, "type", 102, "title", "Invite friends", "desc", "100 coins per friend", "icon", "",
                "btn", "Invite", "sort", 3, "dailyCount", 0));
        ticketTypes.add(obj("id", 1, "name", "Connection"));
        ticketTypes.add(obj("id", 2, "name", "Payment"));
        ticketTypes.add(obj("id", 3, "name", "Other"));
        recommends.add(obj("id", 2, "name", "VIP", "textColor", "#FFFFFF", "backColor", "#1E88E5",
                "btnOpen", "Get VIP", "btnUpdate", "Renew", "recommends", arr("All VIP lines", "100 Mbps")));
        recommends.add(obj("id", 3, "name", "SVIP", "textColor", "#FFFFFF", "backColor", "#8E24AA",
                "btnOpen", "Get SVIP", "btnUpdate", "Upgrade", "recommends", arr("All lines", "1000 Mbps")));
        recommends.add(obj("id", 4, "name", "Gold", "textColor", "#FFFFFF", "backColor", "#C9A227",
                "btnOpen", "Get Gold", "btnUpdate", "Convert", "recommends", arr("All lines", "Priority support")));
        banners.add(obj("id", 1, "title", "Welcome", "content", "Try a VIP line", "link", "", "createDate", today));
        notifications.add(obj("id", ++nextId, "userId", "0", "title", "Welcome", "content", "Thanks for joining",
                "level", 1, "createDate", today));
        config.put("hostRetry", "1");
        config.put("notice", "1");
        config.put("lineActive", "10");
        config.put("trafficUpdateRate", "60");
        // the connect screen's interstitial timing "max seconds,interval ms,retries,delay" (read unchecked)
        config.put("adsConnectedConfig", "10,1000,5,2");
        // ad slots as RemoteConfig reads them: "enabled,unit,interval seconds,timeout"; each slot
        // has a unit (getAdsUnitId reads it unchecked), and all are switched off
        for (String slot : new String[] {"BannerConnect", "BannerConnectTest", "BannerLines", "BannerSign",
                "BannerDailyLucky", "NativeConnect", "NativeConnectTest", "NativeDiscover", "NativeLines",
                "NativeSign", "NativeDaily", "InitializedConnect", "InitializedSplash", "InitializedDiscover",
                "Incentive", "Splash"}) {
            config.put("ads" + slot, "0," + slot.toLowerCase() + ",30,5000");
        }
        version.put("id", 1);
        version.put("name", "1.0");
        version.put("code", 1);
        version.put("content", "current version");
        version.put("url", "");
        version.put("md5", "");
        version.put("qrCodeUrl", "");
        version.put("forceUpload", false);
        version.put("createDate", today);
    }

    // ---------------------------------------------------------------- small helpers

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC");

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JSONArray arr(Object... items) {
        JSONArray a = new JSONArray();
        Collections.addAll(a, items);
        return a;
    }

    private static JSONObject byId(List<JSONObject> list, int id) {
        for (JSONObject o : list) {
            if (o.getIntValue("id") == id) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject done(String message, String result) {
        return obj("code", SUCCESS, "message", message, "result", result);
    }

    private static JSONObject page(List<JSONObject> all, Recorded r) {
        int page = Math.max(1, intParam(r, "page", 1));
        int size = intParam(r, "size", 20);
        size = size <= 0 ? 20 : size;
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return obj("currentPage", page, "pageNumber", (all.size() + size - 1) / size, "total", all.size(),
                "end", to >= all.size(), "items", new JSONArray(new ArrayList<>(all.subList(from, to))));
    }

    private static String required(Recorded r, String name) {
        String v = r.params.get(name);
        if (v == null || v.isEmpty()) {
            throw new Refusal(400, 1001, name + " is required");
        }
        return v;
    }

    private static int intParam(Recorded r, String name, int fallback) {
        try {
            return Integer.parseInt(r.params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long longParam(Recorded r, String name) {
        try {
            return Long.parseLong(r.params.get(name).trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
