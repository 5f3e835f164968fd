package com.belmenex.an.kxg.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;
import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.Contacts;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.main.activity.MainActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import me.drakeet.multitype.MultiTypeAdapter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import zzr.com.common.util.ACache;

/** Issue 12: the follows tab and the rank lists, driven against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    private static int phone = (int) (System.nanoTime() % 90000000);
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    // ---- job 1: follows tab ----

    @Test
    public void followsTabListsSecretaryAndFollowsAndOpensChatOrHostPage() {
        JsonObject me = register(), star = register();
        call(me, "user", "concern_addnew", "user_no_fm", no(me), "user_no_to", no(star));
        MainActivity main = openFollowsTab(me);
        RecyclerView rec = main.findViewById(R.id.contacts_rec);
        Backend.waitUntil("follows", () -> items(rec).size() > 1);

        UserInfoBean secretary = (UserInfoBean) items(rec).get(0);
        assertEquals(AppConstant.secretary, secretary.getUser_type());
        assertEquals(no(star), ((UserInfoBean) items(rec).get(items(rec).size() - 1)).getUser_no());
        Contacts cached = (Contacts) ACache.get(main).getAsObject(AppConstant.contactsSecretary);
        assertEquals(no(star), cached.getUsers().get(0).getUser_no());

        Intent chat = click(main, row(rec, 0));
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(secretary.getUser_no(), chat.getStringExtra(AppConstant.chatAccount));
        Intent host = click(main, row(rec, items(rec).size() - 1).findViewById(R.id.item_contacts_content));
        assertEquals(AnchorInfoActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(no(star), host.getStringExtra("user_no"));
    }

    @Test
    public void unfollowOnlyAfterConfirm() {
        JsonObject me = register(), star = register();
        call(me, "user", "concern_addnew", "user_no_fm", no(me), "user_no_to", no(star));
        MainActivity main = openFollowsTab(me);
        RecyclerView rec = main.findViewById(R.id.contacts_rec);
        Backend.waitUntil("follows", () -> items(rec).size() > 1);
        int rows = items(rec).size();

        // Cancelled: the row and the follow stay.
        View delete = row(rec, rows - 1).findViewById(R.id.btnDelete);
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, rec.getAdapter().getItemCount());
        assertEquals(1, follows(me).size());

        // Confirmed: the row goes and the server drops the follow.
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitUntil("unfollow", () -> follows(me).size() == 0);
        assertEquals(rows - 1, rec.getAdapter().getItemCount());
    }

    @Test
    public void followFromHostPageReloadsTheEmptyFollowsTab() {
        JsonObject me = register(), star = register();
        MainActivity main = openFollowsTab(me);
        RecyclerView rec = main.findViewById(R.id.contacts_rec);
        Backend.waitUntil("secretaries", () -> !items(rec).isEmpty());
        int secretaries = items(rec).size();
        for (Object o : items(rec)) {
            assertEquals(AppConstant.secretary, ((UserInfoBean) o).getUser_type());
        }

        Intent intent = new Intent(main, AnchorInfoActivity.class).putExtra("user_no", no(star));
        AnchorInfoActivity host = Robolectric.buildActivity(AnchorInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.host_info_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitUntil("reloaded follows", () -> items(rec).size() == secretaries + 1);
        assertEquals(no(star), ((UserInfoBean) items(rec).get(secretaries)).getUser_no());
    }

    // ---- helpers ----

    /** Starts the main screen as the cached, logged-in user and taps the third tab (follows). */
    private MainActivity openFollowsTab(JsonObject user) {
        ACache.get(RuntimeEnvironment.getApplication())
                .put(AppConstant.userInfoKey, new Gson().fromJson(user, UserInfoBean.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static List<?> items(RecyclerView rec) {
        return ((MultiTypeAdapter) rec.getAdapter()).getItems();
    }

    private static View row(RecyclerView rec, int position) {
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 1920);
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks and returns the activity the click started. */
    private static Intent click(android.app.Activity activity, View view) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View dialogButton(int which) {
        return ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which);
    }

    private JsonArray follows(JsonObject user) {
        return call(user, "user", "concern_list_get_by_user_id").getAsJsonArray("users");
    }

    /** A user registered through the server's own SMS-code flow. */
    private JsonObject register() {
        JsonObject anon = new JsonObject();
        String tele = "139" + String.format("%08d", ++phone % 100000000);
        call(anon, "user", "validcode_get", "tele_no", tele, "valid_code_type", "valid_code_register");
        return call(anon, "user", "tele_no_register", "tele_no", tele, "valid_code", server.smsCode(tele), "gender", "F");
    }

    private static String no(JsonObject user) {
        return user.get("user_no").getAsString();
    }

    /** Posts one request to the stand-in as the user; returns its data, failing on an error reply. */
    private JsonObject call(JsonObject user, String module, String action, Object... kv) {
        JsonObject act = new JsonObject(), param = new JsonObject(), req = new JsonObject();
        act.addProperty("module", module);
        act.addProperty("action", action);
        if (user.has("token")) {
            act.addProperty("user_no", no(user));
            act.addProperty("token", user.get("token").getAsString());
        }
        for (int i = 0; i < kv.length; i += 2) {
            param.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        }
        req.add("act", act);
        req.add("param", param);
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl()).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(req.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject reply = JsonParser.parseString(
                    new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(action + ": " + reply, 0, reply.get("code").getAsInt());
            return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : new JsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
