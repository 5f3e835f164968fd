package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the app's backend, which can't be had: one JSON endpoint (POST /) that selects the
 * operation by act.module and act.action, a multipart upload on the same path, and GET of the stored
 * media. Everything lives in memory. Replies are {"code","message","data"}, code 0 meaning ok.
 */
public class BackendServer {

    /** The only actions a request without a valid act.token may call. */
    static final List<String> PRE_LOGIN = Arrays.asList("user/appinfo_new", "user/validcode_get", "user/tele_no_register",
            "user/login_by_valicode", "config/config_get", "gift/gift_list_get");

    private final HttpServer http;
    final Store store = new Store();
    private final Gson gson = new Gson();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
        store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
    }

    /** e.g. "http://127.0.0.1:3099/", the app's BASE_PATH. */
    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- calls only a test (or an operator) makes; the API itself never pays or credits ----

    /** Adds diamonds to a user's balance. */
    public synchronized void credit(String userNo, int diamonds) {
        store.creditUser(store.userByNo(userNo), diamonds, 0, "recharge");
    }

    /** Marks a pending WeChat/Alipay payment paid and credits what it bought; false if unknown or already paid. */
    public synchronized boolean markPaid(String orderNo) {
        return PaymentModule.markPaid(store, orderNo);
    }

    /** The out_trade_no of the last payment a user asked to start, or null. */
    public synchronized String lastPayment(String userNo) {
        String last = null;
        for (JsonObject p : store.payments.values()) if (Store.s(p, "user_no").equals(userNo)) last = Store.s(p, "out_trade_no");
        return last;
    }

    /** The operator's review: approves (status 6) a user's payout account and identity, where present. */
    public synchronized void approve(String userNo) {
        int id = Store.i(store.userByNo(userNo), "user_id");
        for (JsonObject o : new JsonObject[]{store.banks.get(id), store.identities.get(id)}) if (o != null) o.addProperty("status", 6);
    }

    /** The last SMS code issued for a phone, or null. */
    public synchronized String smsCode(String teleNo) {
        JsonObject c = store.smsCodes.get(teleNo);
        return c == null ? null : Store.s(c, "valid_code");
    }

    /** Publishes an app version that version_check then reports. */
    public synchronized void publishVersion(String osName, String appIdentifier, int verCode, String desc,
                                            boolean mandatory, String upgradeUrl) {
        store.versions.put(osName + "/" + appIdentifier, Store.obj("os_name", osName, "app_identifier", appIdentifier,
                "app_ver_code", verCode, "app_version_desc", desc, "is_mandatory_upgrade", mandatory,
                "upgrade_url", upgradeUrl, "status", 6));
    }

    /** Adds a home-page ad (type "business" opens the website). */
    public synchronized void addAd(String pictUrl, String type, String website) {
        store.ads.add(Store.obj("ad_id", store.id(), "pict_url", pictUrl, "type", type, "website", website));
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(method) && path.startsWith("/files/")) {
                media(ex, path.substring("/files/".length()));
            } else if ("POST".equals(method) && "/".equals(path)) {
                byte[] body = readAll(ex.getRequestBody());
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                JsonObject reply = type.startsWith("multipart/") ? upload(ex, type, body)
                        : call(new String(body, StandardCharsets.UTF_8));
                send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject call(String body) {
        try {
            JsonElement parsed;
            try {
                parsed = JsonParser.parseString(body);
            } catch (RuntimeException e) {
                throw new Store.Fail("bad request body");
            }
            if (!parsed.isJsonObject() || !parsed.getAsJsonObject().has("act")) throw new Store.Fail("act is required");
            JsonObject req = parsed.getAsJsonObject();
            JsonObject act = req.getAsJsonObject("act");
            JsonObject param = Store.has(req, "param") ? req.getAsJsonObject("param") : new JsonObject();
            JsonObject pager = Store.has(req, "pager") ? req.getAsJsonObject("pager") : null;
            String module = Store.s(act, "module"), action = Store.s(act, "action");
            Call c = new Call(store, action, param, pager, signedIn(act), !Store.s(act, "token").isEmpty());
            if (!PRE_LOGIN.contains(module + "/" + action)) c.me();
            Object data;
            switch (module) {
                case "user": data = UserModule.handle(c); break;
                case "config": data = ConfigModule.handle(c); break;
                case "service": data = ServiceModule.handle(c); break;
                case "payment": data = PaymentModule.handle(c); break;
                case "gift": data = GiftModule.handle(c); break;
                case "file": data = FileModule.handle(c); break;
                case "game": data = GameModule.handle(c); break;
                default: throw new Store.Fail("unknown module: " + module);
            }
            return Store.obj("code", Store.OK, "message", "ok", "data", Store.json(data));
        } catch (Store.Fail f) {
            return Store.obj("code", f.code, "message", f.getMessage());
        }
    }

    /** The user act.token belongs to, or null (before login, or a token that matches no user or another user_no). */
    private JsonObject signedIn(JsonObject act) {
        JsonObject u = store.userByToken(Store.s(act, "token"));
        String userNo = Store.s(act, "user_no");
        return u == null || (!userNo.isEmpty() && !userNo.equals(Store.s(u, "user_no"))) ? null : u;
    }

    /** multipart/form-data with one part "uploadfile"; the file's metadata comes in headers (no act, no token). */
    private synchronized JsonObject upload(HttpExchange ex, String type, byte[] body) {
        try {
            int b = type.indexOf("boundary=");
            if (b < 0) throw new Store.Fail("no boundary");
            String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] file = null;
            String fileName = "";
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int headStart = pos + delim.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(body, delim, headStart);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                if (head.contains("name=\"uploadfile\"")) {
                    file = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                    int f = head.indexOf("filename=\"");
                    if (f >= 0) fileName = head.substring(f + 10, head.indexOf('"', f + 10));
                }
                pos = next;
            }
            if (file == null) throw new Store.Fail("part uploadfile is required");
            JsonObject h = new JsonObject();
            for (String k : new String[]{"obj_id", "obj_type", "file_type", "file_property", "name", "ext_name"})
                h.addProperty(k, String.valueOf(ex.getRequestHeaders().getFirst(k) == null ? "" : ex.getRequestHeaders().getFirst(k)));
            JsonObject a = FileModule.store(store, h, fileName, file);
            return Store.obj("code", Store.OK, "message", "ok", "data", a);
        } catch (Store.Fail f) {
            return Store.obj("code", f.code, "message", f.getMessage());
        }
    }

    private synchronized void media(HttpExchange ex, String name) throws IOException {
        int dot = name.indexOf('.');
        byte[] bytes = null;
        try {
            bytes = store.fileBytes.get(Integer.parseInt(dot < 0 ? name : name.substring(0, dot)));
        } catch (NumberFormatException ignored) {
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        String mime = ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg" : ext.equals("gif") ? "image/gif"
                : ext.equals("mp4") ? "video/mp4" : ext.matches("mp3|aac|amr|m4a") ? "audio/" + ext : "application/octet-stream";
        send(ex, 200, mime, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Starts the stand-in alone: port from the first argument (default 3099, 0 = a free one). */
    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 3099);
        server.store.printSms = true;
        System.out.println("Backend stand-in listening at " + server.baseUrl());
    }
}
