/*
 * Shows another user's profile page, chosen by the int extra under userIdKey. initPresenter sends
 * a details request and a services request for that id. setDetailsData and setSubData then fill
 * the header, the image banner and the services list as each response arrives. The bottom buttons
 * work on the first service in the list: chat opens ChatActivity, order either places an order or
 * starts a video chat, and add sends a follow request. Several handlers compare the first
 * service's owner with the cached current user to hide or refuse actions on one's own service. The
 * app bar is sized to the screen, and an offset listener shows or hides the toolbar title.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.Transformer;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.widget.recycler.decoration.ListDividerDecoration;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.main.activity.PreviewPhotoActivity;
import com.belmenex.recreat.ui.mine.contract.UserDetailsContract;
import com.belmenex.recreat.ui.mine.model.UserDetailsModel;
import com.belmenex.recreat.ui.mine.presenter.UserDetailsPresenter;
import com.belmenex.an.kxg.ui.mine.ui.adapter.UserSubAdapter;
import com.belmenex.recreat.ui.subject.model.SubjectDetailsModel;
import com.belmenex.recreat.ui.subject.ui.activity.SubjectDetailsActivity;
import com.belmenex.recreat.ui.subject.ui.fragment.SubjectFragment;
import com.belmenex.an.kxg.ui.mine.ui.activity.IdeaActivity;
import com.belmenex.an.kxg.ui.subject.helper.VideoChatHelper;
import com.belmenex.an.kxg.util.BannerUtil;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.GetUserInfoUtil;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.util.ScreenUtil;
import com.belmenex.an.kxg.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter.OnItemClickListener;
import com.belmenex.an.kxg.base.BaseActivity;
import zzr.com.common.utils.StatusBarUtil;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

/**
 * 用户的主页
 */

public class UserDatailsActivity extends BaseActivity<UserDetailsPresenter, UserDetailsModel> implements UserDetailsContract.View {

    @BindView(R.id.user_details_banner)
    Banner mBanner;
    @BindView(R.id.user_details_header)
    ImageView mHeader;
    @BindView(R.id.user_details_nickname)
    TextView mNickname;
    @BindView(R.id.user_details_account)
    TextView mAccount;
    @BindView(R.id.user_details_motto)
    TextView mMotto;
    @BindView(R.id.user_details_recy)
    RecyclerView mRecy;
    @BindView(R.id.user_details_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.user_details_back)
    ImageView mBack;
    @BindView(R.id.user_details_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.user_details_toolbar_more)
    TextView mToolbarMore;
    @BindView(R.id.collapsingtoolbarlayout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.user_details_appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.user_details_details_bottom)
    RelativeLayout mDetailsBottom;
    @BindView(R.id.user_details_chat)
    Button mChat;
    @BindView(R.id.user_details_add)
    TextView mAdd;
    @BindView(R.id.user_details_order)
    Button mOrder;

    private UserSubAdapter subAdapter;
    private List<ServiceBean> services;
    private LoadingDialog loadingDialog;
    /**
     * Set to -1 when the intent has no extra; the add button checks for this value.
     */
    private int targetUserId;//被查看用户的id
    private UserInfoBean currentUser;//当前的用户
    private UserInfoBean userDetails;//被查看用户的资料
    private ArrayList<String> imageUrls;



    /**
     * Intent extra key for the viewed user id; it is also passed on to IdeaActivity.
     */
    public static String userIdKey = "userid";


    @Override
    protected int getMenuRes() {
        return 0;
    }


