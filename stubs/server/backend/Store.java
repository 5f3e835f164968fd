package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/** The stand-in backend's in-memory data (rows are JSON objects keyed by the app beans' field names) and shared helpers. */
class Store {

    /** A business error: answered as HTTP 200 with a non-zero code and the message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(1, message);
        }
    }

    /** Hands a notice {code, message, data} to the NIM stand-in for the account; run alone, there is no IM in the process. */
    static void push(String from, String to, int code, String message, JsonObject data) {
        String content = obj("code", code, "message", message, "data", data).toString();
        try {
            NimStore.pushCustomNotification(from, to, content);
        } catch (LinkageError | RuntimeException e) {
            System.out.println("notice to " + to + ": " + content);
        }
    }

    /** Sends a text message from one account to another through the NIM stand-in, as the IM server would. */
    static void sendText(final String from, final String to, final String text) {
        try {
            NimStore.post(() -> MsgServiceImpl.sendAs(from, MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text)));
        } catch (LinkageError | RuntimeException e) {
            System.out.println("message from " + from + " to " + to + ": " + text);
        }
    }

    static final int OK = 0, ERROR = 1, UNPAID = 2, NO_LOGIN = 401;
    static final String[] PUBLIC_FIELDS = {"user_id", "user_no", "nickname", "url", "url_thum", "gender", "province",
            "city", "sign_info", "url_video", "url_audio", "is_rcv_video", "is_rcv_audio", "is_seller", "user_type"};

    final Random random = new Random();
    String baseUrl = "";
    boolean printSms;
    private int nextId = 1;

    final Map<String, JsonObject> devices = new LinkedHashMap<>();      // by dvc_no
    final Map<String, JsonObject> smsCodes = new LinkedHashMap<>();     // by tele_no
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> services = new LinkedHashMap<>();
    final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    final Map<Integer, JsonObject> follows = new LinkedHashMap<>();     // concern_id -> {concern_id, fm, to}
    final Map<Integer, JsonObject> blacks = new LinkedHashMap<>();      // black_id -> {black_id, fm, to}
    final Map<Integer, JsonObject> files = new LinkedHashMap<>();
    final Map<Integer, byte[]> fileBytes = new LinkedHashMap<>();
    final Map<Integer, JsonObject> identities = new LinkedHashMap<>();  // by user_id
    final Map<Integer, JsonObject> banks = new LinkedHashMap<>();       // by user_id
    final Map<String, JsonObject> payments = new LinkedHashMap<>();     // by out_trade_no
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();        // by room_no
    final Map<String, JsonObject> versions = new LinkedHashMap<>();     // by os_name/app_identifier
    final List<JsonObject> ledger = new ArrayList<>();     // {user_id, other_id, diamond_qty (signed), title, created_time, time}
    final List<JsonObject> visits = new ArrayList<>();     // {fm, to, time}
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonObject> giftsSent = new ArrayList<>();
    final List<JsonObject> withdrawals = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> groupMessages = new ArrayList<>();
    final List<JsonObject> links = new ArrayList<>();

    // Catalogues the app reads (gifts, subjects, recharge and VIP plans, review labels, config).
    final JsonArray gifts = new JsonArray(), subjects = new JsonArray(), diamonds = new JsonArray(),
            members = new JsonArray(), reviewLabels = new JsonArray(), ads = new JsonArray();
    final JsonObject cfg = new JsonObject();

    Store() {
        String[][] g = {{"rose", "Rose", "1"}, {"kiss", "Kiss", "5"}, {"sleep", "Sleep", "20"},
                {"diamond", "Diamond", "50"}, {"car", "Car", "200"}, {"house", "House", "1000"}};
        for (String[] r : g) gifts.add(obj("code", r[0], "name", r[1], "diamond_qty", Double.parseDouble(r[2])));
        subjects.add(subject(1, "Video chat", "video", false, "minute", 10, 20, 50));
        subjects.add(subject(2, "Voice chat", "audio", false, "minute", 5, 10, 20));
        subjects.add(subject(3, "Dinner date", "o2o", true, "time", 300, 500, 1000));
        int[][] d = {{1, 60, 6, 0}, {2, 300, 30, 5}, {3, 980, 98, 10}, {4, 3000, 298, 15}};
        for (int[] r : d) diamonds.add(obj("diamond_id", r[0], "name", r[1] + " diamonds", "diamond_qty", (double) r[1],
                "price", (double) r[2], "free_percent", r[3], "status", 6));
        members.add(obj("member_id", 1, "title", "VIP month", "description", "30 days of VIP", "price", 30.0, "days", 30));
        members.add(obj("member_id", 2, "title", "VIP year", "description", "365 days of VIP", "price", 298.0, "days", 365));
        String[][] l = {{"Friendly", "good"}, {"Punctual", "good"}, {"Good voice", "good"}, {"Rude", "bad"}, {"Late", "bad"}};
        for (int i = 0; i < l.length; i++)
            reviewLabels.add(obj("rvw_enum_id", i + 1, "content", l[i][0], "review_type", l[i][1], "orderby", i + 1, "status", 6));
        cfg.addProperty("slogan", "Meet and talk");
        cfg.addProperty("chat_msg_diamond", 1.0);
        cfg.addProperty("free_chat_num", 3);
        cfg.addProperty("is_video_talk", true);
        cfg.addProperty("is_dial_video", true);
        cfg.addProperty("is_dial_audio", true);
        cfg.addProperty("is_game", true);
        cfg.addProperty("snapshot_interval", 30);
        cfg.addProperty("first_charge_second", 60);
        cfg.addProperty("video_free_duration", 10);
        cfg.addProperty("video_diamond_qty", 10.0);
        // The customer-service account every contact list shows.
        JsonObject secretary = newUser("", "F");
        secretary.addProperty("user_type", "secretary");
        secretary.addProperty("nickname", "Secretary");
    }

    private static JsonObject subject(int id, String title, String type, boolean o2o, String unit, int... prices) {
        JsonArray p = new JsonArray();
        for (int price : prices) p.add(obj("price", (double) price, "unit", unit));
        return obj("subject_id", id, "title", title, "subject_type", type, "is_o2o", o2o, "unit", unit,
                "charge_unit", 1, "prices", p);
    }

    int id() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return null;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(json(o));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    /** A string field; "" when not given. */
    static String s(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    /** An int field; 0 when not given. */
    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static double d(JsonObject o, String k) {
        try {
            return has(o, k) && !s(o, k).isEmpty() ? o.get(k).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            throw new Fail(k + " is not a number");
        }
    }

    static boolean b(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonPrimitive() && (o.get(k).getAsJsonPrimitive().isBoolean()
                ? o.get(k).getAsBoolean() : "true".equals(s(o, k)) || "1".equals(s(o, k)));
    }

    static String need(JsonObject o, String k, String what) {
        String v = s(o, k).trim();
        if (v.isEmpty()) throw new Fail(what + " is required");
        return v;
    }

    static JsonObject wrap(String key, List<JsonObject> list) {
        return obj(key, list);
    }

    /** One page: pager.seq is an item offset, pager.rows the page size; no pager gives the whole list. */
    static <T> List<T> page(List<T> all, JsonObject pager) {
        if (pager == null) return all;
        int seq = Math.max(0, i(pager, "seq")), rows = i(pager, "rows") > 0 ? i(pager, "rows") : 10;
        return seq >= all.size() ? new ArrayList<T>() : all.subList(seq, Math.min(all.size(), seq + rows));
    }

    // ---- users ----

    JsonObject newUser(String teleNo, String gender) {
        int id = id();
        JsonObject u = obj("user_id", id, "user_no", String.valueOf(100000 + id), "token", UUID.randomUUID().toString(),
                "im_pwd", Long.toHexString(random.nextLong()), "tele_no", teleNo, "gender", "F".equals(gender) ? "F" : "M",
                "nickname", "User" + (100000 + id), "diamond_qty", 0.0, "status", 6, "user_type", "normal",
                "is_free", false, "is_seller", false, "is_rcv_video", true, "is_rcv_audio", true, "is_rcv_push", true,
                "is_o2o_pay", false, "is_video_disable", false, "is_upgrade_member", false, "created_time", now());
        users.put(id, u);
        return u;
    }

    JsonObject userById(int id) {
        JsonObject u = users.get(id);
        if (u == null) throw new Fail("no such user");
        return u;
    }

    JsonObject userByNo(String userNo) {
        for (JsonObject u : users.values()) if (s(u, "user_no").equals(userNo)) return u;
        throw new Fail("no such user: " + userNo);
    }

    JsonObject userByTele(String teleNo) {
        if (teleNo.isEmpty()) return null;
        for (JsonObject u : users.values()) if (s(u, "tele_no").equals(teleNo)) return u;
        return null;
    }

    JsonObject userByToken(String token) {
        if (token.isEmpty()) return null;
        for (JsonObject u : users.values()) if (s(u, "token").equals(token)) return u;
        return null;
    }

    int fans(int userId) {
        int n = 0;
        for (JsonObject f : follows.values()) if (i(f, "to") == userId) n++;
        return n;
    }

    /** Diamonds a user received from others since a time (popularity, anchor rank); refunds are not income. */
    double received(int userId, long since) {
        double sum = 0;
        for (JsonObject e : ledger)
            if (i(e, "user_id") == userId && d(e, "diamond_qty") > 0 && i(e, "other_id") != 0 && d(e, "time") >= since
                    && !"refund".equals(s(e, "title")))
                sum += d(e, "diamond_qty");
        return sum;
    }

    /** Diamonds a user paid to others since a time, less refunds (richer rank). */
    double spent(int userId, long since) {
        double sum = 0;
        for (JsonObject e : ledger)
            if (i(e, "user_id") == userId && i(e, "other_id") != 0 && d(e, "time") >= since
                    && (d(e, "diamond_qty") < 0 || "refund".equals(s(e, "title"))))
                sum -= d(e, "diamond_qty");
        return sum;
    }

    JsonObject video(JsonObject u) {
        return obj("url", s(u, "url_video"), "thum_url", s(u, "url_thum"),
                "free_duration", i(cfg, "video_free_duration"), "diamond_qty", d(cfg, "video_diamond_qty"));
    }

    /** The profile others see. */
    JsonObject pub(JsonObject u) {
        JsonObject p = new JsonObject();
        for (String k : PUBLIC_FIELDS) if (has(u, k)) p.add(k, u.get(k));
        int id = i(u, "user_id");
        p.addProperty("fans_cnt", fans(id));
        p.addProperty("popularity", (long) received(id, 0));
        p.add("video", video(u));
        return p;
    }

    /** The full own profile, token and im_pwd included. */
    JsonObject own(JsonObject u) {
        JsonObject p = u.deepCopy();
        int id = i(u, "user_id");
        Set<Integer> visitors = new HashSet<>();
        for (JsonObject v : visits) if (i(v, "to") == id) visitors.add(i(v, "fm"));
        p.addProperty("visit_me_cnt", visitors.size());
        p.addProperty("fans_cnt", fans(id));
        p.addProperty("popularity", (long) received(id, 0));
        p.add("video", video(u));
        return p;
    }

    void visit(JsonObject fm, JsonObject to) {
        if (i(fm, "user_id") != i(to, "user_id"))
            visits.add(obj("fm", i(fm, "user_id"), "to", i(to, "user_id"), "time", System.currentTimeMillis(),
                    "last_modified_time", now()));
    }

    // ---- diamonds (a balance never goes below zero) ----

    void debit(JsonObject u, double qty, int otherId, String title) {
        if (qty < 0) throw new Fail("bad amount");
        if (!b(u, "is_free") && d(u, "diamond_qty") < qty) throw new Fail("not enough diamonds");
        if (!b(u, "is_free")) u.addProperty("diamond_qty", d(u, "diamond_qty") - qty);
        ledger.add(obj("user_id", i(u, "user_id"), "other_id", otherId, "diamond_qty", -qty, "title", title,
                "created_time", now(), "time", System.currentTimeMillis()));
    }

    void creditUser(JsonObject u, double qty, int otherId, String title) {
        u.addProperty("diamond_qty", d(u, "diamond_qty") + qty);
        ledger.add(obj("user_id", i(u, "user_id"), "other_id", otherId, "diamond_qty", qty, "title", title,
                "created_time", now(), "time", System.currentTimeMillis()));
    }

    /** Moves diamonds from one user to another, or fails leaving both unchanged. */
    void move(JsonObject from, JsonObject to, double qty, String title) {
        if (i(from, "user_id") == i(to, "user_id")) throw new Fail("cannot pay yourself");
        debit(from, qty, i(to, "user_id"), title);
        creditUser(to, qty, i(from, "user_id"), title);
    }
}
