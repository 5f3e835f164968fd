/*
 * Supplies one shared ResultSubscriber for requests whose BaseRespBean reply is not needed: the
 * start, failure and completion callbacks do nothing, and onNext only forwards to an onResult that
 * is also empty.
 */
package com.belmenex.an.kxg.api;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

public class EmptyRespSubscriber {

    public static ResultSubscriber<BaseRespBean> subscriber = new ResultSubscriber<BaseRespBean>() {
        @Override
        protected void onStart(io.reactivex.disposables.Disposable disposable) {

        }

        @Override
        protected void onFail(String message) {

        }

        @Override
        protected void onCompleted() {

        }

        @Override
        public void onNext(BaseRespBean baseRespBean) {
            onResult(baseRespBean);
        }

        public void onResult(BaseRespBean respBean) {

        }
    };
}
