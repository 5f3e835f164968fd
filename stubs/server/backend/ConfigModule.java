package backend;

import com.google.gson.JsonObject;

import static backend.Store.obj;

/** Module "config": the app-wide settings and the balance refresh. */
class ConfigModule {

    static Object handle(Call c) {
        Store st = c.store;
        switch (c.action) {
            case "config_get": {
                JsonObject cfg = st.cfg.deepCopy();
                cfg.addProperty("share_url_1", st.baseUrl + "share");
                return obj("cfg", cfg, "ads", st.ads, "video", obj("url", "", "thum_url", "",
                        "free_duration", Store.i(st.cfg, "video_free_duration"), "diamond_qty", Store.d(st.cfg, "video_diamond_qty")));
            }
            case "refresh_cash":
                return obj("user_id", c.myId(), "diamond_qty", Store.d(c.me(), "diamond_qty"));
            default:
                throw c.unknown();
        }
    }
}
