package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Store.b;
import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

/** Module "service": services, orders (5011 placed, 5012 served, 5013 paid, 5014 cancelled), chat and call charges, the ledger. */
class ServiceModule {

    static final int PLACED = 5011, SERVED = 5012, PAID = 5013, CANCELLED = 5014;
    static final int OPEN = 6, CLOSED = 10;

    static Object handle(Call c) {
        Store st = c.store;
        switch (c.action) {
            case "subject_get":
                return obj("subjects", st.subjects);
            case "service_new": {
                JsonObject subject = subject(st, c.i("subject_id"));
                for (JsonObject s : st.services.values())
                    if (i(s, "user_id") == c.myId() && i(s, "subject_id") == i(subject, "subject_id") && i(s, "status") != CLOSED)
                        throw new Store.Fail("you already offer this service");
                int id = st.id();
                // No review desk here: a new service is approved at once.
                JsonObject s = obj("service_id", id, "user_id", c.myId(), "user_no", s(c.me(), "user_no"), "status", OPEN,
                        "created_time", Store.now());
                fill(s, subject, c.d("diamond_qty"));
                st.services.put(id, s);
                c.me().addProperty("is_seller", true);
                return service(st, s);
            }
            case "service_update": {
                JsonObject s = myService(c);
                fill(s, subject(st, c.i("subject_id") != 0 ? c.i("subject_id") : i(s, "subject_id")), c.d("diamond_qty"));
                return service(st, s);
            }
            case "service_close":
                myService(c).addProperty("status", CLOSED);
                return null;
            case "services_get_mine": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject s : st.services.values())
                    if (i(s, "user_id") == c.myId() && i(s, "status") != CLOSED) out.add(service(st, s));
                return obj("services", out);
            }
            case "services_get_by_self_user_no_other_user_no": {
                JsonObject other = st.userByNo(Store.need(c.param, "user_no_other", "user_no_other"));
                return obj("services", openServices(st, i(other, "user_id")));
            }
            case "video_service_by_user_no": {
                for (JsonObject s : openServices(st, i(st.userByNo(Store.need(c.param, "user_no", "user_no")), "user_id")))
                    if ("video".equals(s(s, "subject_type"))) return s;
                throw new Store.Fail("this user offers no video call");
            }
            case "service_all_list":
            case "service_search_list": {
                String gender = c.s("gender"), keyword = c.s("keyword").trim().toLowerCase();
                if (c.action.equals("service_search_list") && keyword.isEmpty()) throw new Store.Fail("keyword is required");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject s : st.services.values()) {
                    if (i(s, "status") != OPEN) continue;
                    JsonObject u = st.userById(i(s, "user_id"));
                    if (!gender.isEmpty() && !gender.equals(s(u, "gender"))) continue;
                    if (!keyword.isEmpty() && !(s(s, "title") + " " + s(u, "nickname") + " " + s(u, "user_no")).toLowerCase().contains(keyword))
                        continue;
                    out.add(0, service(st, s));
                }
                if ("hot".equals(c.s("user_type")))
                    out.sort(Comparator.comparingDouble((JsonObject s) -> -d(s.getAsJsonObject("user"), "popularity")));
                List<JsonObject> page = Store.page(out, c.pager), users = new ArrayList<>();
                for (JsonObject s : page) users.add(s.getAsJsonObject("user"));
                return obj("services", page, "users", users);
            }
            case "show_user_detail": {
                UserModule.checkFm(c, "user_no_self");
                JsonObject other = st.userByNo(Store.need(c.param, "user_no_other", "user_no_other"));
                st.visit(c.me(), other);
                int id = i(other, "user_id");
                return obj("user", st.pub(other), "files", FileModule.album(st, id), "services", openServices(st, id),
                        "gifts", GiftModule.received(st, id), "reviews", UserModule.reviewsOf(st, id));
            }
            case "service_unfinished_list": {
                int other = i(st.userByNo(Store.need(c.param, "user_no", "user_no")), "user_id");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : st.orders.values()) {
                    boolean between = i(o, "user_id_buy") == c.myId() && i(o, "user_id_sell") == other
                            || i(o, "user_id_sell") == c.myId() && i(o, "user_id_buy") == other;
                    if (between && (i(o, "proc_value") == PLACED || i(o, "proc_value") == SERVED)) out.add(order(c, o));
                }
                return obj("orders", out);
            }
            case "order_save": {
                JsonObject buyer = c.me();
                JsonObject s = st.services.get(c.i("service_id"));
                if (s == null || i(s, "status") != OPEN) throw new Store.Fail("this service is not offered");
                if (!b(s, "is_o2o")) throw new Store.Fail("this service is a call, not an order");
                if (c.i("user_id_sell") != 0 && c.i("user_id_sell") != i(s, "user_id")) throw new Store.Fail("wrong seller");
                JsonObject seller = st.userById(i(s, "user_id"));
                if (i(seller, "user_id") == c.myId()) throw new Store.Fail("cannot buy your own service");
                double price = d(s, "diamond_qty");
                int id = st.id();
                st.debit(buyer, price, i(seller, "user_id"), "order");   // held until the buyer confirms
                st.ledger.get(st.ledger.size() - 1).addProperty("order_id", id);
                JsonObject o = obj("order_id", id, "order_no", "O" + System.currentTimeMillis() + id, "service_id", i(s, "service_id"),
                        "user_id_buy", c.myId(), "user_id_sell", i(seller, "user_id"), "title", s(s, "title"), "unit", s(s, "unit"),
                        "charge_unit", i(s, "charge_unit"), "diamond_qty", price, "is_o2o", true, "appoint_time", c.s("appoint_time"),
                        "proc_value", PLACED, "status", 2, "order_time", Store.now(), "created_time", Store.now(),
                        "last_modified_time", Store.now(), "is_pay_money", false, "is_coll_money", false, "is_finish", false);
                st.orders.put(id, o);
                notice(c, o, "user_id_sell", PLACED, "New order: ");
                return order(c, o);
            }
            case "order_list": {
                boolean sell = c.b("is_sell"), finish = c.b("is_finish");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : st.orders.values())
                    if (i(o, sell ? "user_id_sell" : "user_id_buy") == c.myId() && b(o, "is_finish") == finish) out.add(0, order(c, o));
                return obj("orders", Store.page(out, c.pager));
            }
            case "order_detail_get_by_order_id":
                return order(c, myOrder(c, st.orders.get(c.i("order_id"))));
            case "order_detail_get_by_talk_no": {
                JsonObject found = null;
                for (JsonObject o : st.orders.values()) if (!c.s("talk_no").isEmpty() && c.s("talk_no").equals(s(o, "talk_no"))) found = o;
                return order(c, myOrder(c, found));
            }
            case "order_had_been_served": {
                JsonObject o = myOrder(c, st.orders.get(c.i("order_id")));
                if (i(o, "user_id_sell") != c.myId()) throw new Store.Fail("only the seller can do that");
                step(o, PLACED, SERVED);
                notice(c, o, "user_id_buy", SERVED, "Order served: ");
                return null;
            }
            case "order_confirm_pay_money": {
                JsonObject o = myOrder(c, st.orders.get(c.i("order_id")));
                if (i(o, "user_id_buy") != c.myId()) throw new Store.Fail("only the buyer can do that");
                step(o, SERVED, PAID);
                o.addProperty("is_pay_money", true);
                o.addProperty("is_coll_money", true);
                o.addProperty("pay_time", Store.now());
                o.addProperty("coll_money_time", Store.now());
                o.addProperty("is_finish", true);
                o.addProperty("status", 6);
                st.creditUser(st.userById(i(o, "user_id_sell")), d(o, "diamond_qty"), c.myId(), "order");
                st.ledger.get(st.ledger.size() - 1).addProperty("order_id", i(o, "order_id"));
                notice(c, o, "user_id_sell", PAID, "Order paid: ");
                return null;
            }
            case "order_cancelled": {
                JsonObject o = myOrder(c, st.orders.get(c.i("order_id")));
                if (i(o, "user_id_buy") != c.myId()) throw new Store.Fail("only the buyer can cancel");
                step(o, PLACED, CANCELLED);
                o.addProperty("is_finish", true);
                o.addProperty("status", CLOSED);
                st.creditUser(c.me(), d(o, "diamond_qty"), i(o, "user_id_sell"), "refund");
                st.ledger.get(st.ledger.size() - 1).addProperty("order_id", i(o, "order_id"));
                return null;
            }
            case "money_bill": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject e : st.ledger)
                    if (i(e, "user_id") == c.myId()) {
                        JsonObject row = obj("diamond_qty", d(e, "diamond_qty"), "title", s(e, "title"),
                                "created_time", s(e, "created_time"));
                        if (i(e, "other_id") != 0) row.add("user", st.pub(st.userById(i(e, "other_id"))));
                        if (Store.has(e, "order_id")) row.addProperty("order_id", i(e, "order_id"));   // the bill row's details
                        out.add(0, row);
                    }
                return obj("orders", Store.page(out, c.pager));
            }
            case "order_chatmsg_charge": {
                UserModule.checkFm(c, "user_no_buy");
                JsonObject seller = st.userByNo(Store.need(c.param, "user_no_sell", "user_no_sell"));
                if (c.d("diamond_qty") <= 0) throw new Store.Fail("diamond_qty must be positive");
                st.move(c.me(), seller, c.d("diamond_qty"), "chat");
                return obj("user_id", c.myId(), "diamond_qty", d(c.me(), "diamond_qty"));
            }
            case "remain_minute_get_user_id_srv_id": {
                JsonObject s = callService(c);
                int units = d(s, "diamond_qty") <= 0 ? 0 : (int) Math.floor(d(c.me(), "diamond_qty") / d(s, "diamond_qty"));
                return obj("service_id", i(s, "service_id"), "user_id_buy", c.myId(), "remain_minute", units * Math.max(1, i(s, "charge_unit")));
            }
            case "can_dial_by_user_no": {
                // Opens a talk with the callee's call service of the subject type; minutes charged
                // but not talked in the buyer's last talk of that service are handed over once.
                UserModule.checkFm(c, "user_no_buy");
                JsonObject seller = st.userByNo(Store.need(c.param, "user_no_sell", "user_no_sell"));
                JsonObject s = null;
                for (JsonObject x : openServices(st, i(seller, "user_id")))
                    if (!b(x, "is_o2o") && c.s("subject_type").equals(s(x, "subject_type"))) s = x;
                if (s == null) throw new Store.Fail("this user offers no such call");
                if (i(seller, "user_id") == c.myId()) throw new Store.Fail("cannot call yourself");
                int remain = 0;
                for (JsonObject o : st.orders.values())
                    if (i(o, "user_id_buy") == c.myId() && i(o, "service_id") == i(s, "service_id") && i(o, "remain_minute") > 0) {
                        remain += i(o, "remain_minute");
                        o.addProperty("remain_minute", 0);
                    }
                double price = d(s, "diamond_qty");
                return obj("talk_no", "V" + System.currentTimeMillis() + st.id(), "service_id", i(s, "service_id"), "user_id_buy", c.myId(),
                        "user_id_sell", i(seller, "user_id"), "charge_unit", Math.max(1, i(s, "charge_unit")), "diamond_qty", price,
                        "price", price, "remain_minute", remain, "is_seller", b(seller, "is_seller"));
            }
            case "hangup_by_user_no": {
                // Ends the talk: its minutes and the charged minutes not talked are kept.
                String talkNo = Store.need(c.param, "talk_no", "talk_no");
                for (JsonObject o : st.orders.values())
                    if (talkNo.equals(s(o, "talk_no")) && i(o, "user_id_buy") == c.myId()) {
                        o.addProperty("duration", Math.max(i(o, "duration"), c.i("talk_duration")));
                        o.addProperty("remain_minute", Math.max(0, i(o, "amt_csm") - i(o, "duration")));
                        o.addProperty("csm_time_end", Store.now());
                    }
                return obj("user_id", c.myId(), "diamond_qty", d(c.me(), "diamond_qty"));
            }
            case "talking_consume_amount":
            case "talking_consume_heartbeat": {
                JsonObject s = callService(c);
                String talkNo = Store.need(c.param, "talk_no", "talk_no");
                JsonObject o = null;
                for (JsonObject x : st.orders.values()) if (talkNo.equals(s(x, "talk_no"))) o = x;
                if (o == null) {
                    int id = st.id();
                    o = obj("order_id", id, "order_no", "T" + System.currentTimeMillis() + id, "talk_no", talkNo,
                            "service_id", i(s, "service_id"), "user_id_buy", c.myId(), "user_id_sell", i(s, "user_id"),
                            "title", s(s, "title"), "unit", s(s, "unit"), "charge_unit", i(s, "charge_unit"), "diamond_qty", 0.0,
                            "is_o2o", false, "proc_value", PAID, "status", 6, "is_finish", true, "is_pay_money", true,
                            "order_time", Store.now(), "created_time", Store.now(), "csm_time_start", Store.now(), "talk_seq", -1);
                    st.orders.put(id, o);
                }
                if (i(o, "user_id_buy") != c.myId()) throw new Store.Fail("not your call");
                double price = d(s, "diamond_qty");
                // Each unit (talk_seq) is charged once; a repeated seq is not charged again.
                if (c.action.equals("talking_consume_amount") && c.i("talk_seq") > i(o, "talk_seq")) {
                    st.move(c.me(), st.userById(i(s, "user_id")), price, "call");
                    o.addProperty("talk_seq", c.i("talk_seq"));
                    o.addProperty("diamond_qty", d(o, "diamond_qty") + price);
                    o.addProperty("amt_csm", i(o, "amt_csm") + Math.max(1, i(s, "charge_unit")));
                } else if (!b(c.me(), "is_free") && d(c.me(), "diamond_qty") < price) {
                    throw new Store.Fail("not enough diamonds");
                }
                o.addProperty("duration", Math.max(i(o, "duration"), c.i("talk_duration")));
                o.addProperty("csm_time_end", Store.now());
                o.addProperty("last_modified_time", Store.now());
                return obj("user_id", c.myId(), "diamond_qty", d(c.me(), "diamond_qty"), "csm_tag", c.s("talk_tag"),
                        "is_upgrade_member", b(c.me(), "is_upgrade_member"));
            }
            default:
                throw c.unknown();
        }
    }

    private static JsonObject subject(Store st, int id) {
        for (JsonElement e : st.subjects) if (i(e.getAsJsonObject(), "subject_id") == id) return e.getAsJsonObject();
        throw new Store.Fail("choose a service type");
    }

    /** Takes title, unit, charge_unit, subject_type and is_o2o from the subject; the price from the request. */
    private static void fill(JsonObject s, JsonObject subject, double price) {
        if (price <= 0) throw new Store.Fail("set a price");
        for (String k : new String[]{"subject_id", "title", "unit", "charge_unit", "subject_type", "is_o2o"}) s.add(k, subject.get(k));
        s.addProperty("diamond_qty", price);
    }

    private static JsonObject myService(Call c) {
        JsonObject s = c.store.services.get(c.i("service_id"));
        if (s == null || i(s, "user_id") != c.myId() || i(s, "status") == CLOSED) throw new Store.Fail("no such service");
        return s;
    }

    private static JsonObject callService(Call c) {
        JsonObject s = c.store.services.get(c.i("service_id"));
        if (s == null || i(s, "status") != OPEN || b(s, "is_o2o")) throw new Store.Fail("this call service is not offered");
        if (c.i("user_id_buy") != 0 && c.i("user_id_buy") != c.myId()) throw new Store.Fail("not your account");
        if (i(s, "user_id") == c.myId()) throw new Store.Fail("cannot call yourself");
        return s;
    }

    private static JsonObject service(Store st, JsonObject s) {
        JsonObject out = s.deepCopy();
        out.add("user", st.pub(st.userById(i(s, "user_id"))));
        return out;
    }

    private static List<JsonObject> openServices(Store st, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.services.values()) if (i(s, "user_id") == userId && i(s, "status") == OPEN) out.add(service(st, s));
        return out;
    }

    private static JsonObject myOrder(Call c, JsonObject o) {
        if (o == null || i(o, "user_id_buy") != c.myId() && i(o, "user_id_sell") != c.myId()) throw new Store.Fail("no such order");
        return o;
    }

    private static void step(JsonObject o, int from, int to) {
        if (i(o, "proc_value") != from) throw new Store.Fail("the order is not in that state any more");
        o.addProperty("proc_value", to);
        o.addProperty("last_modified_time", Store.now());
    }

    /** The order notice (code = its new proc_value) to the buyer or seller, from the one who acted. */
    private static void notice(Call c, JsonObject o, String toField, int code, String message) {
        Store.push(s(c.me(), "user_no"), s(c.store.userById(i(o, toField)), "user_no"), code, message + s(o, "title"), o.deepCopy());
    }

    /** The order as one party sees it: user is the other party, is_sell says whether the viewer sells. */
    private static JsonObject order(Call c, JsonObject o) {
        JsonObject out = o.deepCopy();
        boolean sell = i(o, "user_id_sell") == c.myId();
        out.addProperty("is_sell", sell);
        out.addProperty("user_id", c.myId());
        out.add("user", c.store.pub(c.store.userById(i(o, sell ? "user_id_buy" : "user_id_sell"))));
        return out;
    }
}
