/*
 * Drives the app's own models and utilities through their real request calls against the backend
 * server that `Backend.start()` returns before each test, then checks replies, diamond balances
 * and lists. The helpers build on one another. `smsCode` asks for a code through RegisterModel and
 * reads the issued code back from the server. `register` uses that code to create a user and sign
 * them in, `offer` publishes a service as a seller, and `balance` reads a user's diamonds back
 * through UserInfoUtil. `Backend.login` decides whose identity the next call carries, so every
 * helper signs in the user it acts for first, and tests can switch freely between buyer and
 * seller. Buyers are funded directly with `server.credit` rather than through any app flow.
 */
package com.belmenex.an.kxg.server;

import static com.belmenex.an.kxg.Backend.await;
import static com.belmenex.an.kxg.Backend.newPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.Anchor;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.Deposits;
import com.belmenex.an.kxg.bean.Gift;
import com.belmenex.an.kxg.bean.GiftsBean;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.Subject;
import com.belmenex.an.kxg.bean.SystemBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.model.LoginModel;
import com.belmenex.an.kxg.ui.main.model.RegisterModel;
import com.belmenex.an.kxg.ui.main.model.StartModel;
import com.belmenex.an.kxg.ui.mine.model.BalanceModel;
import com.belmenex.an.kxg.ui.mine.model.DepositsInfoModel;
import com.belmenex.an.kxg.ui.mine.model.DepositsModel;
import com.belmenex.an.kxg.ui.mine.model.GiftModel;
import com.belmenex.an.kxg.ui.mine.model.IdeaModel;
import com.belmenex.an.kxg.ui.mine.model.OrderModel;
import com.belmenex.an.kxg.ui.mine.model.ReleaseModel;
import com.belmenex.an.kxg.ui.subject.helper.BuyOrderHelper;
import com.belmenex.an.kxg.ui.subject.model.AnchorModel;
import com.belmenex.an.kxg.ui.subject.model.HomeServiceModel;
import com.belmenex.an.kxg.util.GiftUtil;
import com.belmenex.an.kxg.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import zzr.com.common.util.ACache;

/** The app's own models through ApiRequest against the backend stand-in, grouped by module. */
@RunWith(RobolectricTestRunner.class)
public class ModelsAgainstBackendTest {

    /**
     * Replaced before every test; read for issued SMS codes, the base URL and direct diamond
     * credits.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Runs before each test, so every test reads codes and credits from the server this call
        // returns.
        server = Backend.start();
    }

    /**
     * Asks for a code of the given type for the number, asserts the request succeeded, then
     * fetches the code the server issued, so the following register or login step can submit a
     * valid code.
     */
    private String smsCode(String tele, String type) {
        assertTrue(await(new RegisterModel().getSmsData(RegisterModel.getSms(tele, type))).isOk());
        return server.smsCode(tele);
    }

    /**
     * Only phone, gender and code are filled in; empty strings pass through unchanged, which the
     * one-click case relies on. The whole reply is returned so callers can inspect a refusal and
     * its message.
     */
    private static BaseRespBean<UserInfoBean> registerWith(String tele, String gender, String code) {
        UserInfoBean form = new UserInfoBean();
        form.setTele_no(tele);
        form.setGender(gender);
        form.setValid_code(code);
        return await(new RegisterModel().getRegisterData(RegisterModel.getRegisterData(form)));
    }

    /** A user registered by SMS code through RegisterModel, signed in. */
    private UserInfoBean register(String gender) {
        String tele = newPhone();
        UserInfoBean user = registerWith(tele, gender, smsCode(tele, AppConstant.validCodeRegister)).getData();
        // Signing in right away makes this user the one whose identity later requests carry, until
        // another `Backend.login`.
        Backend.login(user);
        return user;
    }

    /** The signed-in user offers a service of the subject at its first price (ReleaseModel, as ReleaseSubActivity). */
    private static ServiceBean offer(UserInfoBean seller, int subjectIndex) {
        // Signs the seller in first, because callers usually arrive signed in as someone else.
        Backend.login(seller);
        // `subjectIndex` picks from the subjects ReleaseModel lists for this seller; tests use 0
        // and 2.
        Subject subject = await(new ReleaseModel().getServiceData(ReleaseModel.getServiceReqData(seller.getUser_no())))
                .getData().getSubjects().get(subjectIndex);
        // The diamond price is set to the subject's first listed price, so the returned service's
        // `diamond_qty` equals that price, and balance checks compare against it.
        subject.setDiamond_qty(subject.getPrices().get(0).getPrice());
        BaseRespBean<ServiceBean> resp = await(new ReleaseModel().getData(ReleaseModel.getReqPicData(seller.getUser_id(), subject, false)));
        // The server's message is the assertion text, so a refused offer shows its reason.
        assertTrue(resp.getMessage(), resp.isOk());
        return resp.getData();
    }

