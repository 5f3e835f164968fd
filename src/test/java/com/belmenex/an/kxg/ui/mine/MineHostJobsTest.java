/*
 * Robolectric tests for the host side of the Me tab: orders seen as seller and as buyer, and the
 * host's own services. Each test starts the backend and registers and caches a female seller, so
 * screens act as the seller until a buyer is cached with Backend.cache. Backend state is checked
 * next to the UI through call(token, ...), and list rows and choice dialogs are handled with
 * helpers shared from MinePayJobsTest. Order lists refresh after a delay, so button advances the
 * main looper while it polls; service changes go through ReleaseSubActivity, whose result is
 * handed back to HostSubActivity by hand.
 */
package com.belmenex.an.kxg.ui.mine;

import static com.belmenex.an.kxg.Backend.call;
import static com.belmenex.an.kxg.ui.mine.MinePayJobsTest.click;
import static com.belmenex.an.kxg.ui.mine.MinePayJobsTest.pick;
import static com.belmenex.an.kxg.ui.mine.MinePayJobsTest.rowWith;
import static com.belmenex.an.kxg.ui.mine.MinePayJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.BackendServer;
import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.ui.mine.ui.activity.HostSubActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.OrderActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.OrderDetailsActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.ReleaseSubActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AddCommActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Me tab, host side: orders as seller and buyer, and my services. */
@RunWith(RobolectricTestRunner.class)
public class MineHostJobsTest {
    private BackendServer server;
    /**
     * The registered seller, cached in setUp so that screens built first run as this user.
     */
    private UserInfoBean seller;

    @Before
    public void setUp() {
        server = Backend.start();
        // register("F") creates a female account; cache then makes it the current user.
        seller = Backend.cache(Backend.register("F"));
    }

    // ---- orders ----

