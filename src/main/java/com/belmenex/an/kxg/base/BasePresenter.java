/*
 * Holds a presenter's context, view, model and RxSubscriptionManager. setVM wires the view and
 * model. onDestroy is called by the owning base screen and clears the subscriptions.
 */
package com.belmenex.an.kxg.base;

import android.content.Context;

import com.http.bus.RxSubscriptionManager;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public T mView;
    public E mModel;
    public RxSubscriptionManager mRxManage = new RxSubscriptionManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.clear();
    }

}