    /**
     * Leaves the given user signed in as a side effect, so any call that follows runs as that user
     * unless it logs in again.
     */
    private static double balance(UserInfoBean user) {
        Backend.login(user);
        return await(UserInfoUtil.getUserInfo(user.getUser_id())).getData().getDiamond_qty();
    }

    // ---- module user ----

    @Test
    public void startRegistersTheDeviceAndReadsConfig() {
        StartModel start = new StartModel();
        int dvcId = await(start.getSystemData(StartModel.getSystemBean(RuntimeEnvironment.getApplication()))).getData().getDvc_id();
        assertTrue(dvcId > 0);
        // A second system request from the same application must return the same id rather than
        // register another device.
        assertEquals(dvcId, await(start.getSystemData(StartModel.getSystemBean(RuntimeEnvironment.getApplication()))).getData().getDvc_id());

        ConfigBean config = await(start.getConfigData(StartModel.getConfigBean(dvcId))).getData();
        assertFalse(config.getCfg().getSlogan().isEmpty());
        assertTrue(config.getCfg().getChat_msg_diamond() > 0);
        // Share links must point at the running server, which shows the config is built from its
        // base URL.
        assertTrue(config.getCfg().getShare_url_1().startsWith(server.baseUrl()));
    }

    @Test
    public void registerRefusesAWrongSmsCode() {
        String tele = newPhone();
        String code = smsCode(tele, AppConstant.validCodeRegister);

        // Chooses a wrong code that cannot equal the issued one: `000000`, unless that is the real
        // code, in which case `111111`.
        BaseRespBean<UserInfoBean> wrong = registerWith(tele, "F", code.equals("000000") ? "111111" : "000000");
        assertFalse(wrong.isOk());
        assertEquals("wrong verification code", wrong.getMessage());

        // The issued code still registers after the refused attempt, so the failure did not use it
        // up.
        UserInfoBean user = registerWith(tele, "F", code).getData();
        assertFalse(user.getToken().isEmpty());
        assertFalse(user.getIm_pwd().isEmpty());
        assertEquals(tele, user.getTele_no());

        // One click: no phone, no code.
        UserInfoBean quick = registerWith("", "M", "").getData();
        // A registration with neither phone nor code still succeeds and must get a user number
        // distinct from the phone-registered one.
        assertNotEquals(user.getUser_no(), quick.getUser_no());
    }

    @Test
    public void loginBySmsCodeThenAutoLoginAndUnknownTokenRefused() {
        UserInfoBean registered = register("M");
        String tele = registered.getTele_no();
        String code = smsCode(tele, AppConstant.validCodeLogin);

        UserInfoBean login = await(new LoginModel().getLoginData(LoginModel.getLogin(3, tele, code))).getData();
        assertEquals(registered.getUser_no(), login.getUser_no());
        Backend.login(login);
        assertTrue(await(new StartModel().getAutoLoginData(StartModel.getAutoLogin(3, login.getUser_id()))).isOk());

        // The register reply's token was replaced at login.
        Backend.login(registered);
        // Auto-login with the object from the register reply must fail with the re-login message.
        BaseRespBean<UserInfoBean> stale = await(new StartModel().getAutoLoginData(StartModel.getAutoLogin(3, registered.getUser_id())));
        assertFalse(stale.isOk());
        assertEquals("please log in again", stale.getMessage());
    }

    @Test
    public void reportNamesTheUserByNumber() {
        UserInfoBean other = register("F");
        UserInfoBean me = register("M");

        assertTrue(await(new IdeaModel().getReportData(IdeaModel.getReportReq(me.getUser_id(), other.getUser_no(), "spam"))).isOk());
        // A report naming a user number the server does not know is refused.
        BaseRespBean unknown = await(new IdeaModel().getReportData(IdeaModel.getReportReq(me.getUser_id(), "no-such", "spam")));
        assertFalse(unknown.isOk());
    }

    // ---- module service ----

