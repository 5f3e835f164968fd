/*
 * Backs the profile screen around one UserInfoBean. callUpload sends a new avatar image, writes
 * the returned URLs into that bean, stores it in ACache under AppConstant.userInfoKey and reloads
 * the avatar. onUpdateUserInfo fetches fresh user data for a subscriber the caller supplies, and
 * the two setters copy bean fields into views. The bean given to the constructor is changed in
 * place, so the caller's reference also sees the new URLs.
 */
package com.belmenex.an.kxg.ui.mine.helper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.util.UploadFileUtil;
import com.belmenex.an.kxg.util.UserInfoUtil;

import zzr.com.common.util.ACache;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * 我的
 */
public class MineHelper {

    private UserInfoBean infoBean;
    private ACache mACache;
    private Context mContext;
    /**
     * Created in each upload's onStart and dismissed on failure or reply; it is null until the
     * first upload starts, hence the null checks.
     */
    private LoadingDialog mDialog;

    public MineHelper(UserInfoBean infoBean, ACache mACache, Context mContext) {
        this.infoBean = infoBean;
        this.mACache = mACache;
        this.mContext = mContext;
    }

    /**
     * Needs a non-null infoBean, since its user number and id go into the request together with
     * the MAIN_PICT kind and AppConstant.userId.
     */
    public void callUpload(String path, ImageView mIvAvatar) {
        //构造请求参数
        BaseReqBean<AlbumBean> reqUpload = UploadFileUtil.getReqData(infoBean.getUser_no(), infoBean.getUser_id(),
                UploadFileUtil.MAIN_PICT, "", path, AppConstant.userId);
        //执行上传请求
        Observable<BaseRespBean<AlbumBean>> observable = ApiRequest.upload(reqUpload, UploadFileUtil.getTypeToken());
        observable.subscribe(new ResultSubscriber<BaseRespBean<AlbumBean>>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                // Each upload replaces any earlier dialog with a new one.
                mDialog = new LoadingDialog(mContext);
                mDialog.setMessage(mContext.getString(R.string.in_the_load)).setCancelable(true);
                mDialog.show();
            }

            @Override
            protected void onFail(String msg) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onNext(BaseRespBean<AlbumBean> respBean) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                AlbumBean albumBean = respBean.getData();
                // Only a reply carrying an AlbumBean updates the profile. The cache is written
                // before the avatar reloads, so the stored user info matches what is shown.
                if (albumBean != null) {
                    //上传成功更新信息
                    infoBean.setUrl(albumBean.getUrl());
                    infoBean.setUrl_thum(albumBean.getUrl_thum());
                    mACache.put(AppConstant.userInfoKey, infoBean);
                    GildeUtil.onHeaderImage(mIvAvatar, infoBean.getUrl());
                }
            }
        });
    }


    /**
     * 获取用户信息
     */
    public void onUpdateUserInfo(ResultSubscriber<BaseRespBean> observer) {
        // With no user loaded the request is skipped and the observer is never called.
        if (infoBean != null) {
            Observable<BaseRespBean<UserInfoBean>> observable = UserInfoUtil.getUserInfo(infoBean.getUser_id());
            observable.subscribe(observer);
        }
    }

    /**
     * 设置账户余额
     */
    @SuppressLint("")
    public void setAmountText(UserInfoBean mInfoBean, TextView mTvAmount) {
        // The text is the mine_tv_money label, then the diamond quantity formatted by
        // AmountUtil.getDecima2, a space and the amount unit.
        mTvAmount.setText(mTvAmount.getContext().getString(R.string.mine_tv_money) + AmountUtil.getDecima2(mInfoBean.getDiamond_qty())
                + " " + AmountUtil.getAmountUnit());
    }

    /**
     * 设置用户信息
     */
    public void setUserText(UserInfoBean mInfoBean, TextView mTvName, TextView mTvNo, ImageView mIvAvatar) {
        mTvName.setText(mInfoBean.getNickname());
        // Joining with a string literal turns the user number into text. If it is numeric, passing
        // it directly would select TextView.setText(int), which treats the value as a string
        // resource id.
        mTvNo.setText("" + mInfoBean.getUser_no());
        // The avatar view is optional, but the name and number views must not be null.
        if (mIvAvatar != null) {
            GildeUtil.onHeaderImage(mIvAvatar, mInfoBean.getUrl());
        }
    }

}
