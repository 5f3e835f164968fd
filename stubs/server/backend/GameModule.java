package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Store.b;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

/**
 * Module "game": answers each action of the guess-number card game and keeps the room (players,
 * ten cards each, the cards shown this round, the bet). Where the game server pushes a custom
 * notification (code 5030, data a GameBean with its operation) to a player, this hands it to the
 * NIM stand-in in the same process. Comparing the cards, the result and its diamonds are the game
 * server's: its compare and timeout notices are not sent from here.
 */
class GameModule {

    static final int CARDS = 10;
    /** At most this many own cards are shown per round. */
    static final int SHOWN = 2;
    /** The account game notices come from. */
    static final String SENDER = "game";

    static Object handle(Call c) {
        Store st = c.store;
        String me = s(c.me(), "user_no");
        if (c.action.equals("invite")) {
            UserModule.checkFm(c, "user_no_fm");
            String to = s(st.userByNo(Store.need(c.param, "user_no_to", "user_no_to")), "user_no");
            if (to.equals(me)) throw new Store.Fail("cannot play with yourself");
            for (JsonObject r : st.rooms.values())
                if (playing(r) && player(r, to) != null) {
                    push(me, notice(r, "partner_playing", to));
                    return view(st, r, c);
                }
            String roomNo = "R" + st.id();
            JsonArray players = new JsonArray();
            for (String no : new String[]{me, to}) players.add(obj("user_no", no, "ready", false, "shown", 0, "is_win", false));
            JsonObject room = obj("room_no", roomNo, "user_no_fm", me, "user_no_to", to, "state", "invited",
                    "bet_qty", 1, "bet_qty_new", 0, "timeout_sec", 30, "players", players);
            st.rooms.put(roomNo, room);
            JsonObject n = notice(room, "invite", me);
            n.addProperty("nickname", s(c.me(), "nickname"));
            push(to, n);
            return view(st, room, c);
        }
        JsonObject room = st.rooms.get(c.s("room_no"));
        if (room == null || "refused".equals(s(room, "state")) || "quit".equals(s(room, "state"))) throw new Store.Fail("no such game");
        JsonObject self = player(room, me), other = null;
        if (self == null) throw new Store.Fail("not your game");
        for (JsonElement e : room.getAsJsonArray("players")) if (e.getAsJsonObject() != self) other = e.getAsJsonObject();
        String rival = s(other, "user_no");
        switch (c.action) {
            case "confirm_invite": {
                if (!s(room, "user_no_to").equals(me) || playing(room)) throw new Store.Fail("no invitation to answer");
                boolean yes = c.b("is_confirm");
                room.addProperty("state", yes ? "playing" : "refused");
                // Each side is told the other player (GameActivity's rival) in user_no.
                JsonObject n = notice(room, "confirm_invite", me);
                n.addProperty("is_confirm", yes);
                push(rival, n);
                if (yes) {
                    JsonObject own = notice(room, "confirm_invite", rival);
                    own.addProperty("is_confirm", true);
                    push(me, own);
                }
                break;
            }
            case "prepare":
                if (!playing(room)) throw new Store.Fail("the game has not started");
                self.addProperty("ready", true);
                if (b(other, "ready")) {
                    JsonArray list = new JsonArray();
                    for (JsonObject p : new JsonObject[]{self, other}) {
                        deal(st, p);
                        list.add(obj("user_no", s(p, "user_no"), "diamond_qty", Store.d(st.userByNo(s(p, "user_no")), "diamond_qty")));
                    }
                    for (JsonObject p : new JsonObject[]{self, other}) {
                        JsonObject n = notice(room, "prepare", s(p, "user_no"));
                        n.add("players", list);
                        push(s(p, "user_no"), n);
                    }
                }
                break;
            case "card_show": {
                if (!playing(room) || !self.has("cards")) throw new Store.Fail("wait until both players are ready");
                int seq = c.i("card_seq");
                if (seq < 0 || seq >= CARDS) throw new Store.Fail("no such card");
                JsonObject card = self.getAsJsonArray("cards").get(seq).getAsJsonObject();
                if (b(card, "shown")) throw new Store.Fail("the card is shown");
                if (i(self, "shown") >= SHOWN) throw new Store.Fail("at most " + SHOWN + " cards a round");
                card.addProperty("shown", true);
                self.addProperty("shown", i(self, "shown") + 1);
                JsonArray cards = new JsonArray();
                cards.add(obj("card_seq", seq, "card_num", i(card, "card_num")));
                JsonArray list = new JsonArray();
                list.add(obj("user_no", me, "cards", cards));
                JsonObject n = notice(room, "card_show", me);
                n.addProperty("card_seq", seq);
                n.add("players", list);
                push(me, n);
                push(rival, n);
                break;
            }
            case "update_bet": {
                if (c.i("bet_qty") < 1 || c.i("bet_qty") > 10) throw new Store.Fail("the bet is 1 to 10");
                room.addProperty("bet_qty_new", c.i("bet_qty"));
                room.addProperty("bet_by", me);
                push(rival, notice(room, "update_bet", me));
                break;
            }
            case "confirm_bet": {
                if (i(room, "bet_qty_new") == 0 || s(room, "bet_by").equals(me)) throw new Store.Fail("no bet change to answer");
                boolean yes = c.b("is_confirm");
                if (yes) room.addProperty("bet_qty", i(room, "bet_qty_new"));
                JsonObject n = notice(room, "confirm_bet", me);
                n.addProperty("is_confirm", yes);
                room.addProperty("bet_qty_new", 0);
                push(rival, n);
                break;
            }
            case "game_quit":
                room.addProperty("state", "quit");
                push(rival, notice(room, "game_quit", me));
                break;
            case "game_win_ctrl":
                self.addProperty("is_win", c.b("is_win"));
                break;
            default:
                throw c.unknown();
        }
        return view(st, room, c);
    }

