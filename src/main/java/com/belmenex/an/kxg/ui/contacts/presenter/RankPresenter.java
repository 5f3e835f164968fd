/*
 * Sends a ranking request and routes its result to the view as an error, an empty notice or data.
 * The subscriber registers its disposable with mRxManage and shows a start dialog. It sends
 * transport failures and server-reported failures to showErrorMsg. mModel, mView and mRxManage
 * come from RankContract.Presenter.
 */
package com.belmenex.an.kxg.ui.contacts.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.RichBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.contacts.contract.RankContract;

/**
 * 排行榜--人气资源
 */
public class RankPresenter extends RankContract.Presenter{

    //排行榜请求
    @Override
    public void setListRequest(BaseReqBean reqBean) {
        mModel.getListData(reqBean)
                .subscribe(new ResultSubscriber<BaseRespBean<RichBean>>() {
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // Tracking the disposable in mRxManage also hands it to the view's start
                        // dialog.
                        mRxManage.add(d);
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onNext(BaseRespBean<RichBean> baseRespBean) {
                        if(baseRespBean.isOk()){
                            RichBean richBean = baseRespBean.getData();
                            // A null RichBean and a RichBean with no users list both count as
                            // empty and show the notice. A non-null but empty users list still
                            // goes to setListData.
                            if(richBean != null && richBean.getUsers() != null){
                                mView.setListData(baseRespBean);
                            }else {
                                mView.showIsEmptyMsg("没有数据");
                            }
                        }else {
                            mView.showErrorMsg(baseRespBean.getMessage());
                        }


                    }
                });
    }



}