    @Test
    public void homeServiceListSecondPage() {
        List<Integer> made = new ArrayList<>();
        // Eleven sellers each offer subject 0, and every new id is inserted at the front, so
        // `made` ends up newest first. That is the order the "new" sort is expected to return.
        for (int n = 0; n < 11; n++) made.add(0, offer(register("F"), 0).getService_id());
        // The listing requests below are made as a fresh male user.
        Backend.login(register("M"));

        // The last argument is the start offset. With eleven services and a page of ten, offset 0
        // returns `made[0..9]`, and offset 10 must start with `made.get(10)`, the oldest one
        // created.
        List<ServiceBean> first = await(new HomeServiceModel().getData(HomeServiceModel.getReqData("F", 1, 0, "new", 0))).getData().getServices();
        List<ServiceBean> second = await(new HomeServiceModel().getData(HomeServiceModel.getReqData("F", 1, 0, "new", 10))).getData().getServices();

        assertEquals(10, first.size());
        assertEquals(made.subList(0, 10), ids(first));
        assertEquals(made.get(10), ids(second).get(0));
        assertEquals("F", second.get(0).getUser().getGender());
        Services men = await(new HomeServiceModel().getData(HomeServiceModel.getReqData("M", 1, 0, "new", 0))).getData();
        // The "M" listing must contain none of the services by female sellers, so the gender
        // filter applies to the seller.
        for (ServiceBean s : men.getServices()) assertFalse(made.contains(s.getService_id()));
    }

    /**
     * Keeps the list order, so page contents can be compared by equality.
     */
    private static List<Integer> ids(List<ServiceBean> services) {
        List<Integer> out = new ArrayList<>();
        for (ServiceBean s : services) out.add(s.getService_id());
        return out;
    }

    @Test
    public void anchorDetailShowsServicesAndFollowers() {
        UserInfoBean host = register("F");
        ServiceBean video = offer(host, 0);
        UserInfoBean fan = register("M");
        AnchorModel anchor = new AnchorModel();

        assertTrue(await(anchor.getFollowData(AnchorModel.getFollowData(fan.getUser_no(), host.getUser_no()))).isOk());
        Anchor detail = await(anchor.getInfoData(AnchorModel.getInfoReq(fan.getUser_no(), host.getUser_no()))).getData();

        assertEquals(host.getNickname(), detail.getUser().getNickname());
        // Exactly one fan after the single follow above.
        assertEquals(1, detail.getUser().getFans_cnt());
        assertEquals(video.getService_id(), detail.getServices().get(0).getService_id());
        // Following oneself is refused.
        assertFalse(await(anchor.getFollowData(AnchorModel.getFollowData(fan.getUser_no(), fan.getUser_no()))).isOk());
    }

    /** The buyer orders the seller's first o2o service as BuyActivity does; the reply. */
    private static BaseRespBean placeOrder(UserInfoBean buyer, ServiceBean service) {
        Backend.login(buyer);
        // Mutates the caller's service: the embedded user is cleared and an appointment time is
        // set before BuyOrderHelper builds the request, so `service.getUser()` is null afterwards.
        service.setUser(null);
        service.setAppoint_time("2026-12-24 19:00");
        return await(BuyOrderHelper.getPlaceOrderData(service));
    }

    /**
     * Signs the user in and returns the first order of their seller list (`sell` true) or buyer
     * list. If that list is empty, `get(0)` throws.
     */
    private static OrderBean openOrder(UserInfoBean user, boolean sell) {
        Backend.login(user);
        return await(new OrderModel().getListData(OrderModel.getReqListData(user.getUser_id(), sell, false, 0)))
                .getData().getOrders().get(0);
    }

    @Test
    public void orderServedThenConfirmedPaysTheSeller() {
        UserInfoBean seller = register("F");
        ServiceBean dinner = offer(seller, 2);
        UserInfoBean buyer = register("M");
        // A fresh user holds no diamonds, as the zero balance in the next test shows, so this
        // gives the buyer exactly 1000.
        server.credit(buyer.getUser_no(), 1000);

        assertTrue(placeOrder(buyer, dinner).isOk());
        // The price is taken when the order is placed. For example, a 300-diamond dinner would
        // leave 700.
        assertEquals(1000 - dinner.getDiamond_qty(), balance(buyer), 0);
        OrderBean sold = openOrder(seller, true);
        // The seller's copy must show `proc_value` 5011 before the seller completes it; the
        // buyer's copy must then show 5012.
        assertEquals(5011, sold.getProc_value());
        assertEquals(buyer.getUser_no(), sold.getUser().getUser_no());
        assertTrue(await(new OrderModel().getCompleteData(OrderModel.getReqCompleteData(seller.getUser_id(), true, sold))).isOk());

        OrderBean bought = openOrder(buyer, false);
        assertEquals(5012, bought.getProc_value());
        assertTrue(await(new OrderModel().getCompleteData(OrderModel.getReqCompleteData(buyer.getUser_id(), false, bought))).isOk());

        // The seller is paid only after both sides complete, and was never credited otherwise, so
        // the balance equals the price exactly.
        assertEquals(dinner.getDiamond_qty(), balance(seller), 0);
        Orders bill = await(new BalanceModel().getData(BalanceModel.getReqData(seller.getUser_id(), 0))).getData();
        assertEquals(dinner.getDiamond_qty(), bill.getOrders().get(0).getDiamond_qty(), 0);
        // The first bill entry must name the buyer who paid.
        assertEquals(buyer.getNickname(), bill.getOrders().get(0).getUser().getNickname());
    }