    private static boolean playing(JsonObject r) {
        return "playing".equals(s(r, "state"));
    }

    private static JsonObject player(JsonObject room, String userNo) {
        for (JsonElement e : room.getAsJsonArray("players")) if (s(e.getAsJsonObject(), "user_no").equals(userNo)) return e.getAsJsonObject();
        return null;
    }

    /** A new round: ten cards of 0 to 9, none shown, not ready for the next one. */
    private static void deal(Store st, JsonObject p) {
        JsonArray cards = new JsonArray();
        for (int n = 0; n < CARDS; n++) cards.add(obj("card_seq", n, "card_num", st.random.nextInt(10), "shown", false));
        p.add("cards", cards);
        p.addProperty("shown", 0);
        p.addProperty("ready", false);
    }

    /** The GameBean of a notice: the room's fields, the operation and the player it is about. */
    private static JsonObject notice(JsonObject room, String operation, String userNo) {
        return obj("operation", operation, "room_no", s(room, "room_no"), "user_no", userNo,
                "user_no_fm", s(room, "user_no_fm"), "user_no_to", s(room, "user_no_to"),
                "bet_qty", i(room, "bet_qty"), "bet_qty_new", i(room, "bet_qty_new"), "timeout_sec", i(room, "timeout_sec"));
    }

    private static void push(String to, JsonObject data) {
        Store.push(SENDER, to, 5030, s(data, "operation"), data);
    }

    /** The room as a GameBean for one player: unshown cards stay hidden. */
    private static JsonObject view(Store st, JsonObject room, Call c) {
        JsonObject out = room.deepCopy();
        out.addProperty("operation", c.action);
        out.addProperty("user_no", s(c.me(), "user_no"));
        for (JsonElement e : out.getAsJsonArray("players")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("diamond_qty", Store.d(st.userByNo(s(p, "user_no")), "diamond_qty"));
            p.remove("cards");
        }
        return out;
    }
}
