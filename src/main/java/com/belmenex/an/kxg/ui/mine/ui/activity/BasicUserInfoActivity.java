/*
 * Shows the signed-in user's cached profile and lets them change the avatar, open the profile and
 * album screens, record and upload a profile video, and record and play a short voice clip. init
 * loads the cached UserInfoBean into userInfo. The video and audio upload success handlers change
 * that same object and write it back to mACache under AppConstant.userInfoKey. A recorded video
 * returns through onActivityResult, is compressed on an io thread, then posted by uploadVideo, and
 * its success rebuilds the thumbnail through showVideoThumb. Voice recording flows from the
 * VoiceLayout callbacks through recordCallback into uploadObserver, while playback is toggled on
 * the voiceIdle flag.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.Log;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;
import com.http.ResultSubscriber;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.UiActivity;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.media.VideoPlayer;
import com.belmenex.an.kxg.ui.converse.ui.activity.VideoRecorderActivity;
import com.belmenex.an.kxg.ui.main.activity.VideoPlayerActivity;
import com.belmenex.an.kxg.ui.mine.helper.MineHelper;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.util.ImgSelUtil;
import com.belmenex.an.kxg.util.UploadFileUtil;
import com.belmenex.an.kxg.widget.VoiceLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * Registers itself with basicUserVoice as its VoiceSendListener, so the voice widget drives
 * onVoiceStart, onVoiceEnd and onVoicePlayToggle.
 */
public class BasicUserInfoActivity extends UiActivity implements VoiceLayout.VoiceSendListener{

    @BindView(R.id.basic_user_video_player)
    ImageView basicUserVideoPlayer;
    @BindView(R.id.header_iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.header_tv_name)
    TextView mTvName;
    @BindView(R.id.header_tv_id)
    TextView mTvId;
    @BindView(R.id.mine_lay_header)
    LinearLayout mineLayHeader;
    @BindView(R.id.basic_user_info)
    TextView basicUserInfo;
    @BindView(R.id.basic_user_album)
    TextView basicUserAlbum;
    @BindView(R.id.basic_user_video)
    TextView basicUserVideo;
    @BindView(R.id.basic_user_video_thum)
    ImageView basicUserVideoThum;
    @BindView(R.id.basic_user_video_upload)
    TextView basicUserVideoUpload;
    @BindView(R.id.basic_user_voice)
    VoiceLayout basicUserVoice;
    @BindView(R.id.basic_voice_record)
    TextView mVoiceRecord;
    @BindView(R.id.basic_voice_anim)
    ImageView mVoiceAnim;
    @BindView(R.id.basic_voice_duration)
    Chronometer mVoiceDuration;
    @BindView(R.id.basic_voice_anim_layout)
    LinearLayout mAnimLayout;
    @BindView(R.id.basic_voice_long_anim)
    ImageView mLongAnim;
    @BindView(R.id.basic_voice_long_duration)
    Chronometer mLongDuration;
    @BindView(R.id.basic_voice_long_layout)
    RelativeLayout mLongLayout;
    /**
     * Built in init around userInfo and mACache; it fills the header text and uploads each avatar
     * picked in the image selector.
     */
    private MineHelper mineHelper;
    private ImgSelConfig imgSelConfig;
    /**
     * Cached profile; replaced by profile edit events and changed in place by the video and audio
     * upload success handlers before being written back to mACache.
     */
    private UserInfoBean userInfo;
    /**
     * Created for each video upload in onActivityResult, and closed when compression fails, when
     * the upload fails or when it succeeds.
     */
    private LoadingDialog videoUploadLoading;

