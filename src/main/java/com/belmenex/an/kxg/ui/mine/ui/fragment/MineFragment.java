/*
 * Builds the user's profile page: it shows the balance, a user-number label and a visitor-count
 * badge, and it sends each tapped entry to another screen. init reads the cached user info and
 * config, creates the MineHelper and subscribes to two bus events. User info is fetched again when
 * the fragment becomes visible, on a bus-amount event, and on resume while needsUpdate is set.
 * Every fetch goes through mineHelper.onUpdateUserInfo with the one userInfoSubscriber. Its
 * handleUserInfo updates the views, the cache and the userInfo field, clears needsUpdate and posts
 * the new info under visitorUpdateTag.
 */
package com.belmenex.an.kxg.ui.mine.ui.fragment;

import io.reactivex.functions.Consumer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.http.ResultSubscriber;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.UiFragment;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.helper.MUMShareListener;
import com.belmenex.an.kxg.ui.mine.helper.MineHelper;
import com.belmenex.an.kxg.ui.mine.ui.activity.BalanceActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.BasicUserInfoActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.HostSubActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.MineGiftActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.MineShareActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.OrderActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.RechargeActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.SettingActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.UpdateInfoActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.VIPRechargeActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.VisitorActivity;
import com.belmenex.an.kxg.util.CircleDialogUtil;

import io.reactivex.disposables.Disposable;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

import zzr.com.common.util.StringUtil;

