package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

/**
 * Module "payment": price lists, WeChat/Alipay payments and withdrawals. A payment is only recorded and
 * its order handed out; it turns paid only through BackendServer.markPaid, a test's call.
 */
class PaymentModule {

    static Object handle(Call c) {
        Store st = c.store;
        switch (c.action) {
            case "diamond_list_get":
                return obj("diamonds", st.diamonds);
            case "member_list_get":
                return obj("member", st.members);
            case "pay_zhifubao_sign_get":
            case "pay_wx_prepayid_get": {
                int type = c.i("payment_type");
                JsonObject item = item(st, type, c.i("item_id"));
                // Both channels sign with the hex hashCode of the order number. WeChat Pay and
                // Alipay expect a signature made over the order's parameters with the merchant's
                // key, so their payment apps would not accept these orders.
                String no = "P" + System.currentTimeMillis() + st.id();
                st.payments.put(no, obj("out_trade_no", no, "user_id", c.myId(), "user_no", s(c.me(), "user_no"),
                        "channel", c.action.startsWith("pay_wx") ? "wx" : "zfb", "payment_type", type,
                        "item_id", c.i("item_id"), "price", d(item, "price"), "paid", false, "created_time", Store.now()));
                // The order to hand to the payment app; it stays unpaid until markPaid.
                if (c.action.startsWith("pay_wx"))
                    return obj("partnerId", "stand-in", "prepay_id", no, "packageValue", "Sign=WXPay", "nonce_str", st.id(),
                            "timestamp", System.currentTimeMillis() / 1000, "sign", Integer.toHexString(no.hashCode()), "out_trade_no", no);
                return obj("signstr", no, "sign", Integer.toHexString(no.hashCode()), "out_trade_no", no);
            }
            case "wx_pay_succ_syn_by_app":
            case "zfb_pay_succ_syn_by_app": {
                JsonObject p = st.payments.get(c.s("out_trade_no"));
                if (p == null) p = st.payments.get(c.s("signstr"));
                if (p == null || i(p, "user_id") != c.myId() || !Store.b(p, "paid")) throw new Store.Fail(Store.UNPAID, "unpaid");
                return st.own(c.me());
            }
            case "withdrawal_request": {
                int amt = c.i("withdrawal_amt");
                if (amt < 100 || amt % 100 != 0) throw new Store.Fail("withdraw at least 100 diamonds, in multiples of 100");
                st.debit(c.me(), amt, 0, "withdrawal");
                JsonObject w = obj("withdrawal_id", st.id(), "user_id", c.myId(), "diamond_qty", (double) amt,
                        "created_time", Store.now(), "transfer_time", "", "status", 2);
                st.withdrawals.add(w);
                return w;
            }
            case "withdrawal_list_get_by_user_id": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject w : st.withdrawals) if (i(w, "user_id") == c.myId()) out.add(0, w);
                return obj("withdrawals", out);
            }
            case "commission_list_get_by_user_id": {
                // Income from other users (gifts, chats, calls, orders), already in the balance.
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject e : st.ledger)
                    if (i(e, "user_id") == c.myId() && d(e, "diamond_qty") > 0 && i(e, "other_id") != 0 && !"refund".equals(s(e, "title")))
                        out.add(0, obj("diamond_qty", d(e, "diamond_qty"), "title", s(e, "title"), "created_time", s(e, "created_time"),
                                "transfer_time", s(e, "created_time"), "status", 6));
                return obj("withdrawals", out);
            }
            default:
                throw c.unknown();
        }
    }

    /** payment_type 1 buys diamonds (item = diamond_id), 2 buys VIP (item = member_id). */
    private static JsonObject item(Store st, int type, int id) {
        if (type != 1 && type != 2) throw new Store.Fail("payment_type is 1 or 2");
        for (JsonElement e : type == 1 ? st.diamonds : st.members)
            if (i(e.getAsJsonObject(), type == 1 ? "diamond_id" : "member_id") == id) return e.getAsJsonObject();
        throw new Store.Fail("no such item");
    }

    static boolean markPaid(Store st, String orderNo) {
        JsonObject p = st.payments.get(orderNo);
        if (p == null || Store.b(p, "paid")) return false;
        JsonObject item = item(st, i(p, "payment_type"), i(p, "item_id"));
        JsonObject u = st.userById(i(p, "user_id"));
        if (i(p, "payment_type") == 1)
            st.creditUser(u, Math.floor(d(item, "diamond_qty") * (100 + i(item, "free_percent")) / 100), 0, "recharge");
        else
            u.addProperty("is_upgrade_member", true);
        p.addProperty("paid", true);
        p.addProperty("pay_time", Store.now());
        return true;
    }
}
