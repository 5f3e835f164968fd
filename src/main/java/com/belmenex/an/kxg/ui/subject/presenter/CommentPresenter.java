/*
 * Fetches an anchor's comments through the inherited model and shows them on the inherited view,
 * keeping the request's Disposable in mRxManage and handing it to the start dialog. Transport
 * failures go to showErrorMsg.
 */
package com.belmenex.an.kxg.ui.subject.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.bean.Anchor;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.CommentContract;

public class CommentPresenter extends CommentContract.Presenter{

    @Override
    public void setRequest(BaseReqBean baseReqBean) {
        mModel.getData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean<Anchor>>() {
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
                    Anchor anchor = (Anchor) baseRespBean.getData();
                    // The data is cast to Anchor and the comment list counts only if it has at
                    // least one entry; a null anchor, a null list or a list of size zero all show
                    // the string resource server_error_isempty, read through the App instance.
                    if (anchor!=null && anchor.getReviews()!=null && anchor.getReviews().size()>0){
                        mView.setData(baseRespBean);
                    }else {
                        mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                    }
                }
            }
        });
    }
}
