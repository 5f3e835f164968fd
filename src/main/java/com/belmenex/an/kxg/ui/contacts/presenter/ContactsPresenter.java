/*
 * Runs the contact-list and delete requests through the model and routes each outcome to the view.
 * Both subscribers show a start dialog on subscription. They send transport failures and
 * server-reported failures to showErrorMsg and pass successful replies on. mModel, mView and
 * mRxManage come from ContactsContract.Presenter and must be set before either request runs.
 */
package com.belmenex.an.kxg.ui.contacts.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.Contacts;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.contacts.contract.ContactsContract;

/**
 * 好友的  联系人
 */
public class ContactsPresenter extends ContactsContract.Presenter{

    //联系人列表请求
    @Override
    public void setListRequest(BaseReqBean reqBean) {
        mModel.getListData(reqBean)
                .subscribe(new ResultSubscriber<BaseRespBean<Contacts>>() {
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // The list subscription is given to mRxManage as well as to the view's
                        // start dialog.
                        mRxManage.add(d);
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String errorMsg) {
                        mView.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onNext(BaseRespBean baseRespBean) {
                        // isOk separates a server-side failure, shown by its message, from a
                        // usable reply.
                        if(baseRespBean.isOk()){
                            // A successful reply with null data is dropped: the view gets neither
                            // a list nor an error message.
                            if(baseRespBean.getData()!=null){
                                mView.setListData(baseRespBean);
                            }
                        }else {
                            mView.showErrorMsg(baseRespBean.getMessage());
                        }
                    }
                });
    }

    //删除请求
    @Override
    public void setDelRequest(BaseReqBean reqBean) {
        mModel.getDelData(reqBean).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                // Here the disposable is passed only to the view's start dialog.
                mView.showStartDialog(d);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if(baseRespBean.isOk()){
                    // On success the whole reply goes to setDelData, whether or not it carries
                    // data.
                    mView.setDelData(baseRespBean);
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }


}
