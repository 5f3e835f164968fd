package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

/** Module "file": album lists and deletion; also the upload's storing and attaching to the owner. */
class FileModule {

    static final List<String> TYPES = Arrays.asList("main_pict", "album", "video", "audio", "identity_pict", "service_pict");

    static Object handle(Call c) {
        Store st = c.store;
        switch (c.action) {
            case "files_get_by_my_user_id":
                return obj("files", album(st, c.myId()));
            case "files_get_by_user_no":
                return obj("files", album(st, i(st.userByNo(Store.need(c.param, "user_no", "user_no")), "user_id")));
            case "file_delete_by_file_id": {
                JsonObject f = st.files.get(c.i("file_id"));
                if (f == null || i(f, "user_id") != c.myId()) throw new Store.Fail("no such file");
                st.files.remove(c.i("file_id"));
                st.fileBytes.remove(c.i("file_id"));
                return null;
            }
            default:
                throw c.unknown();
        }
    }

    /** Stores an upload. The owner is the user_no in the name header ("<user_no>.<ext>"). */
    static JsonObject store(Store st, JsonObject h, String fileName, byte[] bytes) {
        String type = s(h, "file_type");
        if (!TYPES.contains(type)) throw new Store.Fail("unknown file_type: " + type);
        String name = s(h, "name").isEmpty() ? fileName : s(h, "name");
        int dot = name.lastIndexOf('.');
        JsonObject owner = st.userByNo(dot < 0 ? name : name.substring(0, dot));
        String ext = !s(h, "ext_name").isEmpty() ? s(h, "ext_name") : fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "";
        if (!ext.matches("[A-Za-z0-9]{0,8}")) throw new Store.Fail("bad ext_name");
        int id = st.id();
        String url = st.baseUrl + "files/" + id + (ext.isEmpty() ? "" : "." + ext);
        JsonObject f = obj("file_id", id, "url", url, "url_thum", url, "url_folder", st.baseUrl + "files/",
                "status", 6, "file_property", s(h, "file_property"), "file_type", type, "obj_id", i(h, "obj_id"),
                "obj_type", s(h, "obj_type"), "name", name, "ext_name", ext, "user_id", i(owner, "user_id"),
                "created_time", Store.now());
        st.files.put(id, f);
        st.fileBytes.put(id, bytes);
        if (type.equals("main_pict")) {
            owner.addProperty("url", url);
            owner.addProperty("url_thum", url);
        } else if (type.equals("video")) {
            owner.addProperty("url_video", url);
        } else if (type.equals("audio")) {
            owner.addProperty("url_audio", url);
        }
        return f;
    }

    static List<JsonObject> album(Store st, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.files.values()) if (i(f, "user_id") == userId && "album".equals(s(f, "file_type"))) out.add(f);
        return out;
    }
}
