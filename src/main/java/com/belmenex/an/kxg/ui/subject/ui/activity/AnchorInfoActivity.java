/*
 * Shows the profile of another user, identified by the "user_no" extra. initView loads the cached
 * current user, initPresenter asks the presenter for the profile, and setInfoData fills the
 * header, services, album, gifts and reviews sections, hiding the empty ones. Tapping a service
 * row goes to orderService, which checks self-ordering and the diamond balance; startCall then
 * either opens the buy page or starts an audio or video call once camera and microphone permission
 * exist. The voice intro switches between playing and stopped through voiceIdle, and
 * resetVoiceState keeps the animation, the TollTimerHelper countdown and the AudioPlayer in step.
 * Every presenter result callback closes the loading dialog that showStartDialog opens.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.Anchor;
import com.belmenex.an.kxg.bean.Gift;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.media.VideoPlayer;
import com.belmenex.an.kxg.chat.avchat.configs.AVChatHelper;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.main.activity.PreviewPhotoActivity;
import com.belmenex.an.kxg.ui.main.activity.VideoPlayerActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.IdeaActivity;
import com.belmenex.an.kxg.ui.mine.ui.adapter.MineGiftAdapter;
import com.belmenex.an.kxg.ui.subject.contract.AnchorContract;
import com.belmenex.an.kxg.ui.subject.helper.HostInfoHelper;
import com.belmenex.an.kxg.ui.subject.helper.TollTimerHelper;
import com.belmenex.an.kxg.ui.subject.model.AnchorModel;
import com.belmenex.an.kxg.ui.subject.presenter.AnchorPresenter;
import com.belmenex.an.kxg.ui.subject.ui.adapter.CommentAdapter;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.GetUserInfoUtil;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.util.LayoutUtil;
import com.belmenex.an.kxg.util.PermissionUtil;
import com.belmenex.an.kxg.util.ScreenUtil;
import com.belmenex.an.kxg.util.UserInfoUtil;
import com.belmenex.an.kxg.widget.recycler.decoration.DefaultDividerDecoration;
import com.belmenex.an.kxg.widget.recycler.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.permission.PermissionHelper;
import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

/**
 * Screen wired to AnchorPresenter and AnchorModel through BaseActivity; it implements the
 * contract's view callbacks for the info, follow and blacklist requests.
 */
public class AnchorInfoActivity extends BaseActivity<AnchorPresenter, AnchorModel> implements AnchorContract.View {


    @BindView(R.id.anchor_info_image)
    ImageView anchorInfoImage;
    @BindView(R.id.anchor_info_nickname)
    TextView anchorInfoNickname;
    @BindView(R.id.anchor_info_address)
    TextView anchorInfoAddress;
    @BindView(R.id.anchor_info_motto)
    TextView anchorInfoMotto;
    @BindView(R.id.anchor_info_follower)
    TextView anchorInfoFollower;
    @BindView(R.id.anchor_info_charm)
    TextView anchorInfoCharm;

