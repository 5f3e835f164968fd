package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

/** Module "gift": the catalogue, sending (diamonds move sender to receiver) and gifts received. */
class GiftModule {

    static Object handle(Call c) {
        Store st = c.store;
        switch (c.action) {
            case "gift_list_get":
                return obj("gifts", st.gifts);
            case "gift_receive_by_user_id":
                return obj("gifts", received(st, c.i("user_id") > 0 ? i(st.userById(c.i("user_id")), "user_id") : c.myId()));
            case "gift_send": {
                UserModule.checkFm(c, "user_no_send");
                JsonObject to = st.userByNo(Store.need(c.param, "user_no_rcv", "user_no_rcv"));
                JsonObject sent = c.param.has("gift") && c.param.get("gift").isJsonObject() ? c.param.getAsJsonObject("gift") : null;
                JsonObject gift = null;
                for (JsonElement e : st.gifts) if (s(e.getAsJsonObject(), "code").equals(s(sent, "code"))) gift = e.getAsJsonObject();
                if (gift == null) throw new Store.Fail("no such gift");
                int count = Math.max(1, i(sent, "gift_cnt"));
                st.move(c.me(), to, d(gift, "diamond_qty") * count, "gift");
                st.giftsSent.add(obj("fm", c.myId(), "to", i(to, "user_id"), "code", s(gift, "code"), "gift_cnt", count,
                        "created_time", Store.now()));
                return null;
            }
            default:
                throw c.unknown();
        }
    }

    /** Gifts a user received, one entry per code with the count summed. */
    static List<JsonObject> received(Store st, int userId) {
        Map<String, JsonObject> byCode = new LinkedHashMap<>();
        for (JsonElement e : st.gifts) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("gift_cnt", 0);
            byCode.put(s(g, "code"), g);
        }
        for (JsonObject r : st.giftsSent)
            if (i(r, "to") == userId) {
                JsonObject g = byCode.get(s(r, "code"));
                g.addProperty("gift_cnt", i(g, "gift_cnt") + i(r, "gift_cnt"));
            }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : byCode.values()) if (i(g, "gift_cnt") > 0) out.add(g);
        return out;
    }
}
