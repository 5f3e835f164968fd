/*
 * Drives a host profile screen with seven separate requests: profile info, services, album, place,
 * follow, black and video toll. Each method subscribes to its own observable from the inherited
 * model, keeps the Disposable in mRxManage and gives it to the view's start dialog, and sends
 * transport failures and responses that are not ok to showErrorMsg with the message they carry.
 * The methods share no state beyond the inherited model, view and mRxManage, so this class puts no
 * order on their calls. The info, service, album and video toll handlers read typed data and check
 * it before calling the view; place, follow and black pass any ok response straight on.
 */
package com.belmenex.an.kxg.ui.subject.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.Albums;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.HostInfoContract;

public class HostInfoPresenter extends HostInfoContract.Presenter{

    @Override
    public void setInfoRequest(BaseReqBean baseReqBean) {
        mModel.getInfoData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean<UserInfoBean>>() {
            @Override
            protected void onCompleted() {}

            @Override
            protected void onStart(Disposable disposable) {
                // Like the other presenters, each request here is added to mRxManage; the
                // view also receives the disposable.
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean<UserInfoBean> baseRespBean) {
                if (baseRespBean.isOk()){
                    // The generic type lets getData return UserInfoBean without a cast; an ok
                    // response with null data is treated as an error and shows a fixed literal
                    // message rather than calling setInfoData.
                    UserInfoBean userInfoBean = baseRespBean.getData();
                    if (userInfoBean!=null){
                        mView.setInfoData(baseRespBean);
                    }else {
                        mView.showErrorMsg("没有获取到数据");
                    }
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setServiceRequest(BaseReqBean baseReqBean) {
        // Services data shares the Services bean with the search and home presenters, but this
        // screen reports null data as an error through showErrorMsg rather than as an empty state.
        mModel.getServiceData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean<Services>>() {
            @Override
            protected void onCompleted() {}

            @Override
            protected void onStart(Disposable disposable) {
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean<Services> baseRespBean) {
                if (baseRespBean.isOk()){
                    Services services = baseRespBean.getData();
                    // Only null is tested: an ok response whose services list is present but empty
                    // still goes to setServiceData, unlike SearchPresenter and
                    // HomeServicePresenter, which require at least one entry.
                    if (services!=null && services.getServices()!=null){
                        mView.setServiceData(baseRespBean);
                    }else {
                        mView.showErrorMsg("没有获取到数据");
                    }
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setAlbumRequest(BaseReqBean baseReqBean) {
        // Album results arrive typed as Albums, so the files list can be read without a cast.
        mModel.getAlbumData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean<Albums>>() {
            @Override
            protected void onCompleted() {}

            @Override
            protected void onStart(Disposable disposable) {
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean<Albums> baseRespBean) {
                if (baseRespBean.isOk()){
                    Albums albums = baseRespBean.getData();
                    // Likewise a files list of size zero passes this test and reaches
                    // setAlbumData; only null data or a null list shows the fixed literal message
                    // below.
                    if (albums!=null && albums.getFiles()!=null){
                        mView.setAlbumData(baseRespBean);
                    }else {
                        mView.showErrorMsg("还没有照片,快去找TA要吧");
                    }
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setPlaceRequest(BaseReqBean baseReqBean) {
        mModel.getPlaceData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {}

            @Override
            protected void onStart(Disposable disposable) {
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()){
                    // Place, follow and black responses are not inspected, so the view's setters
                    // get the raw response and must cope with whatever data it holds.
                    mView.setPlaceData(baseRespBean);
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setFollowRequest(BaseReqBean baseReqBean) {
        mModel.getFollowData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {}

            @Override
            protected void onStart(Disposable disposable) {
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()){
                    mView.setFollowData(baseRespBean);
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setBlackRequest(BaseReqBean baseReqBean) {
        mModel.getBlackData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {}

            @Override
            protected void onStart(Disposable disposable) {
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()){
                    mView.setBlackData(baseRespBean);
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setVideoTollRequest(BaseReqBean baseReqBean) {
        mModel.getVideoTollData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean<UserInfoBean>>() {
            @Override
            protected void onCompleted() {}

            @Override
            protected void onStart(Disposable disposable) {
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean<UserInfoBean> baseRespBean) {
                if (baseRespBean.isOk()){
                    UserInfoBean userInfoBean = baseRespBean.getData();
                    // The video toll response is checked for null data the same way as the info
                    // response, and a non-null UserInfoBean is passed on inside the full response
                    // to setVideoTollData.
                    if (userInfoBean!=null){
                        mView.setVideoTollData(baseRespBean);
                    }
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