    @BindView(R.id.video_player)
    ImageView videoPlayer;
    @BindView(R.id.voice_anim_layout)
    LinearLayout voiceAnimLayout;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.voice_anim)
    ImageView voiceAnim;

    @BindView(R.id.service_layout)
    LinearLayout serviceLayout;
    @BindView(R.id.anchor_service_list)
    LinearLayout anchorServiceList;

    @BindView(R.id.album_layout)
    LinearLayout albumLayout;
    @BindView(R.id.anchor_album_list)
    LinearLayout anchorAlbumList;
    @BindView(R.id.anchor_album_scroll)
    HorizontalScrollView anchorAlbumScroll;
    @BindView(R.id.gift_layout)
    LinearLayout giftLayout;
    @BindView(R.id.m_gift_recycler)
    RecyclerView mGiftRecycler;

    @BindView(R.id.anchor_review_all)
    TextView anchorReviewAll;
    @BindView(R.id.review_layout)
    LinearLayout reviewLayout;
    @BindView(R.id.m_review_recycler)
    RecyclerView mReviewRecycler;
    @BindView(R.id.anchor_info_bottom)
    LinearLayout anchorInfoBottom;
    @BindView(R.id.host_info_chat)
    TextView hostInfoChat;
    @BindView(R.id.host_info_add)
    TextView hostInfoAdd;
    @BindView(R.id.anchor_scroll_view)
    NestedScrollView anchorScrollView;


    /**
     * Logged-in user read from the cache in initView; when it is null the profile request,
     * following, blacklisting and the buy page are skipped.
     */
    private UserInfoBean userInfo;


    /**
     * Profile owner's number from the intent; compared with userInfo's user_no to stop users
     * chatting with or reviewing themselves.
     */
    private String userNo;
    /**
     * Set only when the profile has a video URL, so an empty value makes the video button show a
     * toast instead of opening the player.
     */
    private String videoUrl;
    private String audioUrl;

    /**
     * Voice intro length in whole seconds, because the player duration is divided by 1000 with
     * integer division (12500 becomes 12).
     */
    private int audioDuration;
    private AnimationDrawable voiceAnimation;
    /**
     * Created only when an audio URL exists, so every use is null-checked.
     */
    TollTimerHelper timerHelper;

    private LoadingDialog loadingDialog;


    /**
     * Saved by orderService so the permission callback can still start the call after the user
     * grants access.
     */
    private UserInfoBean targetUser;
    private ServiceBean selectedService;


    /**
     * The extra key "user_no" must match the key initView reads.
     */
    public static void start(Context context, String userNo) {
        Intent intent = new Intent(context, AnchorInfoActivity.class);
        intent.putExtra("user_no", userNo);
        context.startActivity(intent);
    }

    @Override
    protected int getMenuRes() {
        return R.menu.anchor_menu;
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        // The superclass handles the item first; blacklisting then needs both the presenter and
        // the cached user, and reporting passes the profile owner's number.
        super.onOptionsSelected(item);
        switch (item.getItemId()) {
            case R.id.action_user_black:
                //加入黑名单
                if (mPresenter != null && userInfo != null)
                    mPresenter.setBlackRequest(AnchorModel.getBlackData(userInfo.getUser_no(), userNo));
                break;

            case R.id.action_user_report:
                //进入举报界面
                Intent intent = new Intent(this, IdeaActivity.class);
                intent.putExtra(IdeaActivity.userNoKey, userNo);
                startActivity(intent);

                break;
        }
    }


    @Override
    protected void setStatusBar() {
        this.setBackIcon(R.drawable.icon_back);
        this.setTitle("详细信息");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_info;
    }

    @Override
    public void initView() {
        // initPresenter depends on userInfo being set here; with nothing cached, no profile
        // request is sent and the sections stay unfilled.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        userNo = getIntent().getStringExtra("user_no");
    }

    @Override
    public void initPresenter() {
        // The view and model must be attached before the request so the result can be delivered to
        // setInfoData.
        mPresenter.setVM(this, mModel);
        if (userInfo != null) {
            mPresenter.setInfoRequest(AnchorModel.getInfoReq(userInfo.getUser_no(), userNo));
        }
    }

    /**
     * 设置用户基本信息
     */
    private void showUserInfo(final UserInfoBean bean) {
        anchorInfoNickname.setText(bean.getNickname());
        //判断封面宽高 设置
        LayoutUtil.setAnchorInfoTopHeight(anchorInfoImage);
        GildeUtil.onPreViewImage(anchorInfoImage, bean.getUrl());

        //设置用户性别
        UserInfoUtil.setGenderResources(bean.getGender(), anchorInfoNickname, this);

        // Uses the province unless it is empty, then falls back to the city; for example an empty
        // province with city "A" shows "A".
        String address = StringUtil.isEmpty(bean.getProvince()) ? bean.getCity() : bean.getProvince();
        anchorInfoAddress.setText(address);

        // An empty signature hides the motto line instead of showing blank text.
        if (StringUtil.isEmpty(bean.getSign_info())) {
            anchorInfoMotto.setVisibility(View.GONE);
        } else {
            anchorInfoMotto.setText(bean.getSign_info());
        }
        String follower = "粉丝: " + bean.getFans_cnt();
        anchorInfoFollower.setText(follower);
        String charm = "魅力值: " + bean.getPopularity();
        anchorInfoCharm.setText(charm);
        // With no video URL the video button keeps the visibility set by the layout.
        if (StringUtil.isEmpty(bean.getUrl_video())) {
        } else {
            videoUrl = bean.getUrl_video();
            videoPlayer.setVisibility(View.VISIBLE);
        }

        audioUrl = bean.getUrl_audio();
        if (StringUtil.isEmpty(audioUrl)) {
            voiceAnimLayout.setVisibility(View.GONE);
        } else {
            voiceAnimLayout.setVisibility(View.VISIBLE);
            // The duration is computed once here; the timer label and the countdown both start
            // from this value.
            audioDuration = VideoPlayer.getDuration(audioUrl) / 1000;
            setTimerText(audioDuration);
            timerHelper = new TollTimerHelper();
            timerHelper.setOnTimerListener(timerListener);
            // Primes the countdown with the full length so a later start counts down from the
            // whole intro.
            timerHelper.setSchedule(audioDuration);

        }
    }

    /**
     * 设置时间control
     */
    TollTimerHelper.OnTimerListener timerListener = new TollTimerHelper.OnTimerListener() {
        @Override
        public void onSchedule(int current) {
            setTimerText(current + 1);
        }
    };

    /**
     * Pads single digits with a leading zero, so 7 shows "07 '" and 12 shows "12 '"; skips the
     * update when the view is not bound.
     */
    @SuppressLint("SetTextI18n")
    public void setTimerText(int current) {
        if (tvTimer != null) {
            String num = current < 10 ? "0" : "";
            tvTimer.setText(num + current + " '");
        }
    }


    /**
     * 设置服务列表
     */
    private void showServices(List<ServiceBean> serviceList, UserInfoBean user) {
        // Each pass inflates one row into anchorServiceList and reads it back as child i, so row
        // index matches service index only while the container starts empty.
        for (int i = 0; i < serviceList.size(); i++) {
            final ServiceBean service = serviceList.get(i);
            // Inflating with a parent attaches the row and returns the parent, which is why the
            // new row is fetched with getChildAt.
            LayoutInflater.from(this).inflate(R.layout.item_user_sub_list, anchorServiceList);
            View inflate = anchorServiceList.getChildAt(i);
            final TextView place = inflate.findViewById(R.id.user_sub_place);
            TextView type = inflate.findViewById(R.id.user_sub_type);
            TextView unit = inflate.findViewById(R.id.user_sub_unit);
            type.setText(service.getTitle());
            String amount = AmountUtil.getAmount(service.getDiamond_qty()) + AmountUtil.getAmountUnit();
            String text = amount + "/" + service.getUnit();
            // The price text, diamond amount plus unit and per-unit label, is written only for
            // viewers who are not free users.
            if (!userInfo.isIs_free())
                unit.setText(text);
            //判断是否 线下订单
            if (service.isIs_o2o()) {
                place.setText("下  单");
            } else {
                //判断是否为视频服务
                if (AppConstant.videoTypeKey.equals(service.getSubject_type())) {
                    //判断用户可否接视频
                    if (user.is_rcv_video()) {
                        place.setBackgroundResource(R.drawable.but_login_onclick);
                    } else {
                        place.setBackgroundResource(R.drawable.but_login_enabled);
                    }
                    place.setText(R.string.call_video_str);

                } else {
                    //判断用户可否接语音
                    if (user.is_rcv_audio()) {
                        place.setBackgroundResource(R.drawable.but_login_onclick);
                    } else {
                        place.setBackgroundResource(R.drawable.but_login_enabled);
                    }
                    place.setText(R.string.call_audio_str);
                }
            }

            // The whole row is clickable and passes its own service and the profile owner to
            // orderService.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderService(service, user);
                }
            });


        }
    }

    /**
     * 设置用户截图相册
     */
    private void showAlbum(List<AlbumBean> albumList) {
        // Album tiles are square, a quarter of the screen width; on a 1080 px wide display each
        // tile is 270 px.
        int leftMargin = ScreenUtil.getDisplayWidth() / 4;
        final ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < albumList.size(); i++) {
            urls.add(albumList.get(i).getUrl());
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = leftMargin;
            layoutParams.height = leftMargin;
            int margin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            // Only tiles after the first get a left margin, so the strip starts flush with its
            // container.
            if (i > 0)
                layoutParams.setMargins(margin, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            anchorAlbumList.addView(imageView);
            ImageView childAt = (ImageView) anchorAlbumList.getChildAt(i);
            GildeUtil.onPreViewImage(childAt, albumList.get(i).getUrl());
            // The tag holds the tile index for the click handler; urls is shared by all tiles and
            // is complete before any click can happen.
            childAt.setTag(i);
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    PreviewPhotoActivity
                            .start(AnchorInfoActivity.this, urls, position);
                }
            });

        }
    }

    /**
     * 设置用户收到的礼物
     */
    private void showGifts(List<Gift> giftList) {
        // Three-column grid with 10 dp spacing; the final true argument of the decoration adds
        // spacing at the edges as well.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        mGiftRecycler.setLayoutManager(mLayoutManager);
        MineGiftAdapter giftAdapter = new MineGiftAdapter(giftList, this);
        mGiftRecycler.setAdapter(giftAdapter);

        mGiftRecycler.addItemDecoration(new GridSpacingItemDecoration(3,
                getResources().getDimensionPixelSize(R.dimen.dp_10),
                true));
        mGiftRecycler.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid scrolls with the outer NestedScrollView
        // instead of on its own.
        mGiftRecycler.setNestedScrollingEnabled(false);
    }


    @Override
    public void showStartDialog(Disposable disposable) {
        // A new dialog is built for each request, and the back key is not intercepted while it
        // shows.
        loadingDialog = new LoadingDialog(this);
        loadingDialog
                .setLoadingText(getString(R.string.in_the_load))
                .setInterceptBack(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.close();
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.close();
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void setInfoData(BaseRespBean baseRespBean) {
        loadingDialog.close();
        // The response payload is cast to Anchor; a null payload leaves every section as the
        // layout defines it.
        Anchor data = (Anchor) baseRespBean.getData();
        if (data != null) {
            //用户信息
            if (data.getUser() != null) {
                showUserInfo(data.getUser());
            }

            //主播提供的服务
            if (data.getUser() != null && data.getServices() != null && data.getServices().size() > 0) {
                showServices(data.getServices(), data.getUser());
            } else {
                serviceLayout.setVisibility(View.GONE);
            }
            //主播相册
            if (data.getFiles() != null && data.getFiles().size() > 0) {
                showAlbum(data.getFiles());
            } else {
                // The title, the list and its scroll container are all hidden so no empty strip is
                // left on screen.
                albumLayout.setVisibility(View.GONE);
                anchorAlbumList.setVisibility(View.GONE);
                anchorAlbumScroll.setVisibility(View.GONE);
            }
            //主播礼物
            if (data.getGifts() != null && data.getGifts().size() > 0) {
                showGifts(data.getGifts());
            }
            //主播评论
            if (data.getReviews() != null && data.getReviews().size() > 0) {
                anchorReviewAll.setText("查看全部评论");
            } else {
                anchorReviewAll.setText("该用户还没有评论哦");
            }
            if (data.getReviews() != null && data.getReviews().size() > 0) {
                showReviews(data.getReviews());
            }

        }
    }

    /**
     * 评论list
     */
    private void showReviews(List<UserInfoBean> reviews) {
        // A vertical list with default dividers; each review item is a UserInfoBean passed to
        // CommentAdapter.
        mReviewRecycler.setLayoutManager(new LinearLayoutManager(this));
        mReviewRecycler.addItemDecoration(new DefaultDividerDecoration());

        CommentAdapter commentAdapter = new CommentAdapter(reviews, this);
        mReviewRecycler.setAdapter(commentAdapter);

    }

    @Override
    public void setFollowData(BaseRespBean baseRespBean) {
        loadingDialog.close();
        ToastUtil2.getInstance().show("关注成功");
        //刷新 user信息
        GetUserInfoUtil.onRxBus(mRxManager);
    }

    @Override
    public void setBlackData(BaseRespBean baseRespBean) {
        loadingDialog.close();
        ToastUtil2.getInstance().show("加入黑名单成功");
    }


    private void orderService(ServiceBean service, UserInfoBean targetUser) {
        // The service and its owner are saved first so the permission callback can use them if
        // startCall has to ask for access.
        this.targetUser = targetUser;
        this.selectedService = service;
        //判断是否 自己对自己下单
        if (service.getUser_id() == userInfo.getUser_id()) {
            ToastUtil2.getInstance().show("不能对自己的服务下单");
        } else {
            //判断用户是否为免费用户
            if (userInfo.isIs_free()) {
                startCall(service, targetUser);
            } else {
                if (userInfo != null && (userInfo.getDiamond_qty() <= 0 || userInfo.getDiamond_qty() < service.getDiamond_qty()))
                    CircleDialogUtil.startRecharge(this);
                else
                    startCall(service, targetUser);
            }
        }
    }

    private void startCall(ServiceBean service, UserInfoBean targetUser) {
        // o2o services open the purchase page; every other service starts an audio or video call,
        // asking for permission first if it is missing.
        if (service.isIs_o2o()) {
            openBuyPage(service);
        } else {
            if (PermissionUtil.isVideoPermission()) {
                startAVChat(targetUser.getUser_no(), service.getSubject_type());
            } else {
                PermissionUtil.initPermission(AnchorInfoActivity.this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The shared helper is fetched with the application context before handling the request
        // code.
        final PermissionHelper mPermissionManager = PermissionHelper.getInstance(getApplicationContext());
        // Results are forwarded to PermissionHelper before this activity handles its own request
        // code.
        mPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 re-checks permission through isVideoPermission rather than reading
            // grantResults, then calls with the saved target and service.
            case 1:
                if (grantResults != null && grantResults.length > 0) {
                    if (PermissionUtil.isVideoPermission()) {
                        startAVChat(targetUser.getUser_no(), selectedService.getSubject_type());
                    } else {
                        ToastUtil2.getInstance().show("请允许获取相机或麦克风权限");
                    }
                }

                break;
        }
    }

    /**
     * 开始 视频通话
     */
    private void startAVChat(String tg_user_no, String subject_type) {
        // The caller's number, the target's number and the subject type are passed on; the subject
        // type is what tells video services apart from audio ones.
        AVChatHelper.outCallAVChat(this, userInfo.getUser_no(), tg_user_no, subject_type);
    }


    //跳转购买界面
    private void openBuyPage(ServiceBean service) {
        // The order is built from the service and the cached user, so nothing opens when no user
        // is cached.
        if (userInfo != null)
            BuyActivity.start(this, HostInfoHelper.getPlaceOrder(service, userInfo));
    }

    /**
     * One handler serves all six clickable views and dispatches on the view id.
     */
    @OnClick({R.id.host_info_chat, R.id.host_info_add, R.id.review_layout, R.id.video_player, R.id.anchor_review_all, R.id.voice_anim_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.host_info_add:
                //加关注
                if (userInfo != null)
                    mPresenter.setFollowRequest(AnchorModel.getFollowData(userInfo.getUser_no(), userNo));
                break;
            case R.id.anchor_review_all:
                //进入评论页面
                if (mReviewRecycler != null && mReviewRecycler.getChildCount() > 0)
                    CommentActivity.start(this, userNo);
                break;
            case R.id.host_info_chat:
                //进入聊天页面
                if (userInfo != null && userInfo.getUser_no().equals(userNo)) {
                    ToastUtil2.getInstance().show("不能和自己聊天");
                } else {
                    ChatActivity.start(this, false, userNo, null);
                }
                break;
            case R.id.video_player:
                if (StringUtil.isEmpty(videoUrl)) {
                    ToastUtil2.getInstance().show("该用户没有视频");
                } else {
                    VideoPlayerActivity.start(this, videoUrl);
                }
                break;
            case R.id.review_layout:
                if (userInfo != null && userNo.equals(userInfo.getUser_no())) {
                    ToastUtil2.getInstance().show("不可以给自己写评论哦！！！");
                } else {
                    AddCommActivity.start(this, userNo);
                }
                break;
            case R.id.voice_anim_layout:
                //点击动画
                voiceAnimation = (AnimationDrawable) voiceAnim.getBackground();
                if (voiceIdle) {
                    startVoicePlay();
                } else {
                    stopVoicePlay();
                }
                // The flag flips after each tap, so taps alternate between starting and stopping
                // playback.
                voiceIdle = !voiceIdle;
                break;
        }
    }

    /**
     * True while no voice intro is playing; set back to true when playback finishes on its own.
     */
    private boolean voiceIdle = true;

    private void startVoicePlay() {
        if (StringUtil.isEmpty(audioUrl)) {
            ToastUtil2.getInstance().show("该用户没有录制声音");
        } else {
            // The animation starts only if it is not already running, so repeated starts do not
            // restart it.
            if (!voiceAnimation.isRunning()) {
                voiceAnimation.start();
            }
            if (timerHelper != null)
                timerHelper.startTiming(false, 1);

            // A new player is created for each playback, with playListener handling completion.
            audioPlayer = new AudioPlayer(this, audioUrl, playListener);
            if (audioPlayer != null)
                audioPlayer.start(AudioManager.STREAM_MUSIC); // 开始播放
        }
    }

    AudioPlayer audioPlayer;
    /**
     * Only onCompletion acts; the other callbacks are left empty.
     */
    OnPlayListener playListener = new OnPlayListener() {

        @Override
        public void onPrepared() {
        }

        @Override
        public void onCompletion() {
            onVoicePlayComplete();
        }

        @Override
        public void onInterrupt() {
        }

        @Override
        public void onError(String s) {
        }

        @Override
        public void onPlaying(long l) {
        }
    };

    private void stopVoicePlay() {
        // Stopping the animation resets it to frame 0 so the icon returns to its idle look.
        if (voiceAnimation.isRunning()) {
            voiceAnimation.stop();
            voiceAnimation.selectDrawable(0);
        }
        resetVoiceState();
        // The player is stopped only if it is playing, after the animation and timer are reset.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop(); // 停止播放
        }
    }

    /**
     * Natural end of playback: resets the animation and countdown and marks the intro idle so the
     * next tap starts it again.
     */
    private void onVoicePlayComplete() {
        if (voiceAnimation.isRunning()) {
            voiceAnimation.stop();
            voiceAnimation.selectDrawable(0);
        }
        resetVoiceState();
        voiceIdle = true;
    }

    private void resetVoiceState() {
        // Cancels the running countdown and primes it again with the full length, so the label
        // shows the whole duration.
        if (timerHelper != null) {
            timerHelper.onTimerCancel();
            timerHelper.setSchedule(audioDuration);
        }
        setTimerText(audioDuration);
    }

    @Override
    protected void onDestroy() {
        // Resets the timer and stops any audio still playing so neither keeps running after the
        // screen closes.
        super.onDestroy();
        resetVoiceState();
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop(); // 停止播放
        }
    }
}