public class MineFragment extends UiFragment {
    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            mineHelper.onUpdateUserInfo(userInfoSubscriber);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsUpdate) {
            mineHelper.onUpdateUserInfo(userInfoSubscriber);
        }
    }

    @Override
    public void init() {
        // Both values come from the cache and may be null; the share click checks both, and the
        // anchor click checks userInfo.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        config = (ConfigBean) mACache.getAsObject(AppConstant.configKey);
        // The helper keeps the userInfo read at init; later replies update the cache and this
        // fragment's userInfo field.
        mineHelper = new MineHelper(userInfo, mACache, getActivity());
        registerRxEvents();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    /**
     * The three tags are public static so other classes can post or listen on the same mRxManager
     * channels. This fragment listens on the bus-amount and visitor-clear tags and posts on the
     * visitor-update tag.
     */
    public static String busAmountTag = "bus_amount";

    public static String visitorUpdateTag = "visitor_update_message";

    public static String visitorClearTag = "visitor_clear";

    private void registerRxEvents() {
        // The UserInfoBean carried by the event is ignored; the event only triggers a new fetch,
        // and the reply supplies the data.
        mRxManager.on(busAmountTag, new Consumer<UserInfoBean>() {
            @Override
            public void accept(UserInfoBean userInfo) throws Exception {
                onBusAmount(userInfo);
            }

            public void onBusAmount(UserInfoBean userInfo) throws Exception {
                mineHelper.onUpdateUserInfo(userInfoSubscriber);
            }
        });
        // Stores the posted value as is. True makes the next onResume fetch again; false cancels a
        // pending fetch.
        mRxManager.on(visitorClearTag, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isClear) throws Exception {
                onVisitorClear(isClear);
            }

            public void onVisitorClear(Boolean isClear) throws Exception {
                needsUpdate = isClear;
            }
        });

    }

    /**
     * Raw ResultSubscriber, so onNext receives Object and casts it. onStart, onFail and
     * onCompleted are empty, so a failed request leaves the views, the cache and needsUpdate
     * unchanged.
     */
    ResultSubscriber<BaseRespBean> userInfoSubscriber = new ResultSubscriber() {

        @Override
        protected void onStart(Disposable d) {

        }

        @Override
        public void onNext(Object response) {
            handleUserInfo((BaseRespBean) response);
        }

        @Override
        protected void onFail(String errorMseeage) {

        }

        @Override
        protected void onCompleted() {

        }


        // A reply with null data is ignored, so needsUpdate keeps its value and the next resume
        // tries again.
        public void handleUserInfo(BaseRespBean response){
            UserInfoBean respUserInfo = (UserInfoBean) response.getData();
            if (respUserInfo != null) {
                mineHelper.setAmountText(respUserInfo, mTvMoney);
                // The label is the mine_tv_approve string followed directly by the user number;
                // for example a user number of 1001 is appended with no separator.
                mineTvApprove.setText(getString(R.string.mine_tv_approve) + respUserInfo.getUser_no());
                // The fresh user info replaces the cached copy that other screens read, and the
                // userInfo field here.
                mACache.put(AppConstant.userInfoKey, respUserInfo);
                MineFragment.this.userInfo = respUserInfo;
                // Cleared only here, after the cache has been updated, so onResume stops fetching
                // once one reply with data has arrived.
                needsUpdate = false;
                mineVisitorCount.setMessageNumber(respUserInfo.getVisit_me_cnt());
                // Posted last, so listeners on visitorUpdateTag can read a cache that already
                // holds this reply.
                mRxManager.post(visitorUpdateTag,respUserInfo);
            }
        }
    };


    /**
     * Package-private and replaced by each reply with data; it can stay null if the cache was
     * empty and no reply has arrived.
     */
    UserInfoBean userInfo;
    private ConfigBean config;

    private MineHelper mineHelper;
    @BindView(R.id.mine_tv_anchor)
    TextView mTvAnchor;
    @BindView(R.id.mine_tv_money)
    TextView mTvMoney;
    @BindView(R.id.mine_tv_gift)
    TextView mTvGift;
    @BindView(R.id.mine_tv_setting)
    TextView mTvSetting;
    @BindView(R.id.mine_tv_recharge)
    TextView mRecharge;
    @BindView(R.id.mine_tv_order)
    TextView mTvOrder;
    @BindView(R.id.mine_tv_recharge_vip)
    TextView mineTvRechargeVip;
    @BindView(R.id.mine_tv_share)
    TextView mineTvShare;
    @BindView(R.id.mine_tv_follower)
    TextView mineTvFollower;
    @BindView(R.id.mine_tv_approve)
    TextView mineTvApprove;
    @BindView(R.id.mine_tv_visitor)
    RelativeLayout mineTvVisitor;
    @BindView(R.id.mine_tv_visitor_count)
    RoundMessageView mineVisitorCount;

    /**
     * One handler serves eleven ids. Ids with no matching case fall to the empty default branch.
     */
    @OnClick({R.id.mine_tv_anchor, R.id.mine_tv_money, R.id.mine_tv_gift,
            R.id.mine_tv_setting, R.id.mine_tv_recharge, R.id.mine_tv_order,R.id.mine_tv_recharge_vip,
            R.id.mine_tv_share, R.id.mine_tv_follower, R.id.mine_tv_approve,R.id.mine_tv_visitor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.mine_tv_approve:
                start(BasicUserInfoActivity.class);
                break;
            case R.id.mine_tv_follower:
                start(MineShareActivity.class);
                break;
            case R.id.mine_tv_share:
                // Sharing needs both cached objects. If either is null the tap does nothing, with
                // no message.
                if (userInfo != null && config != null) {
                    // The link is the configured share URL plus the user number as user_no_by. For
                    // example, a base B and user number 1001 give B?user_no_by=1001.
                    String url = config.getCfg().getShare_url_1() + "?user_no_by=" + userInfo.getUser_no();
                    shareUrl(url);
                }
                break;
            case R.id.mine_tv_recharge_vip:
                VIPRechargeActivity.start(getActivity());
                break;
            case R.id.mine_tv_recharge:
                start(RechargeActivity.class);
                break;
            case R.id.mine_tv_money:
                start(BalanceActivity.class);
                break;
            case R.id.mine_tv_gift:
                start(MineGiftActivity.class);
                break;
            case R.id.mine_tv_setting:
                start(SettingActivity.class);
                break;
            case R.id.mine_tv_order:
                start(OrderActivity.class);
                break;
            case R.id.mine_tv_visitor:
                start(VisitorActivity.class);
                break;
            case R.id.mine_tv_anchor:
                // With no user info the tap is ignored. An empty avatar URL opens a choice dialog
                // whose confirm opens UpdateInfoActivity; any other URL opens HostSubActivity.
                if (userInfo == null) {
                    break;
                }
                if (StringUtil.isEmpty(userInfo.getUrl())) {
                    CircleDialogUtil.onChooseDialog(getActivity(), "头像不能为空,请先上传头像", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            start(UpdateInfoActivity.class);
                        }
                    }, null);

                } else {
                    start(HostSubActivity.class);
                }
                break;
        }
    }


    /**
     * Reads userInfo.getUrl() for the thumbnail, so it relies on the share case having checked
     * userInfo for null. The share panel offers the five listed targets, and MUMShareListener
     * receives the result.
     */
    private void shareUrl(String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle("欢迎使用开心果交友APP");
        web.setThumb(new UMImage(getActivity(), userInfo.getUrl()));
        web.setDescription("欢迎使用开心果交友APP");
        new ShareAction(getActivity())
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(new MUMShareListener())
                .open();
    }

    /**
     * Set only by the visitor-clear event and cleared by a reply with data; read in onResume.
     */
    boolean needsUpdate = false;
}
