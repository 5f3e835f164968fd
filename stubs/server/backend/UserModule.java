package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

/** Module "user": devices, SMS codes, register and login, profiles, follows, blacklist, reviews, ranks and more. */
class UserModule {

    static final long SMS_VALID_MS = 10 * 60 * 1000;
    static final String[] UPDATABLE = {"birthday", "nickname", "wx_no", "qq_no", "province", "city", "sign_info", "gender"};

    static Object handle(Call c) {
        Store st = c.store;
        switch (c.action) {
            case "appinfo_new": {
                String dvcNo = Store.need(c.param, "dvc_no", "dvc_no");
                JsonObject dv = st.devices.get(dvcNo);
                if (dv == null) {
                    dv = c.param.deepCopy();
                    dv.addProperty("dvc_id", st.id());
                    dv.addProperty("is_send_umeng", false);
                    st.devices.put(dvcNo, dv);
                }
                return dv;
            }
            case "validcode_get": {
                String tele = Store.need(c.param, "tele_no", "phone number");
                String type = c.s("valid_code_type");
                boolean taken = st.userByTele(tele) != null;
                if ("valid_code_register".equals(type) && taken) throw new Store.Fail("this phone is already registered");
                if ("valid_code_login".equals(type) && !taken) throw new Store.Fail("this phone is not registered");
                String code = String.format("%06d", st.random.nextInt(1000000));
                st.smsCodes.put(tele, obj("tele_no", tele, "valid_code", code, "valid_code_type", type,
                        "time", System.currentTimeMillis()));
                if (st.printSms) System.out.println("SMS code for " + tele + ": " + code);
                return obj("tele_no", tele, "valid_code_type", type, "is_register", taken);
            }
            case "tele_no_register": {
                String tele = c.s("tele_no").trim();
                if (!tele.isEmpty()) {
                    if (st.userByTele(tele) != null) throw new Store.Fail("this phone is already registered");
                    useCode(st, tele, c.s("valid_code"));
                }
                if (!c.s("user_no_by").isEmpty()) st.userByNo(c.s("user_no_by"));   // the referrer, for my_family
                JsonObject u = st.newUser(tele, c.s("gender"));
                if (c.i("dvc_id") != 0) u.addProperty("dvc_id", c.i("dvc_id"));
                for (String k : new String[]{"province", "city", "address", "login_ip", "register_type", "user_no_by"})
                    if (!c.s(k).isEmpty()) u.addProperty(k, c.s(k));
                return st.own(u);
            }
            case "login_by_valicode": {
                String tele = Store.need(c.param, "tele_no", "phone number");
                JsonObject u = st.userByTele(tele);
                if (u == null) throw new Store.Fail("this phone is not registered");
                useCode(st, tele, c.s("valid_code"));
                u.addProperty("token", java.util.UUID.randomUUID().toString());
                if (c.i("dvc_id") != 0) u.addProperty("dvc_id", c.i("dvc_id"));
                return st.own(u);
            }
            case "login_by_user_id": {
                JsonObject me = c.me();
                if (c.i("user_id") != 0 && c.i("user_id") != c.myId()) throw new Store.Fail(Store.NO_LOGIN, "please log in again");
                if (c.i("dvc_id") != 0) me.addProperty("dvc_id", c.i("dvc_id"));
                return st.own(me);
            }
            case "userinfo_get_by_user_id":
                return st.own(c.me());
            case "userinfo_get_by_user_no":
                return st.pub(st.userByNo(Store.need(c.param, "user_no", "user_no")));
            case "user_list":
            case "home": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject u : st.users.values())
                    if (i(u, "user_id") != c.myId() && !"secretary".equals(s(u, "user_type"))
                            && (c.s("gender").isEmpty() || c.s("gender").equals(s(u, "gender"))))
                        out.add(0, st.pub(u));
                return obj("users", Store.page(out, c.pager), "services", new JsonArray());
            }
            case "user_base_update": {
                JsonObject me = c.me();
                String tele = c.s("tele_no").trim();
                if (!tele.isEmpty() && !tele.equals(s(me, "tele_no"))) {
                    if (st.userByTele(tele) != null) throw new Store.Fail("this phone is already registered");
                    me.addProperty("tele_no", tele);
                }
                if (!c.s("gender").isEmpty() && !c.s("gender").matches("[MF]")) throw new Store.Fail("gender is M or F");
                for (String k : UPDATABLE) if (Store.has(c.param, k)) me.addProperty(k, c.s(k));
                return st.own(me);
            }
            case "user_video_disturb": return flag(c, "is_rcv_video");
            case "user_audio_disturb": return flag(c, "is_rcv_audio");
            case "user_push_disturb": return flag(c, "is_rcv_push");
            case "version_check": {
                JsonObject v = st.versions.get(c.s("os_name") + "/" + c.s("app_identifier"));
                if (v != null && i(v, "app_ver_code") > c.i("app_ver_code")) return v;
                return obj("os_name", c.s("os_name"), "app_identifier", c.s("app_identifier"),
                        "app_ver_code", c.i("app_ver_code"), "is_mandatory_upgrade", false);
            }
            case "concern_list_get_by_user_id": {
                List<JsonObject> users = new ArrayList<>(), secretaries = new ArrayList<>();
                for (JsonObject f : st.follows.values())
                    if (i(f, "fm") == c.myId()) {
                        JsonObject p = st.pub(st.userById(i(f, "to")));
                        p.addProperty("concern_id", i(f, "concern_id"));
                        users.add(p);
                    }
                for (JsonObject u : st.users.values()) if ("secretary".equals(s(u, "user_type"))) secretaries.add(st.pub(u));
                return obj("users", users, "secretarys", secretaries);
            }
            case "concern_addnew":
                return pairRow(c, st.follows, "concern_id");
            case "black_addnew":
                return pairRow(c, st.blacks, "black_id");
            case "concern_delete":
                return deleteRow(c, st.follows, "concern_id");
            case "black_delete":
                return deleteRow(c, st.blacks, "black_id");
            case "black_list_get_by_user_id": {
                List<JsonObject> users = new ArrayList<>();
                for (JsonObject b : st.blacks.values())
                    if (i(b, "fm") == c.myId()) {
                        JsonObject p = st.pub(st.userById(i(b, "to")));
                        p.addProperty("black_id", i(b, "black_id"));
                        users.add(p);
                    }
                return obj("users", users);
            }
            case "feedback_addnew": {
                String content = Store.need(c.param, "content", "content");
                JsonObject f = obj("feedback_id", st.id(), "user_id", c.myId(), "content", content, "created_time", Store.now());
                if (!c.s("user_no_to").isEmpty()) {
                    f.addProperty("user_id_to", i(st.userByNo(c.s("user_no_to")), "user_id"));
                    f.addProperty("type", "report");
                }
                st.feedbacks.add(f);
                return null;
            }
            case "identity_get_by_user_id": {
                JsonObject id = st.identities.get(c.myId());
                return id != null ? id : obj("user_id", c.myId(), "status", -1, "files", new JsonArray());
            }
            case "identity_save": {
                int me = c.myId();
                String name = Store.need(c.param, "identity_name", "name"), no = Store.need(c.param, "identity_no", "identity number");
                List<JsonObject> files = new ArrayList<>();
                for (String k : new String[]{"card_face_id", "card_back_id"}) {
                    JsonObject f = st.files.get(c.i(k));
                    if (f == null || i(f, "user_id") != me || !"identity_pict".equals(s(f, "file_type")))
                        throw new Store.Fail("upload both sides of the identity card");
                    files.add(f);
                }
                JsonObject id = st.identities.get(me);
                if (id == null) st.identities.put(me, id = obj("identity_id", st.id(), "user_id", me));
                for (JsonObject f : files) f.addProperty("obj_id", i(id, "identity_id"));
                id.addProperty("card_face_id", c.i("card_face_id"));
                id.addProperty("card_back_id", c.i("card_back_id"));
                id.addProperty("identity_name", name);
                id.addProperty("identity_no", no);
                id.addProperty("status", 2);
                id.add("files", Store.json(files));
                return id;
            }
            case "bank_get_by_user_id": {
                JsonObject bank = st.banks.get(c.myId());
                return bank != null ? bank : obj("user_id", c.myId(), "status", 0);
            }
            case "bank_save_by_user_id": {
                int zf = c.i("zf_type");
                String[] need = zf == 1 ? new String[]{"zfb_account"} : zf == 2 ? new String[]{"wx_account"}
                        : zf == 3 ? new String[]{"bank_no", "bank_name"} : null;
                if (need == null) throw new Store.Fail("zf_type is 1, 2 or 3");
                JsonObject bank = obj("bank_id", st.id(), "user_id", c.myId(), "zf_type", zf,
                        "user_name", Store.need(c.param, "user_name", "account holder"), "status", 2);
                for (String k : need) bank.addProperty(k, Store.need(c.param, k, k));
                st.banks.put(c.myId(), bank);
                return bank;
            }
            case "review_enum":
                return obj("rvw_enums", st.reviewLabels);
            case "review_save": {
                JsonObject to = st.userByNo(Store.need(c.param, "user_no_to", "user_no_to"));
                checkFm(c, "user_no_fm");
                if (i(to, "user_id") == c.myId()) throw new Store.Fail("cannot review yourself");
                List<String> labels = new ArrayList<>();
                for (String idText : Store.need(c.param, "rvw_id_enus", "review labels").split(",")) {
                    JsonObject label = null;
                    for (JsonElement e : st.reviewLabels)
                        if (s(e.getAsJsonObject(), "rvw_enum_id").equals(idText.trim())) label = e.getAsJsonObject();
                    if (label == null) throw new Store.Fail("unknown review label " + idText);
                    labels.add(s(label, "content"));
                }
                st.reviews.add(obj("fm", c.myId(), "to", i(to, "user_id"), "rvw_id_enus", c.s("rvw_id_enus"),
                        "content", String.join(",", labels), "created_time", Store.now()));
                return null;
            }
            case "review_get_by_userno": {
                int to = i(st.userByNo(Store.need(c.param, "user_no", "user_no")), "user_id");
                return obj("reviews", Store.page(reviewsOf(st, to), c.pager));
            }
            case "rank": {
                String type = c.s("rank_type");
                if (!type.equals("anchor") && !type.equals("richer")) throw new Store.Fail("rank_type is anchor or richer");
                long since = periodStart(c.s("period_type"));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject u : st.users.values()) {
                    double v = type.equals("anchor") ? st.received(i(u, "user_id"), since) : st.spent(i(u, "user_id"), since);
                    if (v <= 0) continue;
                    JsonObject p = st.pub(u);
                    p.addProperty("popularity", (long) v);
                    out.add(p);
                }
                out.sort(Comparator.comparingDouble((JsonObject p) -> -d(p, "popularity")));
                return obj("users", Store.page(out, c.pager));
            }
            case "my_family": {
                String no = c.s("user_no").isEmpty() ? s(c.me(), "user_no") : c.s("user_no");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject u : st.users.values()) if (s(u, "user_no_by").equals(no)) out.add(st.pub(u));
                return obj("users", Store.page(out, c.pager), "services", new JsonArray());
            }
            case "who_visit_me": {
                int me = c.myId();
                Map<Integer, JsonObject> last = new LinkedHashMap<>();
                for (JsonObject v : st.visits)
                    if (i(v, "to") == me) {
                        last.remove(i(v, "fm"));
                        last.put(i(v, "fm"), v);
                    }
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject v : last.values()) {
                    JsonObject p = st.pub(st.userById(i(v, "fm")));
                    p.addProperty("last_modified_time", s(v, "last_modified_time"));
                    p.addProperty("recommend", s(st.userById(i(v, "fm")), "recommend"));
                    boolean back = false;
                    for (JsonObject w : st.visits) back |= i(w, "fm") == me && i(w, "to") == i(v, "fm");
                    p.addProperty("is_visit", back);
                    out.add(p);
                }
                Collections.reverse(out);
                return obj("users", Store.page(out, c.pager));
            }
            case "group_user":
                return obj("users", contacts(c), "services", new JsonArray());
            case "send_msg_group": {
                checkFm(c, "user_no_fm");
                String msg = Store.need(c.param, "msg", "message");
                JsonArray tos = c.param.has("user_no_tos") && c.param.get("user_no_tos").isJsonArray()
                        ? c.param.getAsJsonArray("user_no_tos") : new JsonArray();
                if (tos.size() == 0) throw new Store.Fail("choose who gets the message");
                List<String> allowed = new ArrayList<>();
                for (JsonObject u : contacts(c)) allowed.add(s(u, "user_no"));
                for (JsonElement to : tos) {
                    if (!allowed.contains(to.getAsString())) throw new Store.Fail("cannot message " + to.getAsString());
                    st.groupMessages.add(obj("user_no_fm", s(c.me(), "user_no"), "user_no_to", to.getAsString(),
                            "msg", msg, "created_time", Store.now()));
                    Store.sendText(s(c.me(), "user_no"), to.getAsString(), msg);
                }
                return null;
            }
            case "link_addnew": {
                checkFm(c, "user_no_fm");
                st.userByNo(Store.need(c.param, "user_no_to", "user_no_to"));
                st.links.add(obj("user_no_fm", c.s("user_no_fm"), "user_no_to", c.s("user_no_to"),
                        "link_type", c.s("link_type"), "created_time", Store.now()));
                return null;
            }
            default:
                throw c.unknown();
        }
    }

    /** Checks and spends the SMS code last issued for the phone. */
    private static void useCode(Store st, String tele, String code) {
        JsonObject sent = st.smsCodes.get(tele);
        if (sent == null || code.isEmpty() || !s(sent, "valid_code").equals(code))
            throw new Store.Fail("wrong verification code");
        if (System.currentTimeMillis() - d(sent, "time") > SMS_VALID_MS) throw new Store.Fail("verification code expired");
        st.smsCodes.remove(tele);
    }

    private static Object flag(Call c, String key) {
        c.me().addProperty(key, c.b(key));
        return null;
    }

    /** A user_no_fm other than the signed-in user is refused. */
    static void checkFm(Call c, String key) {
        if (!c.s(key).isEmpty() && !c.s(key).equals(s(c.me(), "user_no"))) throw new Store.Fail("not your account");
    }

    /** concern_addnew / black_addnew: a row {id, fm, to}, added once. */
    private static Object pairRow(Call c, Map<Integer, JsonObject> rows, String idKey) {
        checkFm(c, "user_no_fm");
        int to = i(c.store.userByNo(Store.need(c.param, "user_no_to", "user_no_to")), "user_id");
        if (to == c.myId()) throw new Store.Fail("cannot do that to yourself");
        for (JsonObject r : rows.values()) if (i(r, "fm") == c.myId() && i(r, "to") == to) return r;
        int id = c.store.id();
        JsonObject r = obj(idKey, id, "fm", c.myId(), "to", to, "created_time", Store.now());
        rows.put(id, r);
        return r;
    }

    private static Object deleteRow(Call c, Map<Integer, JsonObject> rows, String idKey) {
        JsonObject r = rows.get(c.i(idKey));
        if (r == null || i(r, "fm") != c.myId()) throw new Store.Fail("no such entry");
        rows.remove(c.i(idKey));
        return null;
    }

    /** Users the signed-in user may mass-message: followers and followed, not blacklisted. */
    private static List<JsonObject> contacts(Call c) {
        int me = c.myId();
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject f : c.store.follows.values()) {
            int other = i(f, "fm") == me ? i(f, "to") : i(f, "to") == me ? i(f, "fm") : 0;
            boolean blocked = false;
            for (JsonObject b : c.store.blacks.values()) blocked |= i(b, "fm") == me && i(b, "to") == other;
            if (other != 0 && !blocked) out.put(other, c.store.pub(c.store.userById(other)));
        }
        return new ArrayList<>(out.values());
    }

    /** Reviews about a user as the reviewers' public profiles plus content, newest first. */
    static List<JsonObject> reviewsOf(Store st, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.reviews)
            if (i(r, "to") == userId) {
                JsonObject p = st.pub(st.userById(i(r, "fm")));
                p.addProperty("content", s(r, "content"));
                p.addProperty("rvw_id_enus", s(r, "rvw_id_enus"));
                p.addProperty("created_time", s(r, "created_time"));
                out.add(0, p);
            }
        return out;
    }

    private static long periodStart(String period) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if ("week".equals(period)) cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        else if ("month".equals(period)) cal.set(Calendar.DAY_OF_MONTH, 1);
        else if (!"day".equals(period)) throw new Store.Fail("period_type is day, week or month");
        return cal.getTimeInMillis();
    }
}
