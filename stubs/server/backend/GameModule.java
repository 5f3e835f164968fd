package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Store.b;
import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

/**
 * Module "game": the guess-number card game, one room per pair of users. Both players prepare, each gets
 * three cards, each shows one; the higher card_num wins the bet from the other. The app learns results
 * over IM (outside this server); the HTTP reply is the room as a GameBean.
 */
class GameModule {

    static final int CARDS = 3;

    static Object handle(Call c) {
        Store st = c.store;
        String me = s(c.me(), "user_no");
        if (c.action.equals("invite")) {
            UserModule.checkFm(c, "user_no_fm");
            String to = s(st.userByNo(Store.need(c.param, "user_no_to", "user_no_to")), "user_no");
            if (to.equals(me)) throw new Store.Fail("cannot play with yourself");
            for (JsonObject r : st.rooms.values())
                if (active(r) && (player(r, me) != null || player(r, to) != null)) throw new Store.Fail("partner_playing");
            String roomNo = "R" + st.id();
            JsonArray players = new JsonArray();
            for (String no : new String[]{me, to}) players.add(obj("user_no", no, "ready", false, "card_seq", 0, "is_win", false));
            st.rooms.put(roomNo, obj("room_no", roomNo, "user_no_fm", me, "user_no_to", to, "state", "invited",
                    "bet_qty", 1, "bet_qty_new", 0, "timeout_sec", 30, "players", players));
            return view(st, st.rooms.get(roomNo), c);
        }
        JsonObject room = st.rooms.get(c.s("room_no"));
        if (room == null && c.action.equals("confirm_invite"))
            for (JsonObject r : st.rooms.values())
                if (s(r, "user_no_fm").equals(c.s("user_no_fm")) && s(r, "user_no_to").equals(me) && "invited".equals(s(r, "state"))) room = r;
        if (room == null || !active(room)) throw new Store.Fail("no such game");
        JsonObject self = player(room, me), other = null;
        if (self == null) throw new Store.Fail("not your game");
        for (JsonElement e : room.getAsJsonArray("players")) if (e.getAsJsonObject() != self) other = e.getAsJsonObject();
        boolean playing = "playing".equals(s(room, "state"));
        switch (c.action) {
            case "confirm_invite":
                if (!s(room, "user_no_to").equals(me) || playing) throw new Store.Fail("no invitation to answer");
                room.addProperty("state", c.b("is_confirm") ? "playing" : "refused");
                break;
            case "prepare":
                if (!playing) throw new Store.Fail("the game has not started");
                for (JsonObject p : new JsonObject[]{self, other})
                    if (d(st.userByNo(s(p, "user_no")), "diamond_qty") < i(room, "bet_qty")) throw new Store.Fail("not enough diamonds for the bet");
                self.addProperty("ready", true);
                if (b(other, "ready")) for (JsonObject p : new JsonObject[]{self, other}) deal(st, p);
                break;
            case "card_show": {
                if (!playing || !self.has("cards")) throw new Store.Fail("wait until both players are ready");
                if (c.i("card_seq") < 1 || c.i("card_seq") > CARDS) throw new Store.Fail("no such card");
                self.addProperty("card_seq", c.i("card_seq"));
                if (i(other, "card_seq") > 0) compare(st, room, self, other);
                break;
            }
            case "update_bet":
                if (c.i("bet_qty") < 1 || c.i("bet_qty") > 10) throw new Store.Fail("the bet is 1 to 10");
                room.addProperty("bet_qty_new", c.i("bet_qty"));
                room.addProperty("bet_by", me);
                break;
            case "confirm_bet":
                if (i(room, "bet_qty_new") == 0 || s(room, "bet_by").equals(me)) throw new Store.Fail("no bet change to answer");
                if (c.b("is_confirm")) room.addProperty("bet_qty", i(room, "bet_qty_new"));
                room.addProperty("bet_qty_new", 0);
                break;
            case "game_quit":
                room.addProperty("state", "quit");
                break;
            case "game_win_ctrl":
                self.addProperty("is_win", c.b("is_win"));
                break;
            default:
                throw c.unknown();
        }
        return view(st, room, c);
    }

    private static boolean active(JsonObject r) {
        return "invited".equals(s(r, "state")) || "playing".equals(s(r, "state"));
    }

    private static JsonObject player(JsonObject room, String userNo) {
        for (JsonElement e : room.getAsJsonArray("players")) if (s(e.getAsJsonObject(), "user_no").equals(userNo)) return e.getAsJsonObject();
        return null;
    }

    private static void deal(Store st, JsonObject p) {
        JsonArray cards = new JsonArray();
        for (int n = 1; n <= CARDS; n++) cards.add(obj("card_seq", n, "card_num", 1 + st.random.nextInt(10)));
        p.add("cards", cards);
        p.addProperty("card_seq", 0);
        p.addProperty("ready", false);
    }

    private static int shown(JsonObject p) {
        return i(p.getAsJsonArray("cards").get(i(p, "card_seq") - 1).getAsJsonObject(), "card_num");
    }

    /** Both cards shown: the higher card (or a game_win_ctrl flag) wins the bet; a tie moves nothing. */
    private static void compare(Store st, JsonObject room, JsonObject a, JsonObject b) {
        int va = shown(a) + (b(a, "is_win") ? 100 : 0), vb = shown(b) + (b(b, "is_win") ? 100 : 0);
        a.addProperty("cmp_value", va);
        b.addProperty("cmp_value", vb);
        JsonObject win = va > vb ? a : vb > va ? b : null;
        room.addProperty("winner", win == null ? "" : s(win, "user_no"));
        if (win != null) {
            JsonObject lose = win == a ? b : a;
            st.move(st.userByNo(s(lose, "user_no")), st.userByNo(s(win, "user_no")), i(room, "bet_qty"), "game");
        }
        a.remove("cards");
        b.remove("cards");
    }

    /** The room as a GameBean for one player: the other player's unshown cards stay hidden. */
    private static JsonObject view(Store st, JsonObject room, Call c) {
        JsonObject out = room.deepCopy();
        out.addProperty("operation", c.action);
        out.addProperty("user_no", s(c.me(), "user_no"));
        for (JsonElement e : out.getAsJsonArray("players")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("diamond_qty", d(st.userByNo(s(p, "user_no")), "diamond_qty"));
            if (!s(p, "user_no").equals(s(c.me(), "user_no"))) p.remove("cards");
        }
        return out;
    }
}