    @Test
    public void ordersSellerAcceptsBuyerConfirmsThenDetailsOpenReview() {
        // The buyer has already ordered the seller's 300-diamond service, so the seller's list
        // shows an order to accept.
        UserInfoBean buyer = buyerWithOrder();
        OrderActivity sell = Robolectric.buildActivity(OrderActivity.class).setup().get();
        click(button(sell, "确认接单"));
        Backend.waitUntil("accepted", () -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting moves the order's proc_value to 5012, and the buyer's confirmation below moves
        // it to 5013.
        assertEquals(5012, orderOf(buyer).get("proc_value").getAsInt());

        // Caching the buyer switches the user for screens built from here on.
        Backend.cache(buyer);
        OrderActivity buy = asBuyer();
        OrderDetailsActivity served = details(buy, button(buy, "确认订单"));
        // The details of an order that is served but not yet confirmed hide the review area.
        assertEquals(View.GONE, served.findViewById(R.id.write_layout).getVisibility());
        click(button(buy, "确认订单"));
        Backend.waitUntil("confirmed", () -> orderOf(buyer).get("proc_value").getAsInt() == 5013);
        // After confirmation the seller's balance is exactly 300, the price of the service.
        assertEquals(300, call(seller.getToken(), "user", "userinfo_get_by_user_id").get("diamond_qty").getAsDouble(), 0);

        OrderActivity again = asBuyer();
        // 已完成 is opened a while after the switch, once the switch's own refresh has run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((TabLayout) again.findViewById(R.id.order_tabLayout)).getTabAt(1).select();
        // Tab 1 lists finished orders; the row is found through its "订单已完成" label.
        View row = rowOf(button(again, "订单已完成"));
        // Tapping the row's header opens the seller's profile page and not the order details.
        click(row.findViewById(R.id.item_order_header));
        Intent host = shadowOf(again).getNextStartedActivity();
        assertEquals(AnchorInfoActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(seller.getUser_no(), host.getStringExtra("user_no"));
        OrderDetailsActivity page = details(again, row);
        // Once the order is finished the details show the review area, and writing a review opens
        // AddCommActivity addressed to the seller.
        assertEquals(View.VISIBLE, page.findViewById(R.id.write_layout).getVisibility());
        click(page.findViewById(R.id.balance_details_write_comment));
        Intent review = shadowOf(page).getNextStartedActivity();
        assertEquals(AddCommActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(seller.getUser_no(), review.getStringExtra("toNo"));
    }

    @Test
    public void buyerCancelsPlacedOrderAndIsRefunded() {
        // The buyer cancels an order the seller has not accepted yet.
        UserInfoBean buyer = buyerWithOrder();
        Backend.cache(buyer);
        OrderActivity buy = asBuyer();
        click(button(buy, "取消订单"));
        Backend.waitUntil("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The balance returns to the full 1000 credited, so the 300 paid is refunded.
        assertEquals(1000, call(buyer.getToken(), "user", "userinfo_get_by_user_id").get("diamond_qty").getAsDouble(), 0);
    }

    /** The seller offers a dinner date (300 diamonds); a second user with 1000 diamonds orders it. */
    private UserInfoBean buyerWithOrder() {
        // Subject 3 at 300 diamonds; the backend's service_id is needed to place the order.
        int service = call(seller.getToken(), "service", "service_new", "subject_id", 3, "diamond_qty", 300).get("service_id").getAsInt();
        // Unlike the seller, the buyer is not cached here, so the calling test decides when
        // screens switch to the buyer.
        UserInfoBean buyer = Backend.bean(Backend.register("M"));
        server.credit(buyer.getUser_no(), 1000);
        call(buyer.getToken(), "service", "order_save", "service_id", service);
        return buyer;
    }

    private JsonObject orderOf(UserInfoBean buyer) {
        // Looks in the buyer's unfinished orders first and falls back to finished ones, so the
        // same order is found before and after confirmation.
        JsonArray orders = call(buyer.getToken(), "service", "order_list", "is_sell", false, "is_finish", false).getAsJsonArray("orders");
        if (orders.size() == 0) orders = call(buyer.getToken(), "service", "order_list", "is_sell", false, "is_finish", true).getAsJsonArray("orders");
        // Takes the first order, since each test places only one; if both lists are empty this
        // throws.
        return orders.get(0).getAsJsonObject();
    }

    /** Opens the orders and switches the title to "我是买家". */
    private OrderActivity asBuyer() {
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // Tapping the title opens a choice dialog, and option 1 switches the list to the buyer's
        // orders.
        click(orders.findViewById(R.id.order_toolbar_title));
        pick(1);
        assertEquals("我是买家", text(orders, R.id.order_toolbar_title));
        return orders;
    }

    /** The list row holding the view. */
    private static View rowOf(View view) {
        // Climbs from the view until it reaches a direct child of a RecyclerView; a view with no
        // RecyclerView ancestor ends with a null parent and a NullPointerException.
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Taps the order's row and opens the details it starts, once they have loaded. */
    private static OrderDetailsActivity details(Activity orders, View inRow) {
        click(rowOf(inRow));
        // The details screen is built from the intent the row tap started, and it is counted as
        // loaded once the order type text is filled in.
        Intent details = shadowOf(orders).getNextStartedActivity();
        OrderDetailsActivity page = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        Backend.waitUntil("details", () -> text(page, R.id.balance_details_order_type).length() > 0);
        return page;
    }

    /** Waits for the (delayed) list refresh and returns the text view showing the text. */
    private View button(Activity screen, String label) {
        Backend.waitUntil(label, () -> {
            // Each poll moves the main looper 200 ms forward so delayed refreshes get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // rowWith is used twice: first to find the row holding the label anywhere in the
            // window, then to find the labelled view inside that row.
            View row = rowWith(screen.getWindow().getDecorView(), label);
            return row != null && rowWith(row, label) != null;
        });
        // The same two lookups are repeated to return the view found by the final poll.
        return rowWith(rowWith(screen.getWindow().getDecorView(), label), label);
    }

    // ---- my services ----

    @Test
    public void myServicesAddEditOpenOwnPageAndDelete() {
        HostSubActivity mine = Robolectric.buildActivity(HostSubActivity.class).setup().get();
        // A new seller starts with an empty list, shown by the empty view.
        Backend.waitUntil("empty list", () -> mine.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // The action_search menu item starts ReleaseSubActivity for a result, which release then
        // follows.
        shadowOf(mine).clickMenuItem(R.id.action_search);
        // Subject position 1 and price option 1 are stored as subject_id 2 and 10 diamonds.
        release(mine, 1, 1);
        JsonObject service = onlyService();
        assertEquals(2, service.get("subject_id").getAsInt());
        assertEquals(10, service.get("diamond_qty").getAsDouble(), 0);

        RecyclerView list = mine.findViewById(R.id.host_subject_rec);
        String title = service.get("title").getAsString();
        Backend.waitUntil("listed", () -> rowWith(list, title) != null);
        // Tapping a listed service opens a choice dialog: option 1 edits, option 2 opens the
        // host's own page, and option 0 deletes.
        click(rowWith(list, title));
        pick(1);
        // Editing keeps the subject (-1) and picks price option 2, stored as 20 diamonds.
        release(mine, -1, 2);
        assertEquals(20, onlyService().get("diamond_qty").getAsDouble(), 0);

        click(rowWith(list, title));
        pick(2);
        Intent own = shadowOf(mine).getNextStartedActivity();
        assertEquals(AnchorInfoActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(seller.getUser_no(), own.getStringExtra("user_no"));

        click(rowWith(list, title));
        pick(0);
        // Deleting asks for confirmation first; after it the backend holds no services for the
        // seller.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, call(seller.getToken(), "service", "services_get_mine").getAsJsonArray("services").size());
    }

    @Test
    public void thirdServiceIsRefused() {
        // Two services are created up front through the backend; the list must show both before
        // adding is tried.
        call(seller.getToken(), "service", "service_new", "subject_id", 1, "diamond_qty", 10);
        call(seller.getToken(), "service", "service_new", "subject_id", 2, "diamond_qty", 5);
        HostSubActivity mine = Robolectric.buildActivity(HostSubActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.host_subject_rec);
        Backend.waitUntil("two services", () -> list.getAdapter().getItemCount() == 2);
        shadowOf(mine).clickMenuItem(R.id.action_search);
        shadowOf(Looper.getMainLooper()).idle();
        // A third service is refused with a toast, and no release screen is started.
        assertEquals("最多只能发布2个服务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    /** Follows HostSub to ReleaseSub: picks a subject (or keeps it, -1) and a price, submits, hands the result back. */
    private void release(HostSubActivity mine, int subject, int price) {
        // Builds ReleaseSubActivity from the intent HostSubActivity started for a result.
        Intent started = shadowOf(mine).getNextStartedActivityForResult().intent;
        ReleaseSubActivity release = Robolectric.buildActivity(ReleaseSubActivity.class, started).setup().get();
        RecyclerView grid = release.findViewById(R.id.release_type_rec);
        // The release grid is used only once all three subjects have loaded.
        Backend.waitUntil("subjects", () -> grid.getAdapter().getItemCount() == 3);
        // A negative subject skips the tap, which keeps the subject the screen was opened with.
        if (subject >= 0) click(MinePayJobsTest.row(grid, subject));
        click(release.findViewById(R.id.release_price));
        pick(price);
        shadowOf(release).clickMenuItem(R.id.action_submit);
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting finishes the release screen with RESULT_OK; receiveResult hands that result
        // back to HostSubActivity, and the idle lets it refresh its list.
        Backend.waitUntil("released", release::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
        shadowOf(mine).receiveResult(started, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject onlyService() {
        // Fails the test unless the seller has exactly one service, then returns that service.
        JsonArray services = call(seller.getToken(), "service", "services_get_mine").getAsJsonArray("services");
        assertEquals(1, services.size());
        return services.get(0).getAsJsonObject();
    }
}
