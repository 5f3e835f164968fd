/*
 * Shows the details of one service and lets the viewer chat with its owner, order it or start a
 * video chat, follow the owner, open the owner's profile or see more comments. initView reads the
 * service id from the intent, using -1 when it is absent, and loads the cached user. initPresenter
 * sends the details request only for an id other than -1, so initView must run first. setData
 * stores the response in details, which the click branches, requestOrder and setOrderData all read
 * later. Each request opens a new loading dialog that cannot be cancelled, and every result
 * callback dismisses it.
 */
package com.belmenex.recreat.ui.subject.ui.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.Transformer;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.recreat.bean.SubDetailsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.widget.recycler.decoration.ListDividerDecoration;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.main.activity.PreviewPhotoActivity;
import com.belmenex.recreat.ui.mine.ui.activity.UserDatailsActivity;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.belmenex.recreat.ui.subject.contract.SubjectDetailsContract;
import com.belmenex.recreat.ui.subject.model.SubjectDetailsModel;
import com.belmenex.recreat.ui.subject.presenter.SubjectDetailsPresenter;
import com.belmenex.an.kxg.ui.subject.helper.VideoChatHelper;
import com.belmenex.an.kxg.ui.subject.ui.activity.CommentActivity;
import com.belmenex.an.kxg.ui.subject.ui.adapter.CommentAdapter;
import com.belmenex.recreat.ui.subject.ui.fragment.SubjectFragment;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.BannerUtil;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.GetUserInfoUtil;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.util.ScreenUtil;
import com.belmenex.an.kxg.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import com.belmenex.an.kxg.base.BaseActivity;
import zzr.com.common.utils.StatusBarUtil;
import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class SubjectDetailsActivity extends BaseActivity<SubjectDetailsPresenter, SubjectDetailsModel>
        implements SubjectDetailsContract.View {
    @BindView(R.id.subject_details_am_tb)
    AppBarLayout mAppBar;
    @BindView(R.id.subject_details_ctl)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.toolbar_back)
    ImageView mBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.subject_details_banner)
    Banner mBanner;
    @BindView(R.id.subject_details_type)
    TextView mSubjectType;
    @BindView(R.id.subject_details_price)
    TextView mSubjectUnit;
    @BindView(R.id.subject_details_header)
    ImageView mDetailsHeader;
    @BindView(R.id.subject_details_name)
    TextView mNickname;
    @BindView(R.id.subject_detail_add)
    TextView mAddFriend;
    @BindView(R.id.subject_details_id)
    TextView mAccount;
    @BindView(R.id.subject_details_motto)
    TextView mMotto;
    @BindView(R.id.rl_user)
    RelativeLayout mDetailsUser;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.subject_details_chat)
    Button mDetailsChat;
    @BindView(R.id.subject_details_order)
    Button mDetailsOrder;
    @BindView(R.id.subject_details_bottom)
    RelativeLayout mDetailsBottom;
    @BindView(R.id.tv_comment_num)
    TextView mCommentNum;
    @BindView(R.id.tv_more)
    TextView mMore;
    @BindView(R.id.comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.details_comment_recy)
    RecyclerView mCommentRec;
    /**
     * Service id taken from the intent extra; -1 means none was passed, and then no details
     * request is sent.
     */
    private int subjectId;
    private UserInfoBean userInfo;
    private LoadingDialog loadingDialog;
    /**
     * Null until setData runs; the click handler, requestOrder and setOrderData dereference it.
     */
    private SubDetailsBean details;
    /**
     * The banner's image list, kept in a field so that a banner tap can open the preview on the
     * same list.
     */
    private ArrayList<String> imageUrls;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mBack.setOnClickListener(NavListener);
        mToolbarTitle.setText("详细信息");
        mAppBar.addOnOffsetChangedListener(offsetListener);

        StatusBarUtil.setStatusBar(this);
    }

    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The title is hidden only when the bar is fully expanded; the collapsed state and
            // every partly scrolled state show it. Example: with a scroll range of 300, offsets
            // -150 and -300 both show it, while offset 0 hides it.
            if (verticalOffset == 0) {
                //全部展开
                mToolbarTitle.setVisibility(View.GONE);
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                //关闭
                mToolbarTitle.setVisibility(View.VISIBLE);
            } else {
                //中间值
                mToolbarTitle.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_details;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // subjectId comes from initView; -1 means the intent carried no service id.
        if (subjectId != -1) {
            mPresenter.setRequest(SubjectDetailsModel.getReqBean(subjectId));
        }
    }

    @Override
    public void initView() {
        subjectId = getIntent().getIntExtra(SubjectFragment.serviceIdKey, -1);
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        initAppBar();
    }

    /**
     * 设置 自己的服务 不显示bottom按钮
     */
    private void updateBottomVisibility() {
        // Compares the owner's user id with the cached viewer's id to pick the bar's visibility.
        if(details.getUser().getUser_id() == userInfo.getUser_id()){
            mDetailsBottom.setVisibility(View.GONE);
        }else {
            mDetailsBottom.setVisibility(View.VISIBLE);
        }
    }

    private void initAppBar() {
        int num = 3;
        // The app bar height is three fifths of the display height, computed in integers: a 1920
        // px display gives 1920*3/5 = 1152.
        int height = ScreenUtil.getDisplayHeight() * num / 5;
        // The arguments -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the height is overwritten on
        // the next line.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, -2);
        params.height = height;
        mAppBar.setLayoutParams(params);
    }

    @Override
    public void showStartDialog(Disposable dialog) {
        // A fresh dialog is created for each request, and the user cannot cancel it; the
        // Disposable is not used.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load))
                .setCanCancel(false);
        loadingDialog.showDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismissDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismissDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void setData(BaseRespBean bean) {
        loadingDialog.dismissDialog();
        // The cast assumes the presenter's response data is a SubDetailsBean.
        details = (SubDetailsBean) bean.getData();
        updateBottomVisibility();
        // The banner is set up only when the file exists and has a non-empty url.
        if (details.getFile() != null && !StringUtil.isEmpty(details.getFile().getUrl())) {
            initBanner(details.getFile());
        }
        // The comment section appears only when there is at least one review; for example, 3
        // reviews give the header 评论(3).
        if (details.getReviews() != null && details.getReviews().size() > 0) {
            mCommentLayout.setVisibility(View.VISIBLE);
            mCommentNum.setText("评论(" + details.getReviews().size() + ")");
            showComments(details.getReviews());
        } else {
            mCommentLayout.setVisibility(View.GONE);
        }
        if (details != null) {
            // When is_o2o is true the button reads 下单. Otherwise it reads 视频聊天, and it takes the
            // but_login_enabled background when the owner's is_rcv_video is false.
            if (details.is_o2o()) {
                mDetailsOrder.setText("下单");
            } else {
                if (!details.getUser().is_rcv_video()) {
                    mDetailsOrder.setBackgroundResource(R.drawable.but_login_enabled);
                }
                mDetailsOrder.setText("视频聊天");
            }
            mSubjectType.setText(details.getTitle());
            String charge = AmountUtil.getCharge(details.getCharge_unit());
            // The price text is the formatted amount, the amount unit, a slash, then the charge
            // label followed by the service unit.
            mSubjectUnit.setText(AmountUtil.getAmount(details.getDiamond_qty()) + AmountUtil.getAmountUnit() + "/" +
                    charge + details.getUnit());
        }
        if (details.getUser() != null) {
            // The owner section is filled from details' nested user.
            GildeUtil.onHeaderImage(mDetailsHeader, details.getUser().getUrl());
            mNickname.setText(details.getUser().getNickname());
            UserInfoUtil.setGenderResources(details.getUser().getGender(), mNickname, this);
            mAccount.setText(details.getUser().getUser_no());
            mMotto.setText(details.getUser().getSign_info());
        }

    }

    /**
     * 设置下单数据
     *
     * @param bean 返回值
     */
    @Override
    public void setOrderData(BaseRespBean bean) {
        loadingDialog.dismissDialog();
        // Deducts the service price from the cached balance (for example 100 - 30 = 70), writes it
        // back to mACache, then posts the updated user on MineFragment.busAmountTag so that
        // subscribers see the new amount.
        double num = userInfo.getDiamond_qty() - details.getDiamond_qty();
        userInfo.setDiamond_qty(num);
        mACache.put(AppConstant.userInfoKey, userInfo);
        mRxManager.post(MineFragment.busAmountTag, userInfo);
        ToastUtil.show("下单成功");
    }

    @Override
    public void setAddFriendData(BaseRespBean bean) {
        loadingDialog.dismissDialog();
        ToastUtil.show("关注成功");
        GetUserInfoUtil.onRxBus(mRxManager);
    }


    /**
     * 显示 评论列表
     *
     * @param list
     */
    private void showComments(List<UserInfoBean> list) {
        // Single-column vertical grid. Nested scrolling is switched off so that the list moves
        // with the enclosing scrolling layout instead of scrolling on its own.
        GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mCommentRec.setLayoutManager(manager);
        CommentAdapter adapter = new CommentAdapter(list, this);
        mCommentRec.setAdapter(adapter);
        mCommentRec.setItemAnimator(new DefaultItemAnimator());
        mCommentRec.addItemDecoration(new ListDividerDecoration(this, LinearLayout.VERTICAL));
        mCommentRec.setHasFixedSize(true);
        mCommentRec.setNestedScrollingEnabled(false);
    }

    /**
     * 显示背景
     */
    private void initBanner(AlbumBean bean) {
        // A new one-element list holding the file url replaces any earlier one; auto play is off,
        // so the banner stays on this image.
        imageUrls = new ArrayList<>();
        imageUrls.add(bean.getUrl());
        mBanner.setImages(imageUrls)
                .setBannerAnimation(Transformer.Default)
                .isAutoPlay(false)
                .setDelayTime(1000)
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The position indexes imageUrls, and previewPhoto passes the whole list
                        // on.
                        previewPhoto(position);
                    }
                })
                .setImageLoader(BannerUtil.loader)
                .start();

    }

    /**
     * 图片预览
     */
    private void previewPhoto(int position) {
        PreviewPhotoActivity.start(this, imageUrls, position);
    }

    @OnClick({R.id.subject_details_chat, R.id.subject_details_order,R.id.subject_details_user,R.id.subject_details_add,
            R.id.subject_details_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subject_details_chat:
                if (details.getUser() != null) {
                    // Chat is addressed by the owner's user_no.
                    ChatActivity.start(this, true, details.getUser().getUser_no(), null);
                } else {
                    ToastUtil.show("没有获取到账号");
                }
                break;
            case R.id.subject_details_order:
                // The order branch checks in this order. Own service gives a toast; is_o2o sends
                // an order request; an owner who refuses video gives a toast. A balance of zero or
                // less, or one below the price, opens the recharge dialog; otherwise a video chat
                // starts. Example: a balance of 20 against a price of 30 passes the first balance
                // check, fails the second and opens recharge.
                if (details.getUser().getUser_id() == userInfo.getUser_id()) {
                    ToastUtil.show("不能对自己的服务下单");
                    return;
                }
                //下单
                if (details.is_o2o()) {
                    requestOrder();
                    return;
                }
                //视频聊天
                if (!details.getUser().is_rcv_video()) {
                    ToastUtil.show("对方设置了免打扰");
                    return;
                }
                if (userInfo.getDiamond_qty() <= 0) {
                    CircleDialogUtil.startRecharge(this);
                    return;
                }
                if (userInfo.getDiamond_qty() < details.getDiamond_qty()) {
                    CircleDialogUtil.startRecharge(this);
                    return;
                }

                //开始视频聊天
                ServiceBean service = new ServiceBean();
                // Copies the service id, charge unit, price and owner into a ServiceBean for
                // VideoChatHelper.
                service.setService_id(details.getService_id());
                service.setCharge_unit(details.getCharge_unit());
                service.setDiamond_qty(details.getDiamond_qty());
                service.setUser(details.getUser());
                VideoChatHelper.loadData(this, service);
                break;
            case R.id.subject_details_user:
                if (details != null) {
                    Intent intent = new Intent(this, UserDatailsActivity.class);
                    // Opens the owner's profile, passing details' user id under
                    // UserDatailsActivity.userIdKey.
                    intent.putExtra(UserDatailsActivity.userIdKey, details.getUser_id());
                    startActivity(intent);
                }

                break;
            case R.id.subject_details_add:
                //加好友
                if (details != null) {
                    // The follow request carries the viewer's id first, then the owner's.
                    mPresenter.setAddFriendRequest(SubjectDetailsModel.getAddFriendBean(userInfo.getUser_id(),
                            details.getUser_id()));
                }
                break;
            case R.id.subject_details_more://更多评论

                // More comments are looked up by the owner's user_no.
                CommentActivity.start(this, details.getUser().getUser_no());


                break;
        }
    }

    /**
     * 请求下单功能
     */
    private void requestOrder() {
        // Every field of the order comes from details except the viewer's id, which comes from the
        // cached user.
        mPresenter.setOrderRequest(SubjectDetailsModel.getReqOrderBean(details.getUser().getUser_id(),
                userInfo.getUser_id(), details.getService_id(), details.getUnit(), details.getCharge_unit(),
                details.getTitle(), details.getDiamond_qty()));
    }


}
