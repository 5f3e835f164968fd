/*
 * Manages one photo for a release form. The constructor prepares an ImgSelConfig, startImgSel
 * opens the image selector, and upload sends the chosen file as a SERVICE_PICT image. A successful
 * upload stores the returned URL and AlbumBean and previews the image in ivPhoto. The form later
 * reads both back through getPhotoUrl and getAlbumBean.
 */
package com.belmenex.an.kxg.ui.mine.helper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.widget.ImageView;

import com.http.ResultSubscriber;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.util.ImgSelUtil;
import com.belmenex.an.kxg.util.UploadFileUtil;

import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * 发布
 */
public class ReleaseHelper {

    public static int RELEASE_PHOTO_CODE = 1;
    /**
     * Assigned only after an ok reply with a non-empty URL, so an empty value means no photo has
     * been uploaded yet.
     */
    private String photoUrl = "";
    private ImageView ivPhoto;
    private ImgSelConfig mConfig;
    private LoadingDialog mDialog;
    private Activity mActivity;
    private UserInfoBean infoBean;
    /**
     * Null until the first successful upload. Later successful uploads replace it, and failed ones
     * leave the previous value.
     */
    private AlbumBean mAlbumBean;

    public ReleaseHelper(UserInfoBean infoBean, ImageView ivPhoto, Activity mActivity) {
        this.infoBean = infoBean;
        this.ivPhoto = ivPhoto;
        this.mActivity = mActivity;

        mConfig = ImgSelUtil.initImageConfig2(this.mActivity);
    }

    /**
     * 启动Activity
     */
    public void startImgSel() {
        ImgSelActivity.startActivity(mActivity, mConfig, RELEASE_PHOTO_CODE);
    }


    /**
     * imageType goes in the slot where MineHelper passes the user id, together with
     * AppConstant.serviceId and the SERVICE_PICT kind.
     */
    public void upload(String path, int imageType) {
        //构造请求参数
        BaseReqBean<AlbumBean> reqUpload = UploadFileUtil.getReqData(infoBean.getUser_no(), imageType,
                UploadFileUtil.SERVICE_PICT, "", path, AppConstant.serviceId);
        //执行上传请求
        Observable<BaseRespBean<AlbumBean>> observable = ApiRequest.upload(reqUpload, UploadFileUtil.getTypeToken());

        observable.subscribe(new ResultSubscriber<BaseRespBean<AlbumBean>>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                // Each upload creates its own dialog. onFail and onNext dismiss it without a null
                // check, so both rely on onStart having run first.
                mDialog = new LoadingDialog(mActivity);
                mDialog.setMessage(mActivity.getString(R.string.in_the_upload)).setCancelable(true);
                mDialog.show();
            }

            @Override
            protected void onFail(String msg) {
                mDialog.dismiss();
                ToastUtil2.getInstance().show(msg);
            }

            @Override
            public void onNext(BaseRespBean<AlbumBean> respBean) {
                mDialog.dismiss();
                if (respBean.isOk()) {
                    AlbumBean albumBean = respBean.getData();
                    // Nothing is stored unless the bean is non-null and its URL is non-empty,
                    // which keeps photoUrl and mAlbumBean in step.
                    if (albumBean != null && !StringUtil.isEmpty(albumBean.getUrl())) {
                        photoUrl = albumBean.getUrl();
                        mAlbumBean = albumBean;
                        GildeUtil.onPreViewImage(ivPhoto, photoUrl);
                    }
                } else {
                    ToastUtil2.getInstance().show(respBean.getMessage());
                }
            }
        });
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public AlbumBean getAlbumBean() {
        return mAlbumBean;
    }
}
