/*
 * Shows the signed-in user's profile header and balance from the local cache, and sends taps on
 * the profile rows to their screens. init draws the header and balance from the cached
 * UserInfoBean and subscribes to two bus events that redraw them from the cache again. Each time
 * the fragment becomes visible, it fetches the user from the server, updates the balance text and
 * writes the result back to the cache, so later reads by showBalance and showUserInfo see the
 * fresh data. The userInfo field holds the last cached copy, and the click handlers read it.
 */
package com.belmenex.recreat.ui.mine.ui.fragment;

import io.reactivex.functions.Consumer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.main.activity.PreviewPhotoActivity;
import com.belmenex.recreat.ui.mine.ui.activity.BalanceActivity;
import com.belmenex.recreat.ui.mine.ui.activity.HostSubActivity;
import com.belmenex.recreat.ui.mine.ui.activity.MineGiftActivity;
import com.belmenex.recreat.ui.mine.ui.activity.OrderActivity;
import com.belmenex.recreat.ui.mine.ui.activity.RechargeActivity;
import com.belmenex.recreat.ui.mine.ui.activity.SettingActivity;
import com.belmenex.recreat.ui.mine.ui.activity.UpdateInfoActivity;
import com.belmenex.recreat.util.AmountUtil;
import com.belmenex.recreat.util.CircleDialogUtil;
import com.belmenex.recreat.util.PictureGilde;
import com.belmenex.recreat.util.UserInfoUtil;

import java.util.ArrayList;

import zzr.com.common.base.UiFragment;
import zzr.com.common.util.StringUtil;

/**
 * 我的
 */
public class MineFragment extends UiFragment {
    /**
     * 修改钻石数量
     */
    public static String busAmountKey = "bus_amount";
    /**
     * showBalance and showUserInfo refresh this from the cache; it stays null until a cached user
     * exists.
     */
    UserInfoBean userInfo;
    @BindView(R.id.mine_iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.mine_tv_name)
    TextView mTvName;
    @BindView(R.id.mine_tv_anchor)
    TextView mTvAnchor;
    @BindView(R.id.mine_tv_id)
    TextView mTvId;
    @BindView(R.id.mine_lay_header)
    LinearLayout mLayHeader;
    @BindView(R.id.mine_tv_money)
    TextView mTvMoney;
    @BindView(R.id.mine_tv_qualification)
    TextView mTvQualification;
    @BindView(R.id.mine_tv_gift)
    TextView mTvGift;
    @BindView(R.id.mine_tv_recharge)
    TextView mRecharge;

    @BindView(R.id.mine_tv_setting)
    TextView mTvSetting;
    @BindView(R.id.mine_tv_order)
    TextView mTvOrder;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible && userInfo != null) {
            // userInfo is set by init; with no cached user there is nothing to fetch.
            UserInfoUtil.getUserInfo(userInfo.getUser_id()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    onUserInfoResponse((BaseRespBean) o);
                }

                public void onUserInfoResponse(BaseRespBean baseRespBean) throws Exception {
                    // A response without data leaves both the shown balance and the cache
                    // unchanged.
                    UserInfoBean userInfoBean = (UserInfoBean) baseRespBean.getData();
                    if (userInfoBean != null) {
                        mTvMoney.setText("我的余额: " + AmountUtil.getAmount(userInfoBean.getDiamond_qty()) + " " + AmountUtil.getAmountUnit());
                        // Writing back to the cache keeps showBalance, which reads only the cache,
                        // in step with the server value.
                        mACache.put(AppConstants.USER_INFO, userInfoBean);

                    }


                }
            });


        }

    }

    @Override
    public void init() {
        showBalance();
        showUserInfo();

        // The payload is cast to UserInfoBean but not read, and the header is redrawn from the
        // cache. The new profile therefore shows only if it is cached before this event is posted.
        mRxManager.on(UpdateInfoActivity.updateType, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onUserInfoUpdate((UserInfoBean) o);
            }

            public void onUserInfoUpdate(UserInfoBean obj) throws Exception {
                showUserInfo();

            }
        });

        // Same pattern for the balance: the event only triggers showBalance, which takes the
        // amount from the cache.
        mRxManager.on(busAmountKey, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onBalanceUpdate((UserInfoBean) o);
            }

            public void onBalanceUpdate(UserInfoBean obj) throws Exception {
                showBalance();
            }
        });

    }

    private void showBalance() {
        // Builds the text from the label, the amount from AmountUtil.getAmount, a space and the
        // unit. When no user is cached, the previous text stays.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO);
        if (userInfo != null) {
            mTvMoney.setText("我的余额: " + AmountUtil.getAmount(userInfo.getDiamond_qty()) + " " + AmountUtil.getAmountUnit());
        }
    }

    private void showUserInfo() {
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO);

        if (userInfo != null) {

            mTvName.setText(userInfo.getNickname());
            // Applies the gender-dependent resources to the name view after the name text is set.
            UserInfoUtil.setSexResources(userInfo.getGender(), mTvName, getActivity());
            mTvId.setText("ID：" + userInfo.getUser_no());
            PictureGilde.onHeaderImage(mIvAvatar, userInfo.getUrl());
        }
    }


    /**
     * Wraps the single avatar URL in a list and opens the previewer at index 0.
     */
    private void previewAvatar() {
        ArrayList<String> networkUrls = new ArrayList<>();
        networkUrls.add(userInfo.getUrl());
        PreviewPhotoActivity.start(getActivity(), networkUrls, 0);
    }

    @OnClick({R.id.mine_iv_avatar, R.id.mine_tv_money, R.id.mine_tv_anchor, R.id.mine_tv_qualification, R.id.mine_tv_gift, R.id.mine_tv_recharge, R.id.mine_tv_setting, R.id.mine_lay_header, R.id.mine_tv_order})
    public void onViewClicked(View view) {
        // Every ID in the @OnClick list is routed here; an ID without a case does nothing.
        switch (view.getId()) {
            case R.id.mine_iv_avatar:
                previewAvatar();
                break;
            case R.id.mine_lay_header:
                start(UpdateInfoActivity.class);
                break;
            case R.id.mine_tv_money:
                start(BalanceActivity.class);
                break;

            case R.id.mine_tv_anchor:
                // An empty avatar URL keeps the user from the anchor screen; the dialog's confirm
                // action sends them to the profile editor instead.
                if (StringUtil.isEmpty(userInfo.getUrl())) {
                    CircleDialogUtil.onChooseDialog(getActivity(), "头像不能为空,请先上传头像", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            start(UpdateInfoActivity.class);
                        }
                    }, null);
                } else {
                    start(HostSubActivity.class);
                }


                break;
            case R.id.mine_tv_gift:
                start(MineGiftActivity.class);
                break;
            case R.id.mine_tv_recharge:
                start(RechargeActivity.class);
                break;
            case R.id.mine_tv_setting:
                start(SettingActivity.class);

                break;
            case R.id.mine_tv_order:
                start(OrderActivity.class);
                break;
        }
    }
}
