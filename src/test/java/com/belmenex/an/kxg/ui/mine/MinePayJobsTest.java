/*
 * Exercises the money screens against a backend started for each test, building each activity
 * directly rather than reaching it through the tab. setUp clears the static
 * PayTask.testResultStatus and caches a freshly registered user, so screens read that user as
 * logged in. Tests arrange server state with Backend.call and BackendServer methods such as
 * credit, markPaid and approve. They then drive a screen with click and pick, and check both the
 * app's cached user (cached) and the server's own record (userData). Payments are awaited by
 * polling the server on the test thread.
 */
package com.belmenex.an.kxg.ui.mine;

import static com.belmenex.an.kxg.Backend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import com.alipay.sdk.app.PayTask;
import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.ui.mine.ui.activity.BalanceActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.DepositsActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.DepositsDetailsActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.HostAuthActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.HostBankActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.OrderDetailsActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.RechargeActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.VIPRechargeActivity;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.google.gson.JsonObject;
import com.http.bus.RxSubscriptionManager;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import zzr.com.common.util.ACache;

/** Me tab, money: recharge, VIP, balance and bill, withdrawal, payout account, identity. */
@RunWith(RobolectricTestRunner.class)
public class MinePayJobsTest {
    /**
     * Backend handle; credit adds to a balance, markPaid settles a started payment, and approve
     * passes a user's pending reviews.
     */
    private BackendServer server;
    /**
     * User registered and cached in setUp; its token authorises the direct server calls below.
     */
    private UserInfoBean me;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // testResultStatus is static, so it is cleared before and after each test and cannot carry
        // over from one test to another.
        PayTask.testResultStatus = null;
        // Backend.cache stores the registered user where the app reads its logged-in user and
        // returns it as a UserInfoBean.
        me = Backend.cache(Backend.register("M"));
    }

    @After
    public void tearDown() {
        PayTask.testResultStatus = null;
    }

    // ---- recharge ----

    @Test
    public void rechargeByAlipayPaidCreditsDiamondsAndPostsAmount() {
        // Holds the user the bus delivers, because the lambda cannot assign a local variable.
        AtomicReference<UserInfoBean> posted = new AtomicReference<>();
        // Subscribed before the screen opens, so the post made after payment is caught.
        new RxSubscriptionManager().on(MineFragment.busAmountTag, (UserInfoBean u) -> posted.set(u));
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.album_rec_view);
        // The packages come from the server; the rows are used only after all four are bound.
        Backend.waitUntil("packages", () -> list.getAdapter().getItemCount() == 4);
        // Set before the package is chosen, because the payment starts when the pay option is
        // picked.
        PayTask.testResultStatus = "9000";
        click(row(list, 0));
        pick(0);
        // The server records the payment as paid; the app's follow-up sync then credits the first
        // package's 60 diamonds.
        server.markPaid(awaitPayment());
        Backend.waitUntil("balance", () -> cached().getDiamond_qty() == 60);
        // The posted user carries the same 60, so listeners such as the me tab get the new
        // balance.
        assertEquals(60, posted.get().getDiamond_qty(), 0);
        assertEquals(60, userData().get("diamond_qty").getAsDouble(), 0);
    }

    @Test
    public void rechargeNotPaidOnServerLeavesBalance() {
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.album_rec_view);
        Backend.waitUntil("packages", () -> list.getAdapter().getItemCount() == 4);
        PayTask.testResultStatus = "9000";
        // The second package is paid client-side but never marked paid on the server, so the sync
        // is refused with "unpaid" and both balances stay 0.
        click(row(list, 1));
        pick(0);
        Backend.waitUntil("sync refused", () -> "unpaid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, cached().getDiamond_qty(), 0);
        assertEquals(0, userData().get("diamond_qty").getAsDouble(), 0);
    }

    @Test
    public void rechargeByWeChatWithoutTheAppStartsNoPayment() {
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.album_rec_view);
        Backend.waitUntil("packages", () -> list.getAdapter().getItemCount() == 4);
        click(row(list, 0));
        // The second payment option starts nothing when that app is missing: a toast, and no
        // payment on the server.
        pick(1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("微信未安装"));
        assertNull(server.lastPayment(me.getUser_no()));
    }

    // ---- VIP ----

    @Test
    public void buyVipPaysPlanAsPaymentTypeTwo() {
        VIPRechargeActivity screen = Robolectric.buildActivity(VIPRechargeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.vip_recycler);
        Backend.waitUntil("plans", () -> list.getAdapter().getItemCount() == 2);
        click(row(list, 0));
        pick(0);
        // markPaid returns true here because a payment was started and could be settled.
        assertTrue(server.markPaid(awaitPayment()));
        JsonObject user = userData();
        assertTrue(user.get("is_upgrade_member").getAsBoolean());
        // Buying a plan upgrades the member but adds no diamonds.
        assertEquals(0, user.get("diamond_qty").getAsDouble(), 0);
    }

    // ---- balance and bill ----

    @Test
    public void balanceShowsAmountAndOrderBillOpensDetails() {
        server.credit(me.getUser_no(), 500);
        JsonObject seller = Backend.register("F");
        // The seller's service costs 300; ordering it leaves 500 - 300 = 200.
        int service = call(seller, "service", "service_new", "subject_id", 3, "diamond_qty", 300).get("service_id").getAsInt();
        String orderNo = call(me.getToken(), "service", "order_save", "service_id", service).get("order_no").getAsString();
        // The screen reads its amount from the cache at once, which is why the server's data is
        // cached again first and the 200 is checked without waiting.
        Backend.cache(userData());
        BalanceActivity screen = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.balance_recy);
        TextView amount = screen.findViewById(R.id.balance_amount_money);
        assertTrue(amount.getText().toString().startsWith("200"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The bill row is matched with the same AmountUtil formatting the app uses for the -300
        // payment.
        String paid = AmountUtil.getAmount(-300) + AmountUtil.getAmountUnit();
        Backend.waitUntil("bill", () -> rowWith(list, paid) != null);
        click(rowWith(list, paid));
        Intent next = shadowOf(screen).getNextStartedActivity();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        Backend.waitUntil("details", () -> orderNo.equals(text(details, R.id.balance_details_order_num)));
    }

    // ---- withdraw ----

    @Test
    public void withdrawSubmitsAndRecordsShowIt() {
        server.credit(me.getUser_no(), 500);
        Backend.cache(userData());
        // Binds a payout account before the screen opens, so the card field fills from the server.
        call(me.getToken(), "user", "bank_save_by_user_id", "zf_type", 1, "zfb_account", "pay@example.com", "user_name", "Li Lei");
        DepositsActivity screen = Robolectric.buildActivity(DepositsActivity.class).setup().get();
        TextView card = screen.findViewById(R.id.deposits_card);
        Backend.waitUntil("account", () -> "pay@example.com".equals(card.getText().toString()));
        ((EditText) screen.findViewById(R.id.deposits_number)).setText("300");
        click(screen.findViewById(R.id.deposits_take));
        Backend.waitUntil("withdrawn", () -> "提现成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // Withdrawing 300 of 500 leaves 200 on the server.
        assertEquals(200, userData().get("diamond_qty").getAsDouble(), 0);

        shadowOf(screen).clickMenuItem(R.id.action_dep);
        Intent records = shadowOf(screen).getNextStartedActivity();
        // The records screen is opened for type 0.
        assertEquals(0, records.getIntExtra("details_type", -1));
        DepositsDetailsActivity details = Robolectric.buildActivity(DepositsDetailsActivity.class, records).setup().get();
        // Searches the whole window for the amount, since the list id on that screen is not used
        // here.
        Backend.waitUntil("record", () -> rowWith(details.getWindow().getDecorView(), "300") != null);
    }

    @Test
    public void withdrawRefusesLowBalanceAndNonMultiple() {
        // A balance of 50 is below the 100 requested, so the first attempt is refused.
        server.credit(me.getUser_no(), 50);
        Backend.cache(userData());
        DepositsActivity screen = Robolectric.buildActivity(DepositsActivity.class).setup().get();
        EditText number = screen.findViewById(R.id.deposits_number);
        number.setText("100");
        click(screen.findViewById(R.id.deposits_take));
        assertEquals("你的余额不足.不能提现", ShadowToast.getTextOfLatestToast());

        server.credit(me.getUser_no(), 450);
        Backend.cache(userData());
        // The screen is rebuilt after the credit and re-cache because it read the balance when it
        // was created.
        screen = Robolectric.buildActivity(DepositsActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.deposits_number)).setText("250");
        click(screen.findViewById(R.id.deposits_take));
        assertEquals("提现的钻石数量必须是100的倍数，请重新输入", ShadowToast.getTextOfLatestToast());
        // After both refusals the server balance is still 50 + 450 = 500.
        assertEquals(500, userData().get("diamond_qty").getAsDouble(), 0);
    }

    @Test
    public void withdrawWithoutAccountOpensBankBindingForResult() {
        DepositsActivity screen = Robolectric.buildActivity(DepositsActivity.class).setup().get();
        // With no payout account saved, the screen shows a dialog; its positive button opens
        // binding for a result.
        Backend.waitUntil("no account dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(HostBankActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- payout account ----

    @Test
    public void bindBankCardThenApprovedLocksTheForm() {
        HostBankActivity screen = Robolectric.buildActivity(HostBankActivity.class).setup().get();
        // The state text marks a user who has never filled in the form.
        Backend.waitUntil("state", () -> "未填写".equals(text(screen, R.id.card_bind_state)));
        click(screen.findViewById(R.id.card_bind_type));
        // The third entry of the type dialog is chosen; the server stores it as zf_type 3.
        pick(2);
        ((EditText) screen.findViewById(R.id.card_bind_number)).setText("6222000011112222");
        ((EditText) screen.findViewById(R.id.card_bind_name)).setText("Li Lei");
        ((EditText) screen.findViewById(R.id.card_bind_address)).setText("ICBC");
        click(screen.findViewById(R.id.card_bind_submit));
        Backend.waitUntil("saved", screen::isFinishing);
        // The screen finishes with RESULT_OK, which a caller waiting for the result can use.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject bank = call(me.getToken(), "user", "bank_get_by_user_id");
        assertEquals(3, bank.get("zf_type").getAsInt());
        assertEquals("ICBC", bank.get("bank_name").getAsString());
        // editing the saved card keeps its type
        HostBankActivity edit = Robolectric.buildActivity(HostBankActivity.class).setup().get();
        Backend.waitUntil("loaded", () -> "正在审核".equals(text(edit, R.id.card_bind_state)));
        ((EditText) edit.findViewById(R.id.card_bind_name)).setText("Han Mei");
        click(edit.findViewById(R.id.card_bind_submit));
        Backend.waitUntil("saved again", edit::isFinishing);
        assertEquals(3, call(me.getToken(), "user", "bank_get_by_user_id").get("zf_type").getAsInt());

        server.approve(me.getUser_no());
        HostBankActivity again = Robolectric.buildActivity(HostBankActivity.class).setup().get();
        Backend.waitUntil("approved", () -> "审核通过".equals(text(again, R.id.card_bind_state)));
        // Once approved, the form loads the saved number and its submit button is disabled.
        assertFalse(again.findViewById(R.id.card_bind_submit).isEnabled());
        assertEquals("6222000011112222", text(again, R.id.card_bind_number));
    }

    // ---- identity ----

    @Test
    public void identitySubmitReviewsThenApprovedLocks() throws Exception {
        HostAuthActivity screen = Robolectric.buildActivity(HostAuthActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.host_auth_name)).setText("Li Lei");
        ((EditText) screen.findViewById(R.id.host_auth_card)).setText("110101199001011234");
        // Both card photos are uploaded before submit; each upload waits for its loading dialog to
        // close.
        upload(screen, R.id.host_auth_card_just);
        upload(screen, R.id.host_auth_card_back);
        shadowOf(screen).clickMenuItem(R.id.action_submit);
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitUntil("submitted", screen::isFinishing);
        // A new screen after submit shows the review state loaded from the server.
        HostAuthActivity reviewing = Robolectric.buildActivity(HostAuthActivity.class).setup().get();
        Backend.waitUntil("reviewing", () -> "正在审核".equals(text(reviewing, R.id.host_auth_state)));

        server.approve(me.getUser_no());
        HostAuthActivity approved = Robolectric.buildActivity(HostAuthActivity.class).setup().get();
        Backend.waitUntil("approved", () -> "审核通过".equals(text(approved, R.id.host_auth_state)));
        assertFalse(approved.findViewById(R.id.host_auth_name).isEnabled());
        assertEquals("Li Lei", text(approved, R.id.host_auth_name));
    }

    /** Taps a card photo, answers the picker with a file and waits for the upload. */
    private void upload(HostAuthActivity screen, int photo) throws Exception {
        // A temporary file stands as the picked photo.
        File file = File.createTempFile("card", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        click(screen.findViewById(photo));
        // The photo tap must start the picker for a result; the result is delivered under the
        // "result" extra, as a picker would.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        // Takes the latest dialog as the upload's loading dialog, so it must be shown by the time
        // the result is delivered.
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.waitUntil("upload", () -> !loading.isShowing());
    }

    // ---- helpers ----

    static void click(View v) {
        // Fails with an assertion rather than a NullPointerException when the view is missing.
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an entry of the latest dialog: a list dialog (CircleDialog) or a ListMenuDialog. */
    static void pick(int position) {
        // A dialog holding a ListView gets an item click with a view fresh from its adapter, and
        // position doubles as the id. Any other dialog has its entry tapped under
        // menu_dialog_items_root.
        Dialog d = ShadowDialog.getLatestDialog();
        ListView items = find(d.getWindow().getDecorView(), ListView.class);
        if (items != null) {
            items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        } else {
            ((ViewGroup) d.findViewById(R.id.menu_dialog_items_root)).getChildAt(position).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first; the root itself can match, and the first match in child order wins.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the list at exactly 1080 by 4000 so it binds its rows. A row that is
     * still not laid out gives a null holder and throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list (or any view under root) that shows a text containing the given one. */
    static View rowWith(View root, String text) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            // Laying the list out first makes sure its rows exist before they are searched.
            row(list, 0);
            for (int i = 0; i < list.getChildCount(); i++)
                if (rowWith(list.getChildAt(i), text) != null) return list.getChildAt(i);
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits, without running the app, until the server has started this user's payment. */
    private String awaitPayment() {
        // Polls every 10 ms for up to 10 s on the test thread, without idling the main looper, so
        // the payment must already have been started.
        long end = System.currentTimeMillis() + 10000;
        while (server.lastPayment(me.getUser_no()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no payment started");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Asked a second time only after the loop has seen a non-null value.
        return server.lastPayment(me.getUser_no());
    }

    private UserInfoBean cached() {
        // Reads the same ACache key the app writes for the logged-in user.
        return (UserInfoBean) ACache.get(RuntimeEnvironment.getApplication()).getAsObject(AppConstant.userInfoKey);
    }

    private JsonObject userData() {
        // The server's own record of the user, used to check balances and flags apart from the
        // app's cache.
        return call(me.getToken(), "user", "userinfo_get_by_user_id");
    }
}
