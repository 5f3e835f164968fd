/*
 * Picks and uploads one photo for release. startImgSel opens the image picker with the config
 * built in the constructor, using RELEASE_PHOTO_CODE as the request code; the calling activity
 * must catch that result and pass the chosen path to upload. upload sends the file through
 * UpPhotoUtil. On success, it previews the returned URL in ivPhoto and keeps both the URL and the
 * AlbumBean for getPhotoUrl and getAlbumBean. Until an upload succeeds, these return "" and null.
 */
package com.belmenex.recreat.ui.mine.helper;

import android.app.Activity;
import android.widget.ImageView;

import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.AlbumBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.util.ImgSelUtil;
import com.belmenex.recreat.util.PictureGilde;
import com.belmenex.recreat.util.UpPhotoUtil;

import io.reactivex.disposables.Disposable;

import zzr.com.common.rx.RxObserver;
import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil;

public class ReleaseHelper {

    /**
     * Request code that the activity's result handler must match to recognise the picker result.
     */
    public static int RELEASE_PHOTO_CODE = 0x01;

    private Activity mActivity;
    private String photoUrl = "";
    private ImgSelConfig mConfig;
    private UserInfoBean infoBean;
    private ImageView ivPhoto;
    private AlbumBean mAlbumBean;

    public ReleaseHelper(UserInfoBean userInfoBean, ImageView iv_photo, Activity activity) {
        infoBean = userInfoBean;
        ivPhoto = iv_photo;
        mActivity = activity;
        mConfig = ImgSelUtil.initImageConfig2(mActivity);
    }

    public void startImgSel() {
        ImgSelActivity.startActivity(mActivity, mConfig, RELEASE_PHOTO_CODE);
    }

    /**
     * infoBean is dereferenced here, so it must be non-null; the upload is sent as a picture
     * service with an empty order number.
     */
    public void upload(String path, int privateServer) {
        int serviceType = UpPhotoUtil.SERVICE_PICT;
        String orderNo = "";
        BaseReqBean baseReqBean = UpPhotoUtil.getReqData(infoBean.getUser_no(), privateServer, serviceType, orderNo, path, AppConstants.UPLOAD_PHOTO_TYPE);

        UpPhotoUtil.uploadPhoto(AppConstants.BASE_PATH, baseReqBean).subscribe(new RxObserver<BaseRespBean>() {
            Disposable disposable;

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                // The subscription handle is kept so that onFail can reach it.
                disposable = d;
            }

            @Override
            protected void onFail(String error) {
                if (disposable.isDisposed()) {
                    disposable.dispose();
                }
                ToastUtil.getInstance().show(error);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()) {
                    AlbumBean albumBean = (AlbumBean) baseRespBean.getData();
                    // A reply with no album or an empty URL leaves the previous photoUrl,
                    // mAlbumBean and preview unchanged.
                    if (albumBean != null && !StringUtil.isEmpty(albumBean.getUrl())) {
                        // Both fields are replaced together, so the getters always describe the
                        // same upload.
                        photoUrl = albumBean.getUrl();
                        mAlbumBean = albumBean;
                        PictureGilde.onPreViewImage(ivPhoto, albumBean.getUrl());
                    }
                } else {
                    ToastUtil.getInstance().show(baseRespBean.getMessage());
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
