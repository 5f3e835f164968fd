/*
 * Shows a host's profile screen. It reads the host's user number and a source type from the
 * launching intent and the signed-in user from the cache, asks the presenter for the profile, and
 * fills the header views when setInfoData is called back. The album and service lists load lazily,
 * on the first selection of their tabs. A header video, when the profile has one, plays through
 * VideoPlayer while TollTimerHelper reports a running count. When the count reaches the free
 * duration, playback stops and a paid unlock is offered; a successful charge updates the cached
 * diamond balance and resumes playback. Result and error callbacks from the presenter dismiss the
 * shared loading dialog.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.Albums;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.media.VideoPlayer;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.main.activity.PreviewPhotoActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.IdeaActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.RechargeActivity;
import com.belmenex.an.kxg.ui.mine.ui.adapter.AlbumAdapter;
import com.belmenex.an.kxg.ui.mine.ui.adapter.UserSubAdapter;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.belmenex.an.kxg.ui.subject.contract.HostInfoContract;
import com.belmenex.an.kxg.ui.subject.helper.HostInfoHelper;
import com.belmenex.an.kxg.ui.subject.helper.TollTimerHelper;
import com.belmenex.an.kxg.ui.subject.model.HostInfoModel;
import com.belmenex.an.kxg.ui.subject.presenter.HostInfoPresenter;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.GetUserInfoUtil;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.util.LayoutUtil;
import com.belmenex.an.kxg.util.UserInfoUtil;
import com.belmenex.an.kxg.widget.recycler.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * 主播详情
 */

@Deprecated
public class HostInfoActivity extends BaseActivity<HostInfoPresenter, HostInfoModel> implements HostInfoContract.View {

    /**
     * Intent extra key for the host's user number, read once in initView into hostUserNo.
     */
    public static String userNoExtra = "user_no";
    /**
     * Intent extra key for an int source type; the default 0 keeps the blacklist menu item
     * visible, and any other value hides it.
     */
    public static String typeExtra = "MMP";
    @BindView(R.id.host_info_header)
    ImageView mInfoHeader;
    @BindView(R.id.host_info_nickname)
    TextView mInfoNickname;
    @BindView(R.id.host_info_follow)
    TextView mInfoFollow;
    @BindView(R.id.host_info_gender)
    TextView mInfoGender;
    @BindView(R.id.host_info_address)
    TextView mInfoAddress;
    @BindView(R.id.host_info_auto)
    TextView mInfoAuto;
    @BindView(R.id.host_info_brief)
    LinearLayout mInfoBrief;
    @BindView(R.id.host_info_service_recycle)
    RecyclerView mServiceRecycle;
    @BindView(R.id.host_info_album_recycle)
    RecyclerView mAlbumRecycle;
    @BindView(R.id.host_info_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.host_info_chat)
    TextView mInfoChat;
    @BindView(R.id.host_info_add)
    TextView mInfoAdd;
    @BindView(R.id.content_is_empty)
    TextView mIsEmpty;
    @BindView(R.id.host_info_header_frame)
    RelativeLayout mHeaderFrame;
    @BindView(R.id.host_info_header_video)
    SurfaceView mHeaderSurface;
    @BindView(R.id.host_info_header_vague)
    ImageView mHeaderVague;
    @BindView(R.id.host_info_video_play)
    ImageView mHeaderPlay;
    /**
     * Backing list for the service tab, appended to by setServiceData.
     */
    private List<ServiceBean> services;
    /**
     * Backing list for the album tab; previewAlbum builds its URL list from it, so its order must
     * match the adapter's.
     */
    private List<AlbumBean> albums;
    private UserSubAdapter serviceAdapter;
    private AlbumAdapter albumAdapter;
    private LoadingDialog loadingDialog;
    /**
     * tag is the log tag used in the timer listener; hostUserNo identifies the host in every
     * request this screen sends.
     */
    private String tag = "HostInfoActivity", hostUserNo;
    /**
     * Tab order matters: tabListener maps positions 0, 1 and 2 to the brief layout, the album list
     * and the service list.
     */
    private String[] tabTitles = {"简介", "相册", "服务"};
    /**
     * The signed-in user from the cache, possibly null when nothing is cached;
     * refreshAndStartTiming reloads it so balance checks see cache updates.
     */
    private UserInfoBean userInfo;
    /**
     * Each flag stays true until its tab's first request is sent, so each list is requested at
     * most once per activity instance.
     */
    private boolean albumPending = true, servicePending = true;
    private VideoPlayer videoPlayer;
    private TollTimerHelper tollTimer;
    /**
     * Decides in onOptionsMenu whether the blacklist item is shown.
     */
    private int sourceType = 0;

