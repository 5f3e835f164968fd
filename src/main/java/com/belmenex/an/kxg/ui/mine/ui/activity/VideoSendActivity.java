/*
 * Shows a thumbnail of a recorded video and lets the user preview it, upload it, or abandon it.
 * The video path and the screenshot path both come from the launching intent. Send builds an
 * upload request from the cached user info and the video path, and shows a loading dialog the user
 * cannot cancel while the request runs. On success it writes the returned URL and the local
 * screenshot path back into the cached user, posts that user under "send_video_ok", and finishes.
 * Cancel and the back button open the same confirmation dialog.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.http.ResultSubscriber;
import com.mabeijianxi.smallvideorecord2.FileUtils;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.UiActivity;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.activity.VideoPlayerActivity;
import com.belmenex.an.kxg.util.UploadFileUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

/***
 * 视频上传界面
 */

public class VideoSendActivity extends UiActivity {


    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_video_screenshot)
    ImageView ivVideoScreenshot;

    /**
     * Taken from the "video_uri" extra; it is both the file sent by uploadVideo and the source
     * handed to VideoPlayerActivity for preview.
     */
    private String videoUri;
    private UserInfoBean userInfo;
    private LoadingDialog loadingDialog;
    /**
     * The exit confirmation dialog, built on the first showExitDialog call and shown again on
     * later calls rather than rebuilt.
     */
    private AlertDialog loadingDialogUnused;
    /**
     * Taken from the "video_screenshot" extra; it is decoded for the thumbnail and later stored as
     * the user's thum_url as a local path, not a server URL.
     */
    private String screenshotPath;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_send_video;
    }

    @Override
    public void init() {
        initData();
    }

    private void initData() {
        // uploadVideo reads user_no and user_id from this object, so it expects the cache entry to
        // exist.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        Intent intent = getIntent();
        videoUri = intent.getStringExtra("video_uri");
        screenshotPath = intent.getStringExtra("video_screenshot");
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, so a bad path
        // leaves the image view empty rather than failing here.
        Bitmap bitmap = BitmapFactory.decodeFile(screenshotPath);
        ivVideoScreenshot.setImageBitmap(bitmap);
    }

    /**
     * A single handler serves all three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_send, R.id.iv_video_screenshot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                showExitDialog();
                break;
            case R.id.tv_send:
                uploadVideo();
                break;
            case R.id.iv_video_screenshot:
                VideoPlayerActivity.start(this, videoUri);
                break;
        }
    }


    /***
     * 上传视频
     */
    private void uploadVideo() {
        // The request carries the cached user's number and id, the VIDEO type, an empty string,
        // the video path and AppConstant.userId, in that order.
        uploadRequest(UploadFileUtil.getReqData(userInfo.getUser_no(), userInfo.getUser_id(), UploadFileUtil.VIDEO, "", videoUri,
                AppConstant.userId))
                .subscribe(new ResultSubscriber() {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Registering the disposable with mRxManager ties the subscription to the
                        // activity's shared Rx manager.
                        mRxManager.add(disposable);
                        // A fresh dialog is created on each upload and cannot be cancelled, so the
                        // user cannot back out of the screen mid-upload.
                        loadingDialog = new LoadingDialog(VideoSendActivity.this);
                        loadingDialog.setMessage(getString(R.string.in_the_upload))
                                .setCancellable(false);
                        loadingDialog.showDialog();
                    }

                    @Override
                    protected void onFail(String msg) {
                        // This dismisses the dialog created in onStart, so it depends on onStart
                        // having run first for this subscription.
                        loadingDialog.dismissDialog();
                        ToastUtil2.getInstance().showToast(msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        // An unchecked cast; it holds because uploadRequest asks for
                        // BaseRespBean<AlbumBean>.
                        onUploadSuccess((BaseRespBean<AlbumBean>) o);
                    }

                    @Override
                    protected void onCompleted() {
                    }

                    public void onUploadSuccess(BaseRespBean<AlbumBean> bean) {
                        loadingDialog.dismissDialog();
                        AlbumBean data = bean.getData();
                        ToastUtil2.getInstance().showToast("上传成功");
                        // The cached user is mutated, persisted under the same key, then
                        // broadcast, so subscribers to "send_video_ok" and later cache reads both
                        // see the new video.
                        userInfo.setUrl_video(data.getUrl());
                        userInfo.setThum_url(screenshotPath);
                        mACache.put(AppConstant.userInfoKey, userInfo);
                        mRxManager.post("send_video_ok", userInfo);
                        finish();
                    }

                });
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type, so Gson can deserialize the
     * response into BaseRespBean<AlbumBean>.
     */
    public Observable<BaseRespBean<AlbumBean>> uploadRequest(BaseReqBean bean) {
        return ApiRequest.upload(bean, new com.google.gson.reflect.TypeToken<BaseRespBean<AlbumBean>>() {
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it goes through the same confirmation used by the cancel
        // button.
        showExitDialog();
    }

    private void showExitDialog() {
        if (null == loadingDialogUnused) {
            loadingDialogUnused = new AlertDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setMessage(R.string.record_camera_exit_dialog_message)
                    .setPositiveButton(R.string.record_camera_cancel_dialog_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming also passes the "output_directory" extra to FileUtils.deleteDir, after
                            // finish has been requested.
                            finish();
                            FileUtils.deleteDir(getIntent().getStringExtra("output_directory"));
                        }
                    })
                    .setNegativeButton(R.string.record_camera_cancel_dialog_no, null)
                    .setCancelable(false)
                    .show();
        } else {
            loadingDialogUnused.show();
        }
    }
}