    @Test
    public void orderBeyondTheBalanceRefusedAndCancelRefunds() {
        UserInfoBean seller = register("F");
        ServiceBean dinner = offer(seller, 2);
        UserInfoBean buyer = register("M");

        // Without a credit the buyer has no diamonds, so the order must be refused with this
        // message.
        BaseRespBean poor = placeOrder(buyer, dinner);
        assertFalse(poor.isOk());
        assertEquals("not enough diamonds", poor.getMessage());

        // Credits exactly the price; the cast is needed because `credit` takes an int. Ordering
        // then leaves 0.
        server.credit(buyer.getUser_no(), (int) dinner.getDiamond_qty());
        assertTrue(placeOrder(buyer, dinner).isOk());
        assertEquals(0, balance(buyer), 0);
        OrderBean order = openOrder(buyer, false);
        assertTrue(await(new OrderModel().getCancelData(OrderModel.getReqCancelData(order))).isOk());
        // Cancelling returns the full price to the buyer.
        assertEquals(dinner.getDiamond_qty(), balance(buyer), 0);
    }

    // ---- module payment ----

    @Test
    public void withdrawalNeedsHundredsAndTheBalance() {
        UserInfoBean host = register("F");
        // A balance of 250 allows one withdrawal of 200 and then leaves too little for another
        // 100.
        server.credit(host.getUser_no(), 250);
        DepositsModel deposits = new DepositsModel();

        // 50 is below the minimum, so it is refused with the rule's message.
        BaseRespBean small = await(deposits.getSubmitData(DepositsModel.getReqSubmitData(host.getUser_id(), 50)));
        assertFalse(small.isOk());
        assertEquals("withdraw at least 100 diamonds, in multiples of 100", small.getMessage());
        assertTrue(await(deposits.getSubmitData(DepositsModel.getReqSubmitData(host.getUser_id(), 200))).isOk());
        // After 200 is withdrawn only 50 remain, so 100 is refused even though it is a valid
        // amount.
        assertFalse(await(deposits.getSubmitData(DepositsModel.getReqSubmitData(host.getUser_id(), 100))).isOk());

        assertEquals(50, balance(host), 0);
        Deposits records = await(new DepositsInfoModel().getData(DepositsInfoModel.getReqData(host.getUser_id(), 0))).getData();
        // Only the accepted request is recorded; the two refused ones leave no entry.
        assertEquals(1, records.getWithdrawals().size());
        assertEquals(200, records.getWithdrawals().get(0).getDiamond_qty(), 0);
        assertNotEquals(6, records.getWithdrawals().get(0).getStatus());
    }

    // ---- module gift ----

    @Test
    public void giftSendMovesDiamondsToTheReceiver() {
        // The gift list is loaded in the background and ends up in ACache, so the test polls the
        // cache instead of reading a reply.
        GiftUtil.loadGiftData(-1);
        Backend.waitUntil("the gift list cached", () -> ACache.get(App.getInstance()).getAsObject(AppConstant.giftListKey) != null);
        GiftsBean catalogue = (GiftsBean) ACache.get(App.getInstance()).getAsObject(AppConstant.giftListKey);
        Gift kiss = null;
        // Keeps the last gift coded "kiss"; if the catalogue has none, `kiss` stays null.
        for (Gift g : catalogue.getGifts()) if ("kiss".equals(g.getCode())) kiss = g;
        UserInfoBean host = register("F");
        UserInfoBean fan = register("M");

        BaseRespBean poor = await(GiftUtil.getData(GiftUtil.getSendGiftData(fan.getUser_no(), host.getUser_no(), kiss)));
        assertFalse(poor.isOk());
        assertEquals("not enough diamonds", poor.getMessage());

        // With 12 diamonds the same send succeeds. The fan ends at 12 minus the gift's price, and
        // the host, starting at zero, gains exactly that price.
        server.credit(fan.getUser_no(), 12);
        assertTrue(await(GiftUtil.getData(GiftUtil.getSendGiftData(fan.getUser_no(), host.getUser_no(), kiss))).isOk());
        assertEquals(12 - kiss.getDiamond_qty(), balance(fan), 0);
        assertEquals(kiss.getDiamond_qty(), balance(host), 0);
        List<Gift> received = await(new GiftModel().getData(GiftModel.getReqData(host.getUser_id()))).getData().getGifts();
        assertEquals("kiss", received.get(0).getCode());
        // The host's received list has the kiss first, with a count of one.
        assertEquals(1, received.get(0).getGift_cnt());
    }
}