    @Override
    protected int getMenuRes() {
        return R.menu.anchor_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        if (sourceType == 0) {
            menu.findItem(R.id.action_user_black).setVisible(true);
        } else {
            menu.findItem(R.id.action_user_black).setVisible(false);
        }
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        switch (item.getItemId()) {
            case R.id.action_user_black:
                // Blacklisting needs both the presenter and a signed-in user; without them the
                // item does nothing.
                if (mPresenter != null && userInfo != null) {
                    mPresenter.setBlackRequest(HostInfoModel.getBlackData(userInfo.getUser_no(), hostUserNo));
                }
                break;
            case R.id.action_user_report:
                Intent intent = new Intent(this, IdeaActivity.class);
                intent.putExtra(IdeaActivity.userNoKey, hostUserNo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        setTitle("主播详情");
        setBackIcon(R.drawable.icon_back);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_host_info;
    }

    @Override
    public void initView() {
        // Intent extras and the cached user are read before the setup calls, because later
        // requests and checks use hostUserNo and userInfo.
        hostUserNo = getIntent().getStringExtra(userNoExtra);
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        sourceType = getIntent().getIntExtra(typeExtra, 0);
        // Adjusts the header frame's height before the video surface inside it is handed to the
        // player.
        LayoutUtil.setHostInfoTopHeight(mHeaderFrame);

        // The timer and player are created here, and onResume, onPause and onDestroy use them
        // without null checks.
        tollTimer = new TollTimerHelper();
        tollTimer.setOnTimerListener(timerListener);
        videoPlayer = new VideoPlayer(mHeaderSurface, mHeaderVague, mHeaderPlay);
        videoPlayer.setVideoPlayerListener(videoListener);
        setupTabs();
        setupAlbumList();
        setupServiceList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A player that has already started is reset on return to the screen, for example after
        // coming back from the recharge screen.
        if (videoPlayer.hasStarted()) {
            videoPlayer.reset(true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also cancels the timer and zeroes its count, so the next play starts counting
        // toward the free duration from 0 again.
        videoPlayer.pause();
        tollTimer.onTimerCancel();
        tollTimer.setSchedule(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
        tollTimer.onTimerCancel();
        tollTimer.setSchedule(0);
    }

    private void setupAlbumList() {
        // The grid's 3 columns must match the 3 passed to GridSpacingItemDecoration, which spaces
        // items by dp_10 and includes the outer edges.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mAlbumRecycle.setLayoutManager(manager);
        albums = new ArrayList<>();
        albumAdapter = new AlbumAdapter(albums, this, false);
        mAlbumRecycle.setAdapter(albumAdapter);
        mAlbumRecycle.setItemAnimator(new DefaultItemAnimator());
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, spacingInPixels, true);
        mAlbumRecycle.addItemDecoration(itemDecoration);
        mAlbumRecycle.setHasFixedSize(true);
        // The RecyclerView does not take part in nested scrolling, so it scrolls together with its
        // parent instead of on its own.
        mAlbumRecycle.setNestedScrollingEnabled(false);
        albumAdapter.setOnItemClickListener(albumClickListener);
    }

    private void setupServiceList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mServiceRecycle.setLayoutManager(manager);
        services = new ArrayList<>();
        serviceAdapter = new UserSubAdapter(services, this);
        mServiceRecycle.setAdapter(serviceAdapter);
        mServiceRecycle.setItemAnimator(new DefaultItemAnimator());
        mServiceRecycle.setHasFixedSize(true);
        mServiceRecycle.setNestedScrollingEnabled(false);
        serviceAdapter.setOnItemClickListener(serviceClickListener);
        // Order buttons on service items go through placeListener to checkServiceOrder; plain item
        // clicks go to serviceClickListener.
        serviceAdapter.setPlaceListener(placeListener);
    }

    private void setupTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[i]));
        }
        // The listener is registered only after the tabs are added, so the automatic selection of
        // the first tab while adding does not call it.
        mTabLayout.addOnTabSelectedListener(tabListener);
    }

    @Override
    public void initPresenter() {
        ((HostInfoPresenter) mPresenter).setVM(this, mModel);
        requestInfo();
    }

    private void requestInfo() {
        mPresenter.setInfoRequest(HostInfoModel.getInfoData(hostUserNo));
    }

    @Override
    public void showStartDialog(io.reactivex.disposables.Disposable disposable) {
        // Each request start creates a new non-cancelable dialog and stores it in loadingDialog,
        // which the result and error callbacks dismiss.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCanCancel(false);
        loadingDialog.showDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil2.getInstance().showToast(msg);
        loadingDialog.dismissDialog();
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        // An empty result only closes the loading dialog.
        loadingDialog.dismissDialog();
    }

    @Override
    public void setInfoData(BaseRespBean bean) {
        loadingDialog.dismissDialog();
        UserInfoBean data = (UserInfoBean) bean.getData();
        GildeUtil.onHeaderImage(mInfoHeader, data.getUrl());
        if (mInfoNickname != null) {
            mInfoNickname.setText(data.getNickname());
        }
        String fansStr = "粉丝: " + data.getFans_cnt();
        if (mInfoFollow != null) {
            mInfoFollow.setText(fansStr);
        }
        UserInfoUtil.setGenderText(data.getGender(), mInfoGender);
        String address;
        // Example: province "A" and city "B" give "A-B"; an empty province gives "B" alone; if the
        // result is blank, a placeholder text is shown.
        if (StringUtil.isEmpty(data.getProvince())) {
            address = data.getCity();
        } else {
            address = data.getProvince() + "-" + data.getCity();
        }
        if (StringUtil.isBlank(address)) {
            mInfoAddress.setText("未填写");
        } else {
            mInfoAddress.setText(address);
        }

        // An empty signature also falls back to the placeholder text.
        if (StringUtil.isEmpty(data.getSign_info())) {
            mInfoAuto.setText("未填写");
        } else {
            mInfoAuto.setText(data.getSign_info());
        }
        // Loads the header video last, after the text fields are filled.
        setupHeaderVideo(data);
    }

    private void setupHeaderVideo(final UserInfoBean data) {
        // Without a video URL, the play button is hidden and the avatar is blurred into the
        // header; freeDuration and diamondPrice keep their earlier values.
        if (data.getVideo() == null || StringUtil.isEmpty(data.getVideo().getUrl())) {
            mHeaderPlay.setVisibility(View.GONE);
            GildeUtil.onBlurViewImage(mHeaderVague, data.getUrl());
            return;
        }
        // These two values drive the play-button cases in onViewClicked and the stop check in
        // timerListener.
        freeDuration = data.getVideo().getFree_duration();
        diamondPrice = data.getVideo().getDiamond_qty();
        final String videoUrl = data.getVideo().getUrl();
        videoPlayer.setVideoPath(videoUrl);
        // A frame is pulled from the video, off the main thread, to blur as the header background;
        // if that fails, the avatar is used and the play button is hidden even though a data
        // source was set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = VideoPlayer.getVideoFrame(videoUrl, 1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The frame grab can finish after the activity is gone, so views are not
                        // touched once it is destroyed.
                        if (isDestroyed()) {
                            return;
                        }
                        if (bitmap != null) {
                            GildeUtil.onBitmapBlurImage(mHeaderVague, bitmap);
                        } else {
                            mHeaderPlay.setVisibility(View.GONE);
                            GildeUtil.onBlurViewImage(mHeaderVague, data.getUrl());
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void setServiceData(BaseRespBean bean) {
        loadingDialog.dismissDialog();
        Services data = (Services) bean.getData();
        // The new items are appended to the local list and also passed to the adapter before a
        // full refresh.
        services.addAll(data.getServices());
        serviceAdapter.setData(data.getServices());
        serviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAlbumData(BaseRespBean bean) {
        loadingDialog.dismissDialog();
        Albums data = (Albums) bean.getData();
        // previewAlbum later reads the URLs from albums, so this list must hold the same files in
        // the same order as the adapter.
        albums.addAll(data.getFiles());
        albumAdapter.setData(data.getFiles());
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPlaceData(BaseRespBean bean) {
        loadingDialog.dismissDialog();
        ToastUtil2.getInstance().showToast("下单成功");
    }

    @Override
    public void setFollowData(BaseRespBean bean) {
        loadingDialog.dismissDialog();
        // Passes mRxManager to GetUserInfoUtil.onRxBus before showing the success toast.
        GetUserInfoUtil.onRxBus(mRxManager);
        ToastUtil2.getInstance().showToast("关注成功");
    }

    @Override
    public void setBlackData(BaseRespBean bean) {
        loadingDialog.dismissDialog();
        ToastUtil2.getInstance().showToast("加入黑名单成功");
    }

    @Override
    public void setVideoTollData(BaseRespBean bean) {
        loadingDialog.dismissDialog();
        UserInfoBean data = (UserInfoBean) bean.getData();
        // The charge response carries the new diamond balance. It is written into userInfo,
        // cached, and posted under MineFragment.busAmountTag. The cache write must come before
        // refreshAndStartTiming, which reloads userInfo from the cache.
        userInfo.setDiamond_qty(data.getDiamond_qty());
        mACache.put(AppConstant.userInfoKey, userInfo);
        mRxManager.post(MineFragment.busAmountTag, userInfo);
        refreshAndStartTiming();
        ToastUtil2.getInstance().showToast("扣费成功");
    }

    private void checkServiceOrder(ServiceBean item) {
        // Checks run in order: ordering your own service shows a toast; a balance at or below 0 or
        // below the price opens recharge; an o2o service opens the buy page; a host not receiving
        // video shows a do-not-disturb toast. Example: balance 5 with price 8 opens recharge;
        // balance 10 with price 8 on an o2o item opens BuyActivity.
        if (item.getUser_id() == userInfo.getUser_id()) {
            ToastUtil2.getInstance().showToast("不能对自己的服务下单");
        } else if (userInfo != null &&
                (userInfo.getDiamond_qty() <= 0 || userInfo.getDiamond_qty() < item.getDiamond_qty())) {
            CircleDialogUtil.startRecharge(this);
        } else if (item.isIs_o2o()) {
            openBuyPage(item);
        } else if (!item.getUser().is_rcv_video()) {
            ToastUtil2.getInstance().showToast("对方设置了免打扰，请稍后联系！");
        }
    }

    private void openBuyPage(ServiceBean item) {
        if (userInfo != null) {
            // HostInfoHelper builds the order from the service item and the signed-in user.
            BuyActivity.start(this, HostInfoHelper.getPlaceOrder(item, userInfo));
        }
    }

    private void previewAlbum(int position) {
        // URLs are collected in album order, so the clicked position points at the same image in
        // the preview.
        ArrayList<String> urlList = new ArrayList<>();
        if (albums != null) {
            for (AlbumBean bean : albums) {
                urlList.add(bean.getUrl());
            }
            PreviewPhotoActivity.start(this, urlList, position);
        }
    }

    BaseRecycAdapter.OnItemClickListener albumClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            previewAlbum(position);
        }
    };
    BaseRecycAdapter.OnItemClickListener serviceClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
        }
    };
    UserSubAdapter.OnPlaceListener placeListener = new UserSubAdapter.OnPlaceListener() {
        @Override
        public void onItemClick(View view, ServiceBean item) {
            checkServiceOrder(item);
        }
    };

    TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // On the first visit to the album or service tab, a request is sent and the flag
            // cleared right away, so selecting the tab again before the reply does not send it
            // twice.
            switch (tab.getPosition()) {
                case 0:
                    mInfoBrief.setVisibility(View.VISIBLE);
                    mAlbumRecycle.setVisibility(View.GONE);
                    mServiceRecycle.setVisibility(View.GONE);
                    break;
                case 1:
                    if (albumPending) {
                        mPresenter.setAlbumRequest(HostInfoModel.getAlbumData(hostUserNo));
                        albumPending = false;
                    }
                    mAlbumRecycle.setVisibility(View.VISIBLE);
                    mInfoBrief.setVisibility(View.GONE);
                    mServiceRecycle.setVisibility(View.GONE);
                    break;
                case 2:
                    if (servicePending) {
                        // The service request also carries the signed-in user's number.
                        mPresenter.setServiceRequest(HostInfoModel.getServiceData(userInfo.getUser_no(), hostUserNo));
                        servicePending = false;
                    }
                    mServiceRecycle.setVisibility(View.VISIBLE);
                    mAlbumRecycle.setVisibility(View.GONE);
                    mInfoBrief.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    VideoPlayer.VideoPlayerListener videoListener = new VideoPlayer.VideoPlayerListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {

        }

        @Override
        public void onError(MediaPlayer mediaPlayer, int what, int extra) {
            // Playback errors are handed back to the player itself.
            videoPlayer.handleError();
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // When the video finishes, playback and the timer are reset, the same as declining to
            // pay.
            resetPlayback();
        }
    };

    /**
     * freeDuration is the count at which the free preview ends, and diamondPrice is the unlock
     * cost; both stay 0 until a profile with a video arrives.
     */
    int freeDuration = 0;
    double diamondPrice = 0;
    TollTimerHelper.OnTimerListener timerListener = new TollTimerHelper.OnTimerListener() {
        @Override
        public void onSchedule(int schedule) {
            Log.d(tag, "schedule = " + schedule);
            // free preview time is used up: stop and ask for payment
            if (schedule == freeDuration) {
                tollTimer.onTimerCancel();
                videoPlayer.stop();
                showTollDialog();
            }
        }
    };

    @OnClick({R.id.host_info_chat, R.id.host_info_add, R.id.host_info_video_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.host_info_chat:
                // Chatting is refused when the host's number equals the signed-in user's number.
                if (userInfo != null && userInfo.getUser_no().equals(hostUserNo)) {
                    ToastUtil2.getInstance().showToast("不能和自己聊天");
                } else {
                    ChatActivity.start(this, false, hostUserNo, null);
                }
                break;
            case R.id.host_info_add:
                if (userInfo != null) {
                    mPresenter.setFollowRequest(HostInfoModel.getFollowData(userInfo.getUser_no(), hostUserNo));
                }
                break;
            case R.id.host_info_video_play:
                // Example cases: freeDuration 0 with price 5 asks for payment before any playback;
                // freeDuration 0 with price 0 plays free; freeDuration 10 plays and stops for
                // payment when the count reaches 10.
                if (freeDuration == 0) {
                    if (diamondPrice > 0) {
                        showTollDialog();
                    } else {
                        refreshAndStartTiming();
                    }
                } else {
                    refreshAndStartTiming();
                }
                break;
        }
    }

    public void showTollDialog() {
        // diamondPrice is a double, so a price of 5 appears as "5.0" in the message. Confirming
        // requests the charge; cancelling resets playback.
        CircleDialogUtil.onChooseDialog(this,
                "播放完整视频需花费" + diamondPrice + "钻,是否继续播放？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //扣费，开始、继续播放
                        requestVideoToll();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //暂停，重置
                        resetPlayback();
                    }
                });
    }

    private void requestVideoToll() {
        // Uses the same balance rule as service orders: a balance at or below 0, or below
        // diamondPrice, opens the recharge prompt instead of charging.
        if (userInfo != null &&
                (userInfo.getDiamond_qty() <= 0 ||
                        userInfo.getDiamond_qty() < diamondPrice)) {
            showRechargeDialog();
        } else {
            // The charge request carries the price, the user's number and the host's number;
            // setVideoTollData handles the reply.
            mPresenter.setVideoTollRequest(HostInfoModel.getVideoTollData(diamondPrice, userInfo.getUser_no(), hostUserNo));
        }
    }

    private void showRechargeDialog() {
        // Confirming opens RechargeActivity without resetting the player; onResume resets it on
        // return. Cancelling resets it here.
        CircleDialogUtil.onChooseDialog(this,
                "你的帐户余额不足，请前往充值",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HostInfoActivity.this, RechargeActivity.class);
                        startActivity(intent);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //暂停，重置
                        resetPlayback();
                    }
                });
    }

    private void resetPlayback() {
        // Rewinds and pauses the video, then stops the timer and zeroes its count, so the next
        // play counts from the start again.
        videoPlayer.reset(true);
        videoPlayer.pause();
        tollTimer.onTimerCancel();
        tollTimer.setSchedule(0);
    }

    private void refreshAndStartTiming() {
        // The user is reloaded from the cache so that a balance changed elsewhere, such as by a
        // charge or a recharge, is current.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        videoPlayer.play();
        if (videoPlayer.isPlaying()) {
            // Timing starts only if the player reports playing right after play(); otherwise no
            // count runs toward the free duration.
            tollTimer.startTiming(true, 1);
        }
    }
}