    private AnimationDrawable voiceAnimDrawable;
    private AnimationDrawable longRecordAnimDrawable;
    private AudioPlayer audioPlayer;
    /**
     * Copied from userInfo each time showVideoThumb runs; while it is empty, tapping the thumbnail
     * shows a prompt instead of opening the player.
     */
    private String videoUrl;
    /**
     * Created when the voice upload subscription starts, and closed by uploadObserver on failure
     * or success.
     */
    private LoadingDialog     audioUploadLoading;
    /**
     * Created on the first recording by initRecorder and reused for every later recording.
     */
    AudioRecorder audioRecorder;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("主播认证");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_basic;
    }

    @Override
    public void init() {
        // Must run before the MineHelper is built and before showVideoThumb, because both read
        // userInfo.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        mineHelper = new MineHelper(userInfo, mACache, this);
        mineHelper.setUserText(userInfo, mTvName, mTvId,mIvAvatar);
        imgSelConfig = ImgSelUtil.initImageConfig2(this);
        showVideoThumb(userInfo);
        basicUserVoice.setOnSendVoiceListener(this);
        // Profile edits posted under updateEventTag refresh only name and id; passing null for the
        // avatar view leaves the current avatar image as it is.
        mRxManager.on(UpdateInfoActivity.updateEventTag, new Consumer<UserInfoBean>() {

            @Override
            public void accept(UserInfoBean userInfoBean) throws Exception {
                updateUserInfo(userInfoBean);
            }

            public void updateUserInfo(UserInfoBean userInfoBean) throws Exception {
                userInfo = userInfoBean;
                mineHelper.setUserText(userInfoBean, mTvName, mTvId,null);
            }
        });
    }

    /**
     * Chooses a thumbnail source: the image file at getThum_url if it decodes, otherwise a frame
     * taken from the video URL off the main thread. Either bitmap is shown blurred in
     * basicUserVideoThum. The player icon is hidden when the profile has no video URL.
     */
    private void showVideoThumb( final UserInfoBean userInfo) {
            videoUrl = userInfo.getUrl_video();
        if (StringUtil.isEmpty(videoUrl)) {
            basicUserVideoPlayer.setVisibility(View.GONE);
        }
        // decodeFile returns null when the path is missing or does not hold a decodable image, and
        // that sends control to frame extraction.
        Bitmap bitmap = BitmapFactory.decodeFile(userInfo.getThum_url());
        if (bitmap != null) {
            GildeUtil.onBitmapBlurImage(basicUserVideoThum, bitmap);
        } else {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    // The frame is fetched on the io scheduler, and the result is observed on the
                    // main thread because it updates a view.
                    Bitmap bitmap = VideoPlayer.getVideoFrame(userInfo.getUrl_video(), 1);
                    // A null frame is not emitted, so the stream just completes and the thumbnail
                    // view keeps what it showed before.
                    if (bitmap != null) {
                        e.onNext(bitmap);
                    }
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    showBitmap(bitmap);
                }

                public void showBitmap(Bitmap bitmap) throws Exception {
                    GildeUtil.onBitmapBlurImage(basicUserVideoThum, bitmap);
                }
            });
        }
    }

    private void openImagePicker() {
        ImgSelActivity.startActivity(this, imgSelConfig, imgRequestCode);
    }

    /**
     * Request code used to recognise the image selector's result in onActivityResult.
     */
    private int imgRequestCode = 1200;

    @OnClick({R.id.header_iv_avatar, R.id.mine_lay_header,
            R.id.basic_user_info, R.id.basic_user_album,
            R.id.basic_user_video_upload, R.id.basic_user_video_thum})
    public void onViewClicked(View view) {
        // Both header views open the avatar picker. The thumbnail plays the video only when
        // videoUrl is set.
        switch (view.getId()) {

            case R.id.mine_lay_header:
            case R.id.header_iv_avatar:
                openImagePicker();
                break;
            case R.id.basic_user_info:
                start(UpdateInfoActivity.class);
                break;
            case R.id.basic_user_album:
                start(AlbumActivity.class);
                break;
            case R.id.basic_user_video_upload:
                // Request code 2 is matched in onActivityResult to receive the recorded video's
                // path.
                VideoRecorderActivity.start(this, 2);
                break;
            case R.id.basic_user_video_thum:
                if(StringUtil.isEmpty(videoUrl)){
                    ToastUtil2.getInstance().show("请先点击右侧按钮上传视频才能播放");
                    return;
                }
                VideoPlayerActivity.start(this,videoUrl);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each path in the result extra is uploaded as the avatar, one after another, through
        // mineHelper.
        if (imgRequestCode == requestCode && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                mineHelper.callUpload(path, mIvAvatar);
            }
        }
        // Recorded video flow: show a loading dialog, compress on an io thread, then upload from
        // the main thread. The dialog is closed by uploadVideo's outcome or by a compression
        // error.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            final String videoPath = data.getStringExtra(VideoRecorderActivity.videoPath);
            videoUploadLoading = new LoadingDialog(this);
            videoUploadLoading.setLoadingText(getString(R.string.in_the_upload)).setInterceptBack(false);
            videoUploadLoading.show();
            // 先压缩录制的视频，再上传
            Observable.create(new ObservableOnSubscribe<OnlyCompressOverBean>() {
                @Override
                public void subscribe(ObservableEmitter<OnlyCompressOverBean> e) throws Exception {
                    // Compression settings: H.264 with the auto variable-bitrate mode, 15 frames
                    // per second, scale 1.0 so the frame size is kept, and thumbnail capture time
                    // 1.
                    LocalMediaConfig.Buidler builder = new LocalMediaConfig.Buidler()
                            .setVideoPath(videoPath)
                            .captureThumbnailsTime(1)
                            .doH264Compress(new AutoVBRMode())
                            .setFramerate(15)
                            .setScale(1.0f);
                    LocalMediaConfig config = builder.build();
                    OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                    // When compression returns null, nothing is emitted, so no upload starts.
                    if (onlyCompressOverBean != null) {
                        e.onNext(onlyCompressOverBean);
                    }
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OnlyCompressOverBean>() {


                @Override
                public void accept(OnlyCompressOverBean compressResult) throws Exception {
                    onCompressed(compressResult);
                }

                public void onCompressed(OnlyCompressOverBean onlyCompressOverBean) throws Exception {
                    // Shows the compressed file's path before the upload begins.
                    ToastUtil.show("压缩后的视频 路径" + onlyCompressOverBean.getVideoPath());
                    uploadVideo(onlyCompressOverBean.getVideoPath());
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    videoUploadLoading.close();
                    ToastUtil2.getInstance().show("视频压缩失败");
                }
            });

        }

    }

    /**
     * Posts the compressed file as a VIDEO upload for the cached user. On success, the returned
     * URL becomes the profile video, the profile is cached again, and showVideoThumb rebuilds the
     * thumbnail and videoUrl.
     */
    private void uploadVideo(String a) {


        BaseReqBean reqData = UploadFileUtil.getReqData(userInfo.getUser_no(), userInfo.getUser_id(), UploadFileUtil.VIDEO, "", a, AppConstant.userId);
        postRequest(reqData).subscribe(new ResultSubscriber() {
            @Override
            public void onNext(Object o) {
                handleSuccess((BaseRespBean<AlbumBean>) o);
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onStart(Disposable d) {
                // Hands the request's subscription to mRxManager.
                mRxManager.add(d);

            }

            @Override
            protected void onFail(String msg) {
                videoUploadLoading.close();
                ToastUtil2.getInstance().show(msg);
            }

            public void handleSuccess(BaseRespBean<AlbumBean> resp) {
                videoUploadLoading.close();
                AlbumBean data = resp.getData();
                ToastUtil2.getInstance().show("上传成功");
                userInfo.setUrl_video(data.getUrl());
                mACache.put(AppConstant.userInfoKey, userInfo);
                showVideoThumb(userInfo);
            }
        });

    }

    /**
     * Posts the request and parses the reply as BaseRespBean<AlbumBean>. The anonymous TypeToken
     * subclass keeps the generic type so the parser can see it.
     */
    public Observable<BaseRespBean<AlbumBean>> postRequest(BaseReqBean resp) {
        return ApiRequest.post(resp, new TypeToken<BaseRespBean<AlbumBean>>() {
        });
    }

    @Override
    public void onVoicePlayToggle() {
        Log.i("BasicUserInfoActivity", "单击事件 ");
        String urlAudio = userInfo.getUrl_audio();
        if (StringUtil.isEmpty(urlAudio)) {
            ToastUtil2.getInstance().show("你还没有录音不能播放");
            return;
        }
        // Read again on each toggle, so the stop branch and resetVoiceState act on the drawable
        // that was started here.
        voiceAnimDrawable = (AnimationDrawable) mVoiceAnim.getBackground();
        // voiceIdle true means nothing is playing, so this starts playback and the wave animation;
        // false means it stops both. The flag flips at the end in either case.
        if (voiceIdle) {
            mVoiceRecord.setVisibility(View.INVISIBLE);
            mAnimLayout.setVisibility(View.VISIBLE);
            startVoicePlayback();
            if (voiceAnimDrawable != null && !voiceAnimDrawable.isRunning()) {
                voiceAnimDrawable.start();
            }
        } else {
            mVoiceRecord.setVisibility(View.VISIBLE);
            mAnimLayout.setVisibility(View.INVISIBLE);
            stopVoicePlayback();
            if (voiceAnimDrawable != null && voiceAnimDrawable.isRunning()) {
                voiceAnimDrawable.stop();
            }
        }
        voiceIdle = !voiceIdle;
    }

    @Override
    public void onVoiceStart() {
        // Grey background while recording; onVoiceEnd sets the main colour again.
        basicUserVoice.setBackgroundResource(R.drawable.but_gray_bg);
        initRecorder();
        audioRecorder.startRecord();
    }


    @Override
    public void onVoiceEnd(boolean percent) {
        basicUserVoice.setBackgroundResource(R.drawable.but_main_bg);
        // The flag goes straight to completeRecord, and the outcome comes back through
        // recordCallback.
        audioRecorder.completeRecord(percent);
    }

    private void stopVoicePlayback() {
        mVoiceDuration.stop();
        // Resetting the base returns the displayed time to zero for the next play.
        mVoiceDuration.setBase(SystemClock.elapsedRealtime());
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    OnPlayListener playListener = new OnPlayListener() {
        @Override
        public void onPrepared() {
            //播放准备就绪
        }

        @Override
        public void onCompletion() {
            // When playback ends on its own, the voice widget goes back to idle, just as it does
            // after a manual stop.
            resetVoiceState();
            //播放完成
        }

        @Override
        public void onInterrupt() {
            //播放打断，如来电，闹钟等。
        }

        @Override
        public void onError(String error) {
            //播放出错，error 错误内容
        }

        @Override
        public void onPlaying(long currPosition) {
            //播放中， currPosition当前播放进度
        }
    };

    IAudioRecordCallback recordCallback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
            // A new recording first ends any playback, resetting the widget and stopping the
            // player.
            resetVoiceState();
            // 准备就绪
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.stop();
            }
        }

        @Override
        public void onRecordStart(File audioFile, RecordType recordType) {
            // 开始录音，回调音频文件地址
            mLongLayout.setVisibility(View.VISIBLE);
            // Recording time is counted from zero on the long-press overlay.
            mLongDuration.setBase(SystemClock.elapsedRealtime());
            mLongDuration.start();
            longRecordAnimDrawable = (AnimationDrawable) mLongAnim.getBackground();
            if (longRecordAnimDrawable != null && !longRecordAnimDrawable.isRunning()) {
                longRecordAnimDrawable.start();
            }
        }

        @Override
        public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
            resetLongRecordState();
            // Integer division in whole seconds: a 2999 ms clip gives 2 and is rejected, while a
            // 3000 ms clip gives 3 and is uploaded.
            if (audioLength / 1000 < 3) {
                // 录音时长若小于3s，操作失败
                ToastUtil2.getInstance().show("声音时长不得少于3秒钟");
            } else {
                // 录音成功，回调音频文件地址和录音时长
                BaseReqBean reqData = UploadFileUtil.getReqData(userInfo.getUser_no(), userInfo.getUser_id(), UploadFileUtil.AUDIO,
                        "", audioFile.getPath(), AppConstant.userId);
                // The request is posted as an AUDIO upload; uploadObserver handles the loading
                // dialog, failure and success.
                postUploadRequest(reqData).subscribe(uploadObserver);
            }
        }

        @Override
        public void onRecordFail() {
            resetLongRecordState();
            // 录音失败
            ToastUtil2.getInstance().show("录音出错");
        }

        @Override
        public void onRecordCancel() {
            ToastUtil2.getInstance().show("取消录音");
            resetLongRecordState();
            // 取消录音
        }

        @Override
        public void onRecordReachedMaxTime(int maxTime) {
            ToastUtil2.getInstance().show("已达到最大录音时长");
            // 达到最大录音时长
        }
    };

    /**
     * Subscriber for voice uploads. It shows a loading dialog when subscribed; on success it
     * stores the returned URL as the profile audio and caches the profile again.
     */
    ResultSubscriber<BaseRespBean> uploadObserver = new ResultSubscriber() {
        @Override
        protected void onStart(Disposable d) {
            mRxManager.add(d);
            audioUploadLoading = new LoadingDialog(BasicUserInfoActivity.this);
            audioUploadLoading.setLoadingText(getString(R.string.in_the_upload)).setInterceptBack(false);
            audioUploadLoading.show();
        }

        @Override
        public void onNext(Object o) {
            handleSuccess((BaseRespBean<AlbumBean>) o);
        }

        @Override
        protected void onCompleted() {
        }

        @Override
        protected void onFail(String msg) {
            audioUploadLoading.close();
            ToastUtil2.getInstance().show(msg);
        }

        public void handleSuccess(BaseRespBean<AlbumBean> resp) {
            audioUploadLoading.close();
            AlbumBean data = resp.getData();
            // onVoicePlayToggle reads getUrl_audio, so the new clip is the one played next.
            userInfo.setUrl_audio(data.getUrl());
            mACache.put(AppConstant.userInfoKey, userInfo);
            ToastUtil2.getInstance().show("上传成功");
        }
    };

    public Observable<BaseRespBean<AlbumBean>> postUploadRequest(BaseReqBean resp) {
        return ApiRequest.post(resp, new TypeToken<BaseRespBean<AlbumBean>>() {
        });
    }

    /**
     * 120 is passed as the recorder's maximum time, and onRecordReachedMaxTime reports when it is
     * reached. Recordings are AMR files.
     */
    private void initRecorder() {
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(this, RecordType.AMR, 120, recordCallback);
        }
    }

    /**
     * Undoes a running playback: shows the record label again, stops the timer, the player and the
     * animation, and sets voiceIdle. Does nothing when already idle.
     */
    private void resetVoiceState() {
        if (!voiceIdle) {
            mVoiceRecord.setVisibility(View.VISIBLE);
            mAnimLayout.setVisibility(View.INVISIBLE);
            stopVoicePlayback();
            if (voiceAnimDrawable != null && voiceAnimDrawable.isRunning()) {
                voiceAnimDrawable.stop();
            }
            voiceIdle = true;
        }
    }

    /**
     * Stops the recording animation and timer and hides the recording overlay; called after
     * success, failure and cancel.
     */
    private void resetLongRecordState() {
        if (longRecordAnimDrawable != null && longRecordAnimDrawable.isRunning()) {
            longRecordAnimDrawable.stop();
        }
        mLongDuration.stop();
        mLongDuration.setBase(SystemClock.elapsedRealtime());
        mLongLayout.setVisibility(View.GONE);

    }

    /**
     * Playback flag shared by onVoicePlayToggle, which flips it, and resetVoiceState, which forces
     * it back to true.
     */
    private boolean voiceIdle = true;

    private void startVoicePlayback() {
        mVoiceDuration.setBase(SystemClock.elapsedRealtime());
        mVoiceDuration.start();
        // A new player is created for each play, using the audio URL current at that moment.
        audioPlayer = new AudioPlayer(this, userInfo.getUrl_audio(), playListener);
        audioPlayer.start(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playback still running when the screen is destroyed.
        if(audioPlayer!=null&&audioPlayer.isPlaying()){
            audioPlayer.stop();
        }
    }
}