    @Override
    protected void setStatusBar() {
        // The toolbar's own title is hidden; mToolbarTitle is used instead, and offsetListener
        // sets whether it is visible.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mBack.setOnClickListener(NavListener);
        mToolbarTitle.setText("主播信息");

        mAppBar.addOnOffsetChangedListener(offsetListener);
        //设置状态栏为透明
        StatusBarUtil.setStatusBar(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_datails;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Reads targetUserId, which initView sets from the intent, so initView must already have
        // run for the right id to be requested.
        mPresenter.setRequest(UserDetailsModel.getReqData(targetUserId), UserDetailsModel.getReqSubData(targetUserId));
    }

    @Override
    public void initView() {
        targetUserId = getIntent().getIntExtra(userIdKey, -1);
        // The viewer's own profile from the cache. It is used for the own-service checks and as
        // the sender in order and follow requests.
        currentUser = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        setupAppBarHeight();
        setupRecycler();
    }

    private void setupAppBarHeight() {
        //设置 AppbarLayout 的高度为屏幕 3/5
        int height = ScreenUtil.getDisplayHeight() * 3 / 5;
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        params.height = height;
        // These new params replace the layout's own params: width matches the parent and height is
        // fixed to the value above.
        mAppBar.setLayoutParams(params);
    }

    @Override
    public void showStartDialog(Disposable disposable) {
        // Every callback below dismisses the dialog held in loadingDialog, which is the one
        // created by the latest call.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(getString(R.string.in_the_load)).setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtil.show(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        // An empty result only dismisses the dialog and shows no message.
        loadingDialog.dismiss();
    }

    @Override
    public void setDetailsData(BaseRespBean data) {
        loadingDialog.dismiss();
        // The header is filled only when data is present, and the banner only when there is at
        // least one file.
        userDetails = (UserInfoBean) data.getData();
        if (userDetails != null) {
            fillUserDetails(userDetails);
        }
        //设置图片
        if (userDetails != null && userDetails.getFiles() != null && userDetails.getFiles().size() > 0) {
            setupBanner(userDetails.getFiles());
        }
    }

    private void fillUserDetails(UserInfoBean infoBean) {
        GildeUtil.onHeaderImage(mHeader, infoBean.getUrl());
        mNickname.setText(infoBean.getNickname());
        UserInfoUtil.setGenderResources(infoBean.getGender(), mNickname, UserDatailsActivity.this);
        mAccount.setText(infoBean.getUser_no());
        mMotto.setText(infoBean.getSign_info());
    }

    @Override
    public void setSubData(BaseRespBean data) {
        loadingDialog.dismiss();
        // Items are appended to the list the adapter was built with, not replaced, so a repeated
        // response adds its services again.
        Services hostSubject = (Services) data.getData();
        services.addAll(hostSubject.getServices());
        subAdapter.setData(services);
        subAdapter.notifyDataSetChanged();
        // Runs after the list is filled because the button state depends on the first service.
        updateOrderButton();
    }

    //更新下单按钮
    private void updateOrderButton() {
        // Uses the first service only; a user without services leaves the button as it is.
        if (services.isEmpty()) {
            return;
        }
        ServiceBean servicesBean = services.get(0);
        //如果是自己
        if (servicesBean.getUser_id() == currentUser.getUser_id()) {
            // The bottom action bar is hidden when the first service belongs to the current user.
            mDetailsBottom.setVisibility(View.GONE);
        } else {
            mDetailsBottom.setVisibility(View.VISIBLE);
        }

        // O2O services get the order label; any other service gets the video chat label, plus a
        // changed background when the user does not accept video.
        if (servicesBean.isIs_o2o()) {
            mOrder.setText("下单");
        } else {
            if (!userDetails.is_rcv_video()) {
                mOrder.setBackgroundResource(R.drawable.but_login_enabled);
            }
            mOrder.setText("视频聊天");
        }
    }

    @Override
    public void setOrderData(BaseRespBean data) {
        loadingDialog.dismiss();
        ToastUtil.show("下单成功");
    }

    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            Intent mIntent = new Intent(UserDatailsActivity.this, SubjectDetailsActivity.class);
            // pos indexes the same services list the adapter shows, so the tapped row's service id
            // is passed.
            mIntent.putExtra(SubjectFragment.serviceIdKey, services.get(pos).getService_id());
            // If SubjectDetailsActivity is already in the task, the activities above it are
            // cleared rather than a new copy being stacked.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
        }
    };


    private void setupRecycler() {
        // A grid with one span lays the services out as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);

        mRecy.setLayoutManager(gridLayoutManager);
        // Created here, before any response arrives, because setSubData and the click handlers use
        // this list.
        services = new ArrayList<>();
        subAdapter = new UserSubAdapter(services, this);
        subAdapter.setOnItemClickListener(itemClickListener);
        mRecy.setAdapter(subAdapter);
        mRecy.setItemAnimator(new DefaultItemAnimator());
        mRecy.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
        mRecy.setHasFixedSize(true);
        mRecy.setNestedScrollingEnabled(false);
    }


    //设置banner图片
    private void setupBanner(final List<AlbumBean> files) {
        // The URLs are kept in a field so previewPhoto can pass the whole list along with the
        // tapped position.
        imageUrls = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            imageUrls.add(files.get(i).getUrl());
        }
        //设置轮播图片
        mBanner.setImages(imageUrls)
                .setBannerAnimation(Transformer.Default)
                .isAutoPlay(false)
                .setDelayTime(1000)
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The position indexes imageUrls, which is built in the same order as
                        // files.
                        previewPhoto(position);
                    }
                })
                .setImageLoader(BannerUtil.loader)
                .start();
    }

    //预览banner
    private void previewPhoto(int position) {
        PreviewPhotoActivity.start(this, imageUrls, position);
    }

    @OnClick({R.id.user_details_chat, R.id.user_details_order, R.id.user_details_add, R.id.user_details_toolbar_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_details_toolbar_more:
                Intent mIntent = new Intent(this, IdeaActivity.class);
                mIntent.putExtra(userIdKey, targetUserId);
                startActivity(mIntent);
                break;

            case R.id.user_details_chat:
                if (userDetails != null) {
                    // Works only once the details have loaded; before that a toast is shown
                    // instead.
                    ChatActivity.start(UserDatailsActivity.this, true, userDetails.getUser_no(), null);
                } else {
                    ToastUtil.show("没有获取到账号");
                }

                break;
            case R.id.user_details_order:
                // This toast appears on every tap, before any check.
                ToastUtil.show("默认下单第一个服务");
                if (services != null && services.size() > 0) {
                    ServiceBean servicesBean = services.get(0);
                    //是自己就提示不跳转
                    if (servicesBean.getUser_id() == currentUser.getUser_id()) {
                        // A tap on one's own service only shows a refusal and sends nothing.
                        ToastUtil.show("不能对自己的服务下单");
                    } else {
                        //判断钻石大于0
                        if (userDetails.getDiamond_qty() <= 0) {
                            // When the diamond count read from userDetails is zero or less, the
                            // recharge dialog opens and the break leaves the switch without
                            // placing anything.
                            CircleDialogUtil.startRecharge(UserDatailsActivity.this);
                            break;
                        }

                        if (servicesBean.isIs_o2o()) {
                            // O2O services go straight to an order request; any other service
                            // needs the user to accept video before a video chat starts.
                            placeOrder(servicesBean);
                        } else {
                            //判断是否打扰
                            if (!userDetails.is_rcv_video()) {
                                ToastUtil.show("对方设置了免打扰");
                            } else {

                                // Builds a small ServiceBean holding only price, charge unit and
                                // the target's id and number, which is what is passed to
                                // VideoChatHelper.loadData.
                                ServiceBean subDetailsBean = new ServiceBean();
                                subDetailsBean.setDiamond_qty(servicesBean.getDiamond_qty());
                                subDetailsBean.setCharge_unit(servicesBean.getCharge_unit());

                                UserInfoBean infoBean = new UserInfoBean();
                                infoBean.setUser_id(userDetails.getUser_id());
                                infoBean.setUser_no(userDetails.getUser_no());
                                subDetailsBean.setUser(infoBean);

                                VideoChatHelper.loadData(this, subDetailsBean);
                            }
                        }
                    }

                }

                break;

            case R.id.user_details_add:
                // The follow request is sent only when the intent carried a user id.
                if (targetUserId != -1) {
                    mPresenter.setAddFriendRequest(SubjectDetailsModel.getAddFriendBean(currentUser.getUser_id(), targetUserId));
                }
                break;
        }
    }

    private void placeOrder(ServiceBean servicesBean) {
        // The order joins the service owner, the current user and the service's id, unit, charge
        // unit, title and diamond quantity.
        mPresenter.setOrderRequest(SubjectDetailsModel.getReqOrderBean(servicesBean.getUser_id(),
                currentUser.getUser_id(),
                servicesBean.getService_id(),
                servicesBean.getUnit(), servicesBean.getCharge_unit(), servicesBean.getTitle(), servicesBean.getDiamond_qty()));
    }

    //关注
    @Override
    public void setAddFriendData(BaseRespBean data) {
        loadingDialog.dismiss();
        ToastUtil.show("关注成功");
        GetUserInfoUtil.onRxBus(mRxManager);

    }

    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // An offset of 0 means fully expanded and hides the title. Any other offset shows it:
            // with a range of 600, both -300 and -600 make it visible.
            if (verticalOffset == 0) { //展开状态
                mToolbarTitle.setVisibility(View.GONE);

            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) { // 大于范围了，滑动到了底部(关闭状态)
                mToolbarTitle.setVisibility(View.VISIBLE);
            } else { // 中间状态
                mToolbarTitle.setVisibility(View.VISIBLE);
            }
        }
    };

}
