/*
 * Drives the album screen. Each set*Request subscribes to the matching model Observable with a
 * ResultSubscriber and turns its callbacks into view calls. onStart hands the Disposable to the
 * view's start dialog; for load and add it is also added to mRxManage. onFail shows the message.
 * In onNext, a reply that is not isOk shows its message. An ok reply goes to setLoadData,
 * setAddData or setDelData, but load and add first check the payload and show an empty message
 * instead when it is missing.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.Albums;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.AlbumContract;

/**
 * @描述 ${我的相册Presenter}
 */

public class AlbumPresenter extends AlbumContract.Presenter {

    @Override
    public void setLoadRequest(BaseReqBean baseReqBean) {
        // Load is the only call whose data must be non-empty. A null Albums, a null file list or
        // zero files all show the empty prompt rather than calling setLoadData.
        mModel.getLoadData(baseReqBean)
                .subscribe(new ResultSubscriber<BaseRespBean<Albums>>() {
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onStart(Disposable d) {
                        mRxManage.add(d);
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.showErrorMsg(msg);
                    }

                    @Override
                    public void onNext(BaseRespBean albumsBaseRespBean) {
                        if (albumsBaseRespBean.isOk()) {
                            Albums albumBean = (Albums) albumsBaseRespBean.getData();
                            if (albumBean != null && albumBean.getFiles() != null
                                    && albumBean.getFiles().size() > 0) {
                                mView.setLoadData(albumsBaseRespBean);
                            } else {
                                mView.showIsEmptyMsg("你还没有照片,快去上传让更多的人认识你");
                            }

                        } else {
                            mView.showErrorMsg(albumsBaseRespBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void setAddRequest(BaseReqBean baseReqBean) {
        mModel.getAddData(baseReqBean)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onStart(Disposable d) {
                        mRxManage.add(d);
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.showErrorMsg(msg);
                    }

                    @Override
                    public void onNext(BaseRespBean baseRespBean) {
                        if (baseRespBean.isOk()) {
                            // An ok reply with a null payload shows the empty prompt. Any non-null
                            // AlbumBean passes the whole response to setAddData.
                            AlbumBean albumBean = (AlbumBean) baseRespBean.getData();
                            if (albumBean != null) {
                                mView.setAddData(baseRespBean);
                            } else {
                                mView.showIsEmptyMsg("你还没有照片,快去上传让更多的人认识你");
                            }

                        } else {
                            mView.showErrorMsg(baseRespBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void setDelRequest(BaseReqBean baseReqBean) {
        mModel.getDelData(baseReqBean)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onStart(Disposable d) {
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.showErrorMsg(msg);
                    }

                    @Override
                    public void onNext(BaseRespBean baseRespBean) {
                        if (baseRespBean.isOk()) {
                            mView.setDelData(baseRespBean);
                        } else {
                            mView.showErrorMsg(baseRespBean.getMessage());
                        }
                    }
                });
    }
}
